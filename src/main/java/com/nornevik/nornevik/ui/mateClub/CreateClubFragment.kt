/*
 * Lets the user from TMApplication.getUser create a new club, or edit the one passed in args.club,
 * with a title, description, tags, country codes and a square-cropped logo. Form values sit in
 * companion-object fields, so they outlive the view while the user visits the interests picker and
 * comes back; onDestroyView wipes them only when isLeavingCreate is still true. Posting sends a
 * local logo through CompressRepository and then PhotoUploadRepository, whose callbacks end in
 * validateAndSave; a remote logo, or no logo, goes straight there. Passing validation opens a
 * confirm dialog, whose OK saves through the view model and then offers a jump into the club chat.
 * Typed characters are passed to viewModel.isCJK, and its observer sets the length limits of both
 * fields.
 */
package com.nornevik.nornevik.ui.mateClub

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.matisse.MyGlideEngine
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.compressRepository.CompressListener
import com.nornevik.nornevik.repository.compressRepository.CompressRepository
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadListener
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadRepository
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.ui.me.ChooseCountryAdapter
import com.nornevik.nornevik.utils.Utils
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_create_club.*
import kotlinx.android.synthetic.main.post_club_dialog.*
import kotlinx.android.synthetic.main.posted_club_dialog.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import java.io.File

