/*
 * Lets a registering user pick an avatar, which is cropped to a square, and up to nine extra
 * photos, then writes both onto the user object before moving on. The avatar and gallery pickers
 * run behind permission checks in the dispatcher extensions, and their results come back through
 * onActivityResult, which routes by request code. logoPath and selectMoreList hold the choices in
 * memory; they are filled from the user in onViewCreated and copied back to the user only in
 * onClickNext. The grid adapter is rebuilt from selectMoreList after each add or remove, so the
 * two must stay in step.
 */
package com.nornevik.nornevik.ui.register

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.matisse.MyGlideEngine
import com.nornevik.nornevik.ui.adapters.PicturesGridAdapter
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.nornevik.nornevik.utils.Utils
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File
import java.util.Objects

class RegistPhotoFragment : BaseFragment(R.layout.fragment_regist_photo),
    PicturesGridAdapter.OnPhotoClickListener {

    /**
     * Created in onViewCreated and null before that, so every use goes through a safe call.
     */
    private var adapter: PicturesGridAdapter? = null
    /**
     * Local file path or URL of the avatar; null means no avatar has been chosen or loaded yet,
     * which makes onClickNext show the error.
     */
    private var logoPath: String? = null
    /**
     * Photo paths in grid order; its indexes are used directly by onPhotoLongClick, and its size
     * caps how many more the picker allows.
     */
    private val selectMoreList = mutableListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TMApplication.instance.getUser { }
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? RegisterBaseActivity)?.apply {
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = ""
        }
        // The grid starts with only the ADD_ITEM tile, so an empty profile still shows a way to
        // add photos.
        adapter = PicturesGridAdapter(mutableListOf(ADD_ITEM)).apply {
            setOnPhotoClickListener(this@RegistPhotoFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rvPicturesGrid)?.layoutManager =
            GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.rvPicturesGrid)?.adapter = adapter
        getUser()?.let { user ->
            user.photos?.let {
                adapter?.updateList(Utils.getUpdatedPicturesList(it))
                // Filling the list here keeps the photos the user already had and counts them
                // toward the nine-photo limit.
                selectMoreList.addAll(it)
            }
        }
        getUser()?.let { user ->
            user.avatar?.let { logo ->
                Glide.with(this)
                    .load(logo)
                    .placeholder(R.drawable.default_placeholder_square)
                    .into(requireView().findViewById<RoundedImageView>(R.id.logoImage))
                // Keeping the existing avatar in logoPath lets onClickNext pass without choosing a
                // new picture.
                logoPath = logo
            }
        }
    }

    override fun onStart() {
        // After super, the registration progress bar is animated from step 5 to step 6 through the
        // activity's startProgress.
        super.onStart()
        (requireActivity() as? RegisterBaseActivity)?.startProgress(
            requireView().findViewById<View>(R.id.progressBar)
                ?.findViewById(R.id.progressBar), 5, 6
        )
        // Listeners are attached in onStart, so they are set again each time the fragment becomes
        // visible; the toolbar up button and the back press both return to the language step.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegistPhotoFragmentDirections.actionRegistPhotoFragmentToRegistLanguageFragment())
        }
        onBackClick {
            navigate(RegistPhotoFragmentDirections.actionRegistPhotoFragmentToRegistLanguageFragment())
        }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickAvatar)?.setOnClickListener {
            onClickAvatar()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }
    }

    private fun onClickNext() {
        // Either a newly cropped avatar or one already on the user passes this check; otherwise
        // the error text is shown and navigation does not happen.
        if (logoPath == null && getUser()?.avatar == null) {
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
        } else {
            getUser()?.avatar = logoPath
            // Photos are replaced only when the list is non-empty, so an empty list leaves the
            // user's photos unchanged.
            if (selectMoreList.size > 0) {
                getUser()?.photos = selectMoreList
            }
            navigate(RegistPhotoFragmentDirections.actionRegistPhotoFragmentToRegistInterestFragment())
        }
    }

    private fun onClickAvatar() {
        selectLogoWithPermissionCheck()
    }

    /**
     * Picks a single image, with camera capture through the app's file provider; the result
     * arrives in onActivityResult under CHOOSE_LOGO. It is public so the permission extension can
     * call it once access is granted.
     */
    fun selectLogo() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Dracula)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.nornevik.nornevik.fileprovider"))
            .forResult(
                CHOOSE_LOGO
            )
    }

    /**
     * The cap shrinks as the list grows: with 3 photos already chosen, at most 9 - 3 = 6 more can
     * be picked. Results arrive under CHOOSE_MORE.
     */
    fun selectMore() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Dracula)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(9 - selectMoreList.size)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.nornevik.nornevik.fileprovider"))
            .forResult(
                CHOOSE_MORE
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the codes to the dispatcher extension, which reruns selectLogo or selectMore once
        // all permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and crops return without data or with a non-OK code, and every branch
        // ignores them.
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                // The crop has finished: its output path becomes the new avatar and is shown in
                // the round image.
                UCrop.REQUEST_CROP -> {
                    val imgUri = UCrop.getOutput(data)
                    val view = requireView().findViewById<RoundedImageView>(R.id.logoImage)
                    view?.let {
                        Glide.with(this)
                            .load(Objects.requireNonNull(imgUri)?.path)
                            .placeholder(R.drawable.default_placeholder_square)
                            .into(it)
                    }
                    logoPath = imgUri?.path
                }
                CHOOSE_LOGO -> {
                    // Only the first path is used, since maxSelectable is 1. It is cropped to a
                    // 1:1 square into a timestamped file under the app's external pictures folder,
                    // and starting the crop with this fragment sends its result back here as
                    // UCrop.REQUEST_CROP.
                    Matisse.obtainPathResult(data)[0]?.let { tempUrl ->
                        val url: Uri = Uri.parse(tempUrl)
                        url.path?.let { urlString ->
                            UCrop.of(
                                Uri.fromFile(File(urlString)),
                                Uri.fromFile(
                                    File(
                                        getLifecycleActivity()?.getExternalFilesDir(
                                            Environment.DIRECTORY_PICTURES
                                        ),
                                        "cropped${System.currentTimeMillis()}"
                                    )
                                )
                            )
                                .withAspectRatio(1f, 1f)
                                .start(requireActivity(), this)
                        }
                    }
                    // The error is hidden as soon as a picture is picked, before the crop
                    // completes.
                    requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.GONE
                }
                CHOOSE_MORE -> {
                    // New paths are appended after the existing ones, keeping the grid order in
                    // line with the list.
                    selectMoreList.addAll(Matisse.obtainPathResult(data))
                    adapter?.updateList(
                        Utils.getUpdatedPicturesList(selectMoreList)
                    )
                }
            }
        }
    }

    override fun onPhotoClick(uri: String, picturesList: List<String>) {
        // The ADD_ITEM tile opens the multi-picker; any other tile opens the full-screen viewer.
        if (uri == ADD_ITEM) {
            selectMoreWithPermissionCheck()
        } else {
            val intent = Intent(requireContext(), PicturesActivity::class.java)
            val filteredList = arrayListOf<String>()
            filteredList.addAll(picturesList)
            // The viewer gets the list without the add tile, plus the tapped uri to start on.
            if (picturesList.contains(ADD_ITEM)) {
                filteredList.remove(ADD_ITEM)
            }
            intent.putStringArrayListExtra("picturesList", filteredList)
            intent.putExtra("selectedPicture", uri)
            startActivity(intent)
        }
    }

    override fun onPhotoLongClick(position: Int) {
        // The adapter position is used as the index into selectMoreList, so the grid's photo order
        // must match the list for the right photo to be removed.
        selectMoreList.removeAt(position)
        adapter?.updateList(
            Utils.getUpdatedPicturesList(selectMoreList)
        )
    }
}