@AndroidEntryPoint
@RuntimePermissions
class CreateClubFragment :
    BaseFragment(R.layout.fragment_create_club),
    ChooseCountryAdapter.RemoveCountryListener,
    OnCountryPickerListener,
    PhotoUploadListener,
    CompressListener,
    TextWatcher {

    val viewModel: MateClubViewModel by viewModels()
    val args: CreateClubFragmentArgs by navArgs()
    private var builder: CountryPicker.Builder? = null
    private var adapter: ChooseCountryAdapter? = null
    private var loginUser: User? = null
    /**
     * True means the next onDestroyView is a real exit that must clear the form; it is set false
     * only just before navigating to the interests picker, and onViewCreated sets it back to true.
     */
    private var isLeavingCreate = true


    // Form state kept across navigation to the interests picker and back
    companion object {
        /**
         * Holds either a local crop path or a remote image URL; null means no logo has been
         * chosen.
         */
        private var logoPath: String? = null
        /**
         * Country codes shown by the adapter; the adapter and the add/remove callbacks all work on
         * this same list instance.
         */
        private var countriesList: MutableList<String>? = null
        private var title: String? = null
        private var description: String? = null
        /**
         * Null means undecided; the first initCreateClubFragment decides from args.club, and the
         * value is then kept across the trip to the picker.
         */
        private var isEditMode: Boolean? = null
        private var club: Clubs? = null
    }

    /**
     * club is not cleared here and is only replaced when args.club is non-null; countriesList
     * becomes an empty list rather than null, so the let blocks below still run.
     */
    private fun resetFormState() {
        logoPath = null
        countriesList = mutableListOf()
        title = null
        description = null
        isEditMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLeavingCreate = true


        // Setup waits for the user callback and is skipped if the fragment has been detached by
        // the time the callback runs.
        TMApplication.instance.getUser { it ->
            loginUser = it
            if (lifecycleActivity != null && isAdded) {
                initCreateClubFragment()
            }
        }
    }

    private fun initCreateClubFragment() {
        if (isEditMode == null) {
            isEditMode = args.club != null
        }

        // Reduces to "args.club is null and not in edit mode", so a club id is set only when
        // creating a club.
        if (!(args.club != null || isEditMode!!)) {
            viewModel.setClubId()
        }

        if (args.club != null) {
            club = args.club
        }
        // Copies the edited club's id into the view model's working club, so validateAndSave fills
        // in an object that carries that id.
        if (isEditMode == true) viewModel.getClub().id = club?.id

        // listener(this) routes each pick to onSelectCountry.
        builder = CountryPicker.Builder()
            .with(requireActivity())
            .listener(this)
            .sortBy(1)

        setOnClickListeners()
        initView()
        observeLanguage()
    }

    private fun initView() {
        // Each field prefers the saved companion value and falls back to args.club; blank counts
        // as missing, so a title emptied before visiting the picker comes back as args.club.title.
        if (logoPath.isNullOrBlank()) logoPath = args.club?.image

        Glide.with(this)
            .load(logoPath)
            .error(R.drawable.club_default_icon)
            .placeholder(R.drawable.default_placeholder_square)
            .into(ivClubIcon)

        if (countriesList.isNullOrEmpty()) {
            countriesList = args.club?.countries?.toMutableList() ?: mutableListOf()
        }

        countriesList?.let { list ->
            ivAddCountry.visibility = if (list.size > 2) GONE else VISIBLE
            adapter = ChooseCountryAdapter(R.layout.simple_choose_country_item, list)
            adapter?.setRemoveCountryListener(this)
            rvEditRemoveCountry?.adapter = adapter
        }

        tvTagsValues?.text = Utils.getInterests(args.club?.tags ?: args.selectedInterest.toList())

        if (title.isNullOrEmpty()) {
            title = args.club?.title ?: ""
        }

        etClubTitle?.setText(title)

        if (description.isNullOrEmpty()) {
            description = args.club?.description ?: ""
        }

        etClubDescription?.setText(description)

        // The watchers are attached after the setText calls, so the restored text does not pass
        // through onTextChanged here.
        etClubTitle?.addTextChangedListener(this)
        etClubDescription?.addTextChangedListener(this)

        if (isEditMode == true) {
            tvToolbarTitle?.text = getString(R.string.edit_mate_club_title)
            btnPost?.text = getString(R.string.edit)
        }
    }

    override fun onResume() {
        super.onResume()
        setEditsLength()
    }

    /**
     * Re-runs the character check on the saved title only, so the length limits match the restored
     * text; the description is not scanned.
     */
    private fun setEditsLength() {
        title?.forEach { ch ->
            viewModel.isCJK(ch)
        }
    }

    private fun setOnClickListeners() {
        ivBack?.setOnClickListener {
            navigate(CreateClubFragmentDirections.actionCreateClubFragmentToNavigationClub())
        }

        tvTagsValues?.setOnClickListener {
            // Before leaving, the flag is cleared and the typed text is saved into the companion
            // fields, so onDestroyView keeps the form and initView restores it. The current
            // destination id goes along as an argument.
            findNavController().currentDestination?.let { destination ->
                isLeavingCreate = false
                etClubTitle?.text?.let {
                    title = it.toString()
                }
                etClubDescription?.text?.let {
                    description = it.toString()
                }

                navigate(
                    CreateClubFragmentDirections.actionCreateClubFragmentToFragmentInterestsChoice(
                        false,
                        args.club?.tags?.toTypedArray() ?: args.selectedInterest,
                        destination.id
                    )
                )
            }
        }

        ivClubIcon?.setOnClickListener {
            selectLogoWithPermissionCheck()
        }

        ivAddCountry?.setOnClickListener {
            builder?.build()?.showDialog(requireActivity() as AppCompatActivity)
        }

        toolbar?.setNavigationOnClickListener {
            moveBackToMateClub()
        }

        onBackClick {
            moveBackToMateClub()
        }

        btnClose?.setOnClickListener {
            moveBackToMateClub()
        }

        btnPost?.setOnClickListener {
            addNewClub()
        }

        cardViewTitle?.setOnClickListener {
            etClubTitle?.requestFocus()
            showKeyboardForView(etClubTitle!!)
        }

        tilClubDescription?.setOnClickListener {
            etClubDescription?.requestFocus()
            showKeyboardForView(etClubDescription!!)
        }
    }

    private fun moveBackToMateClub() {
        navigate(CreateClubFragmentDirections.actionCreateClubFragmentToNavigationClub())
    }

    /**
     * The dialog cannot be cancelled, so the user must choose OK, which saves, or Not yet, which
     * only hides the progress view shown by addNewClub.
     */
    private fun showConfirmDialog() {
        val postSheetDialog = Dialog(requireContext())
        postSheetDialog.setCancelable(false)
        postSheetDialog.setContentView(R.layout.post_club_dialog)
        postSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        postSheetDialog.btnOK.setOnClickListener {
            saveClub()
            postSheetDialog.dismiss()
        }

        postSheetDialog.btnNotYet.setOnClickListener {
            hideProgressView()
            postSheetDialog.dismiss()
        }

        postSheetDialog.show()
    }

    /**
     * Edit mode passes the companion club to updateClub, and create mode passes the user to
     * addNewClubToDb. The progress view is hidden and the posted dialog is shown right after these
     * calls return.
     */
    fun saveClub() {
        if (isEditMode == true) {
            club?.let { viewModel.updateClub(it) }
        } else {
            loginUser?.let { viewModel.addNewClubToDb(it) }
        }
        hideProgressView()
        showPostedDialog()
    }

    private fun showPostedDialog() {
        val postSheetDialog = Dialog(requireContext())
        postSheetDialog.setCancelable(false)
        postSheetDialog.setContentView(R.layout.posted_club_dialog)
        postSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        postSheetDialog.btnEnter.setOnClickListener {
            // Opens the chat with the view model's club when it has an id, otherwise with
            // args.club.
            navigate(
                CreateClubFragmentDirections.actionCreateClubFragmentToClubChatFragment(
                    viewModel.getClub()?.id?.let { viewModel.getClub() } ?: args.club
                )
            )
            postSheetDialog.dismiss()
        }

        postSheetDialog.show()
    }

    private fun addNewClub() {
        // A local path such as a fresh crop is compressed and then uploaded. A URL containing
        // "firebasestorage" is validated as is, and no logo goes to validation, which then reports
        // the missing image.
        logoPath?.let { logo ->
            showProgressView()
            // Logos already stored remotely are not compressed and uploaded again
            if (!logo.contains("firebasestorage")) {
                CompressRepository.compressPhotoWithLuban(mutableListOf(logo), true, emptyList(), this)
            } else {
                validateAndSave(logoPath)
            }
        } ?: run {
            validateAndSave(null)
        }
    }

    /**
     * The upload gets both the view model's club and the user. Without a loaded user no upload
     * starts and no success or failure callback follows.
     */
    override fun onCompressSuccess(file: File, isAvatarUpdate: Boolean, updatePositionList: List<Int>) {
        loginUser?.let { user ->
            PhotoUploadRepository.uploadFromUri(
                requireActivity(),
                viewModel.getClub(),
                user,
                file,
                this
            )
        }
    }

    override fun onCompressFailed() {
        hideProgressView()
        showErrorSnack(getString(R.string.error_retry_later))
    }

    override fun onPhotoUploadSuccess(photoUri: String) {
        validateAndSave(photoUri)
    }

    /**
     * Writes the form fields into the view model's working club, then validates it. The uploaded
     * or remote URL becomes the club image.
     */
    private fun validateAndSave(photoUri: String?) {
        viewModel.getClub().apply {
            creator = loginUser?.id
            title = etClubTitle?.text?.toString() ?: ""
            description = etClubDescription?.text?.toString() ?: ""
            tags = args.club?.tags ?: args.selectedInterest.toList()
            countries = countriesList

            loginUser?.let {
                chatUserList = mutableListOf(it.id)
                clipUserList = mutableListOf(it.id)
            }

            logoPath = photoUri
            image = photoUri

            if (viewModel.validateNewClub()) {
                showConfirmDialog()
            } else {
                // Only the first failing field is reported, checked in the order image, title,
                // description. If validation fails with all three filled, only the progress view
                // is hidden.
                if (logoPath.isNullOrEmpty()) {
                    showErrorText(getString(R.string.club_no_image))
                } else if (etClubTitle?.text.isNullOrEmpty()) {
                    showErrorText(getString(R.string.title_error))
                    tilClubTitle?.error = getString(R.string.title_error)

                    // The field error clears itself after 7000 ms, at the same time as the banner
                    // from showErrorText.
                    Handler().postDelayed({
                        tilClubTitle?.error = ""
                    }, 7000)
                } else if (etClubDescription?.text.isNullOrEmpty()) {
                    showErrorText(getString(R.string.description_error))
                    tilClubDescription?.error = getString(R.string.description_error)

                    Handler().postDelayed({
                        tilClubDescription?.error = ""
                    }, 7000)
                }
                hideProgressView()
            }
        }
    }

    /**
     * Shows the banner for 7000 ms, then hides it again.
     */
    private fun showErrorText(error: String) {
        tvErrorMessage?.text = error
        tvErrorMessage?.visibility = VISIBLE
        Handler().postDelayed({
            tvErrorMessage?.visibility = GONE
        }, 7000)
    }

    override fun onPhotoUploadFailure() {
        hideProgressView()
        showErrorSnack(getString(R.string.error_retry_later))
    }

    /**
     * Runs only once CAMERA is granted. It opens Matisse for one image, with camera capture
     * through the app's file provider, and starts it with request code 100, which onActivityResult
     * checks for.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectLogo() {
        hideProgressView()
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
            .captureStrategy(
                CaptureStrategy(true, "com.nornevik.nornevik.fileprovider")
            )
            .forResult(100)
    }

    /**
     * Passes the result to the generated dispatcher, which calls selectLogo if the permission was
     * granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Two steps: the picked image from request 100 is sent to UCrop with a 1:1 ratio, written to
     * the app's external pictures folder as "cropped" plus the current millis. The crop result
     * then becomes logoPath and the preview. Cancelled results and null data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            if (resultCode == RESULT_OK) {
                // 100 is the Matisse picker request code used in selectLogo. UCrop.REQUEST_CROP
                // is the request code UCrop is started with below.
                if (requestCode == 100) {
                    // Index 0 is the only path, since maxSelectable is 1.
                    val result = Matisse.obtainPathResult(data)[0]
                    result?.let { path ->
                        path.toUri()?.path?.let {
                            UCrop.of(
                                Uri.fromFile(File(it)),
                                Uri.fromFile(File(lifecycleActivity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cropped" + System.currentTimeMillis()))
                            )
                                .withAspectRatio(1f, 1f)
                                .start(requireActivity(), this, UCrop.REQUEST_CROP)
                        }
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    val crop = UCrop.getOutput(data)
                    logoPath = crop?.path

                    ivClubIcon?.let { clubIcon ->
                        Glide.with(this)
                            .load(crop?.path ?: logoPath)
                            .placeholder(R.drawable.default_placeholder_square)
                            .into(clubIcon)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * position indexes the shared list. The removal changes the companion list directly, and the
     * adapter is then handed that same list.
     */
    override fun onClickRemoveCountry(position: Int) {
        countriesList?.let {
            it.removeAt(position)
            adapter?.swapAdapter(it)

            ivAddCountry?.visibility = if (it.size > 2) GONE else VISIBLE
        }
    }

    /**
     * A code already in the list is rejected with a toast. A null country adds nothing, but the
     * list and button are still refreshed.
     */
    override fun onSelectCountry(country: Country?) {
        countriesList?.let { list ->
            if (list.contains(country?.code)) {
                Toast.makeText(requireContext(), getString(R.string.error_same_country_selected), Toast.LENGTH_SHORT).show()
            } else {
                country?.code?.let {
                    list.add(it)
                }
                updateCountryList(list)
            }
        }
    }

    private fun updateCountryList(list: MutableList<String>) {
        ivAddCountry?.visibility = if (list.size > 2) GONE else VISIBLE

        adapter?.swapAdapter(list)
    }

    /**
     * On every change, each character of the field's whole current text is passed to
     * viewModel.isCJK; the outcome is read back through the LiveData in observeLanguage.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) return

        s.forEach { ch ->
            viewModel.isCJK(ch)
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    /**
     * True gives limits of 20 for the title and 40 for the description; false gives 40 and 90. The
     * counter maximum and the LengthFilter are set together, and the new filter array replaces any
     * earlier filters.
     */
    private fun observeLanguage() {
        viewModel.isCJK.observe(viewLifecycleOwner, Observer {
            val edtTitleLength = if (it) 20 else 40
            val edtDescriptionLength = if (it) 40 else 90

            tilClubTitle?.counterMaxLength = edtTitleLength
            etClubTitle?.filters = arrayOf(InputFilter.LengthFilter(edtTitleLength))

            tilClubDescription?.counterMaxLength = edtDescriptionLength
            etClubDescription?.filters = arrayOf(InputFilter.LengthFilter(edtDescriptionLength))
        })
    }

    /**
     * When heading to the interests picker, the flag is false, so both the companion form state
     * and the view model's new club survive; any other exit clears both.
     */
    override fun onDestroyView() {
        if (isLeavingCreate) {
            resetFormState()
            viewModel.resetNewClub()
        }
        super.onDestroyView()
    }

    /**
     * This no-argument overload only calls the interface's own version.
     */
    override fun onPhotoUploadSuccess() {
        super.onPhotoUploadSuccess()
    }
}
