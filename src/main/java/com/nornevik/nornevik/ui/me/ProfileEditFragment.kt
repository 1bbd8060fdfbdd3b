/*
 * Lets the logged-in user edit their profile, writing each change straight into the shared `User`
 * object `loginUser`. The user arrives asynchronously from `TMApplication`, and only then are the
 * view model and the views filled in. Saving goes through `setUserFields`, which copies the field
 * text into the user and validates it. It then either saves at once or compresses new photos or
 * the avatar with `CompressRepository`. The compressed files are uploaded with
 * `PhotoUploadRepository`, and the upload callback does the final save and navigation.
 * `selectMoreStringList` holds the gallery paths and is shared by the picker results, the grid
 * adapter, the upload and the user's `photos`.
 */
package com.nornevik.nornevik.ui.me

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.matisse.MyGlideEngine
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.compressRepository.CompressListener
import com.nornevik.nornevik.repository.compressRepository.CompressRepository
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadListener
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadRepository
import com.nornevik.nornevik.ui.adapters.PicturesGridAdapter
import com.nornevik.nornevik.ui.me.ProfileEditViewModel.Companion.userData
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.nornevik.nornevik.ui.register.CHOOSE_LOGO
import com.nornevik.nornevik.ui.register.CHOOSE_MORE
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.Utils
import com.nornevik.nornevik.utils.Utils.Companion.getUpdatedPicturesList
import com.nornevik.nornevik.utils.Utils.Companion.setColoredText
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_profile_edit.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.io.File

@AndroidEntryPoint
@RuntimePermissions
class ProfileEditFragment :
    Hilt_ProfileEditFragment(R.layout.fragment_profile_edit), OnCountryPickerListener,
    TextWatcher, ChooseCountryAdapter.RemoveCountryListener, PicturesGridAdapter.OnPhotoClickListener,
    CompressListener, PhotoUploadListener {

    /**
     * Stays null until the `getUser` callback runs, so every use below is guarded with `?.` or
     * `?.let`.
     */
    private var loginUser: User? = null
    private var adapter: ChooseCountryAdapter? = null
    private var adapterSelectMore: PicturesGridAdapter? = null
    /**
     * After `setContent`, this can be the very list object held in `user.photos`, so adding or
     * removing here also changes the user's photos.
     */
    private var selectMoreStringList = mutableListOf<String>()
    /**
     * Set only by `onBackAction` so that `onStop` skips copying the on-screen text into
     * `loginUser` when the user backs out.
     */
    private var returnToProfileScreen: Boolean = false
    /**
     * Configured once here; `build()` is called again on every add-country click.
     */
    private var builder: CountryPicker.Builder? = null
    private val viewModel by viewModels<ProfileEditViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        builder = CountryPicker.Builder()
            .with(requireActivity())
            .listener(this)
            .sortBy(1)

        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback can arrive after the fragment has been detached, so views are only touched
        // while it is still added to an activity.
        TMApplication.getInstance().getUser {
            loginUser = it
            if (getLifecycleActivity() != null && this.isAdded)
                initProfileFragment()
        }
    }

    private fun initProfileFragment() {
        loginUser?.let {
            viewModel.setUserData(it)
        }

        setContent()
    }

    private fun setContent() {
        loginUser?.let {
            // If the user has no photos, a fresh empty list is used instead, and this list is not
            // linked back to the user until `CHOOSE_MORE` assigns it.
            selectMoreStringList = it.photos ?: mutableListOf()
            adapterSelectMore =
                PicturesGridAdapter(Utils.getUpdatedPicturesList(selectMoreStringList)).apply {
                    setOnPhotoClickListener(this@ProfileEditFragment)
                }
            rvPicturesGrid.layoutManager = GridLayoutManager(requireActivity(), 3)
            rvPicturesGrid.adapter = adapterSelectMore
            Glide.with(this@ProfileEditFragment)
                .load(it.avatar)
                .error(R.drawable.avatar_upload_error)
                .placeholder(R.drawable.default_placeholder)
                .fitCenter().into(civEditAvatar)
            ivEditCountryFlag.setImageResource(LocalUtil.getLocaleFlagImage(it.homeCountry))

            if (!it.oneMessage.isNullOrEmpty())
                tietEditOneMessage.setText(it.oneMessage)

            tietEditName.setText(it.name)
            // Listeners are attached after the name is set, so its initial `setText` does not
            // trigger validation, while the message set above also fires before its listener
            // exists.
            tietEditName.addTextChangedListener(this)
            tietEditOneMessage.addTextChangedListener(this)
            tietEditDetails.addTextChangedListener(this)

            if (!it.introduction.isNullOrEmpty())
                if (it.introduction.trim().isNotEmpty()) {
                    tietEditDetails.setText(it.introduction)
                }

            if (it.sex != null)
                tvEditGender.text = it.sex

            // birthday is stored as digits only, shown with slashes
            if (!it.birthday.isNullOrEmpty())
                // The slash at index 6 is inserted before the one at index 4, so the first insert
                // does not shift the second position: "19900315" becomes "199003/15" and then
                // "1990/03/15". This branch needs at least six characters.
                tvEditBirthday.text =
                    if (it.birthday.contains("/"))
                        it.birthday
                    else
                        StringBuilder(it.birthday)
                            .insert(6, "/")
                            .insert(4, "/")
                            .toString()

            tvEditGender.text = it.sex

            // When the user has no wish list, no adapter is created and `onSelectCountry` does
            // nothing.
            if (it.wantVisitCountry != null) {
                adapter =
                    ChooseCountryAdapter(R.layout.choose_country_item, it.wantVisitCountry).apply {
                        this.setRemoveCountryListener(
                            this@ProfileEditFragment
                        )
                    }
                rvEditRemoveCountry.adapter = adapter
                setWantToVisitCountry(it.wantVisitCountry)
            }
        }
        toolbar?.inflateMenu(R.menu.edit_profile_toolbar_menu)

        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        civEditAvatar.setOnClickListener {
            selectLogoWithPermissionCheck()
        }
        tvEditInterests.setOnClickListener {
            // Passes the current destination's id as the third argument of the interests action.
            findNavController().currentDestination?.apply {
                navigate(
                    ProfileEditFragmentDirections.actionProfileEditFragmentToFragmentInterestsChoice(
                        false, arrayOf(), this.id
                    )
                )
            }
        }
        ibEditAddCountry.setOnClickListener {
            builder?.build()?.showDialog(requireActivity() as AppCompatActivity)
        }
        tvEditLanguages.setOnClickListener {
            navigate(
                ProfileEditFragmentDirections.actionProfileEditFragmentToFragmentLanguageChoice(
                    false, ""
                )
            )
        }

        toolbar.setNavigationOnClickListener {
            onBackAction()
        }

        // Returns true for every item, so each menu click counts as handled; only the save action
        // does anything.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    setUserFields()
                }
            }
            true
        }

        // The system back action takes the same path as the toolbar arrow.
        onBackClick {
            onBackAction()
        }

        toolbar.menu.findItem(R.id.action_save)
            .setTitle(setColoredText(toolbar.menu.findItem(R.id.action_save).title.toString(), R.color.save_item_color))
    }

    /**
     * Pushes the view model's companion `userData` into the application and clears it. The flag is
     * set before navigating so that the following `onStop` does not write field text into
     * `loginUser`.
     */
    private fun onBackAction() {
        TMApplication.getInstance().setUser(userData)
        userData = null
        returnToProfileScreen = true
        navigate(ProfileEditFragmentDirections.actionProfileEditFragmentToNavigationMe())
    }

    override fun onResume() {
        super.onResume()
        // Languages and interests are re-read on every resume rather than once in `setContent`.
        // Codes such as ["en","fr"] become the two names joined by a newline, with no newline
        // after the last one. On the first resume `loginUser` may still be null, in which case
        // nothing is shown.
        loginUser?.apply {
            languages?.apply {
                var languageText = ""
                this.forEachIndexed { index, s ->
                    languageText +=
                        if (index < this.size - 1) "${LocalUtil.getLanguageNameFromCode(s)}\n" else LocalUtil.getLanguageNameFromCode(
                            s
                        )
                }
                tvEditLanguages.text = languageText
            }
        }
        loginUser?.apply {
            interest?.apply {
                tvEditInterests.text =
                    Utils.getInterests(this)
            }
        }
    }


    override fun onStop() {
        // Leaving for any reason other than back, such as the pickers or the app going to the
        // background, keeps the typed text in `loginUser`.
        if (!returnToProfileScreen) {
            setTextValues()
            returnToProfileScreen = false
        }
        dismissErrorSnack()
        super.onStop()
    }

    private fun setWantToVisitCountry(wantVisitCountry: MutableList<String>) {
        // The add button is shown while fewer than four countries are chosen: with three it is
        // visible, and adding a fourth hides it.
        ibEditAddCountry.visibility = if (wantVisitCountry.size < 4) View.VISIBLE else View.GONE
        adapter?.swapAdapter(wantVisitCountry)
    }

    /**
     * `validateFields` returns "" when everything is valid, or otherwise the message to show. For
     * photos, only entries whose path lacks "firebasestorage" are sent, together with their
     * indexes: for [remote, local, remote, local2] that is [local, local2] at [1, 3]. If the
     * photos changed but none are local and the avatar is unchanged, the user is saved at once.
     * Otherwise control falls through to the avatar check. If both changed, two
     * compress-and-upload runs start.
     */
    private fun setUserFields() {
        setTextValues()
        loginUser?.apply {

            if (viewModel.validateFields(this) == "") {

                val updateListPosition: MutableList<Int> = arrayListOf()
                val updateList: MutableList<String> = arrayListOf()

                if (viewModel.photoUpdated(this)) {
                    // collect local photos that are not uploaded yet
                    selectMoreStringList.forEachIndexed { index, photo ->
                        if (!photo.contains("firebasestorage")) {
                            updateList.add(photo)
                            updateListPosition.add(index)
                        }
                    }

                    //save User changes
                    if (updateList.isNotEmpty()) {
                        compressPhoto(updateList, false, updateListPosition)
                    } else if (viewModel.photoUpdated(this) && !viewModel.avatarUpdated(
                            this.avatar
                        )
                    ) {
                        saveChangeAndMoveToLastScreen()
                        return
                    }
                }

                if (viewModel.avatarUpdated(this.avatar)) {
                    // The avatar compression receives the same position list, so it may be
                    // non-empty when photos are uploaded in the same save.
                    PhotoUploadRepository.setAvatarUpdated(Pair(true, false))
                    compressPhoto(mutableListOf(this.avatar), true, updateListPosition)
                }

                // A direct save happens only when neither photos nor avatar changed; in every
                // other case, saving waits for `onPhotoUploadSuccess`.
                if (!viewModel.avatarUpdated(this.avatar) && !viewModel.photoUpdated(this))
                    saveChangeAndMoveToLastScreen()

            } else {
                showErrorSnack(viewModel.validateFields(this))
            }
        }
    }

    private fun setTextValues() {
        loginUser?.apply {
            tietEditOneMessage.text.toString().also { this.oneMessage = it }
            tietEditName.text.toString().also { this.name = it }
            tietEditDetails.text.toString().also { this.introduction = it }
            // Removes the display slashes, so "1990/03/15" is stored as "19900315", which is the
            // digits-only form that `setContent` expects.
            tvEditBirthday.text.toString().replace("/", "").also { this.birthday = it }
            tvEditGender.text.toString().also { this.sex = it }
        }
    }

    private fun saveChangeAndMoveToLastScreen() {
        loginUser?.let {
            viewModel.updateFields(it)
        }
        // Also reached from the upload success callback, so it clears the progress view that
        // `compressPhoto` showed.
        hideProgressView()
        navigate(ProfileEditFragmentDirections.actionProfileEditFragmentToNavigationMe())
    }

    /**
     * PermissionsDispatcher generates `selectLogoWithPermissionCheck`, which is called by the
     * avatar click, and runs this method only once camera permission is granted. The picker allows
     * one image and also offers camera capture.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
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
            .captureStrategy(
                CaptureStrategy(true, "com.nornevik.nornevik.fileprovider")
            )
            .forResult(CHOOSE_LOGO)
    }

    /**
     * The limit keeps the gallery at nine photos in total: with six already present, three more
     * can be picked.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectMore() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Dracula)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(9 - selectMoreStringList.size)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .capture(true)
            .captureStrategy(
                CaptureStrategy(true, "com.nornevik.nornevik.fileprovider")
            )
            .forResult(CHOOSE_MORE)
    }

    /**
     * The denied and never-ask-again cases both show the same camera-permission message.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun showDeniedForCamera() {
        showErrorSnack(
            getString(R.string.enable_permission_text_camera)
        )
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun showNeverAskForCamera() {
        showErrorSnack(
            getString(R.string.enable_permission_text_camera)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher-generated dispatcher, which calls the
        // annotated method that matches the outcome.
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers or crops leave the profile unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CHOOSE_LOGO -> {
                    // Request CHOOSE_LOGO is a single avatar pick. It is cropped square into the
                    // app's external pictures folder under a timestamped name, so each crop gets a
                    // new file, and the crop result comes back as request UCrop.REQUEST_CROP.
                    val resultPath = Matisse.obtainPathResult(data)[0]
                    resultPath?.let {
                        // The picked string is parsed as a URI and only its path part is used to
                        // build the file URI for the crop source.
                        val uri = Uri.parse(it)
                        uri.path?.let { path ->
                            UCrop.of(
                                Uri.fromFile(File(path)),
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
                                .start(requireActivity(), this@ProfileEditFragment, UCrop.REQUEST_CROP)
                        }
                    }
                }
                // New picks are appended, the grid is rebuilt from the derived list, and the
                // user's `photos` is pointed at this same list so that the save sees the
                // additions.
                CHOOSE_MORE -> {
                    Matisse.obtainPathResult(data)?.let {
                        it.forEach { item ->
                            selectMoreStringList.add(item)
                        }
                    }
                    adapterSelectMore?.updateList(Utils.getUpdatedPicturesList(selectMoreStringList))
                    loginUser?.photos = selectMoreStringList
                }
                // The cropped file's local path becomes the user's avatar; `setUserFields`
                // compresses and uploads it when `avatarUpdated` reports a change.
                UCrop.REQUEST_CROP -> {
                    val imageUri = if (data != null) UCrop.getOutput(data) else null

                    Glide.with(this@ProfileEditFragment)
                        .load(imageUri?.path)
                        .error(R.drawable.avatar_upload_error)
                        .placeholder(R.drawable.default_placeholder)
                        .into(civEditAvatar)
                    loginUser?.avatar = imageUri?.path
                }
            }
        }
    }

    override fun onSelectCountry(country: Country?) {
        loginUser?.let {
            it.wantVisitCountry?.apply {
                // A code that is already in the list or equals the home country is rejected with a
                // toast; when both apply, the home-country message is shown.
                if (this.contains(country?.code) || country?.code == loginUser?.homeCountry)
                    Toast.makeText(
                        requireContext(),
                        getString(if (country?.code == loginUser?.homeCountry) R.string.error_selecting_own_country else R.string.error_same_country_selected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                else {
                    this.add(country?.code)
                    setWantToVisitCountry(this)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text is skipped, so clearing a field leaves its previous error in place.
        if (!s.isNullOrEmpty())
            // Identifies the edited field by comparing hash codes with each field's text; anything
            // that matches neither name nor message is checked as the details field. The limits
            // are a name of 2 to 15 characters (for example "A" gets the too-short error), a
            // message of up to 30 and details of up to 300.
            when (s.hashCode()) {
                tietEditName.text.hashCode() -> {
                    when {
                        s.length < 2 -> {
                            tilEditName.error = getString(R.string.register_name_text_count)
                        }
                        s.length > 15 -> {
                            tilEditName.error = getString(R.string.error_name_limit)
                        }
                        else -> {
                            tilEditName.error = ""
                        }
                    }
                }
                tietEditOneMessage.text.hashCode() -> {
                    tilEditOneMessage.error =
                        if (s.length <= 30) "" else getString(R.string.error_ome_message_limit)
                }
                else -> {
                    tilEditDetails.error =
                        if (s.length <= 300) "" else getString(R.string.error_introduction_limit)
                }
            }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Called by `PhotoUploadRepository` when the upload finishes, and completes the save.
     */
    override fun onPhotoUploadSuccess() {
        saveChangeAndMoveToLastScreen()
    }

    override fun onPhotoUploadFailure() {
        showErrorSnack(getString(R.string.error_retry_later))
        hideProgressView()
    }

    /**
     * The progress view shown here is hidden by `onCompressFailed`, by an empty
     * `onCompressSuccess`, by an upload failure, or by the final save.
     */
    private fun compressPhoto(
        updateList: MutableList<String>,
        isAvatarUpdated: Boolean,
        updateListPosition: MutableList<Int>
    ) {
        showProgressView()
        CompressRepository.compressPhotoWithLuban(
            updateList,
            isAvatarUpdated,
            updateListPosition,
            this
        )
    }

    override fun onCompressSuccess(
        file: File,
        isAvatarUpdate: Boolean,
        updatePositionList: List<Int>
    ) {
        // With no photo positions and no avatar there is nothing to upload, so only the progress
        // view is hidden and no save follows.
        if (updatePositionList.isEmpty() && !isAvatarUpdate) {
            hideProgressView()
            return
        } else {
            uploadFromUri(file, isAvatarUpdate, updatePositionList)
        }
    }

    override fun onCompressFailed() {
        hideProgressView()
        showErrorSnack(getString(R.string.error_retry_later))
    }

    private fun uploadFromUri(
        photo: File,
        isAvatarUpdated: Boolean,
        updateListPosition: List<Int>
    ) {
        // Passes the whole gallery list along with the indexes of the entries being uploaded and
        // the avatar flag.
        loginUser?.let { user ->
            PhotoUploadRepository.uploadFromUri(
                requireActivity(), user,
                photo, isAvatarUpdated, updateListPosition, selectMoreStringList, this
            )
        }
    }

    override fun onClickRemoveCountry(position: Int) {
        loginUser?.let { user ->

            user.wantVisitCountry?.apply {
                removeAt(position)

                // A removal always leaves fewer than four countries, so the add button is made
                // visible again unconditionally.
                ibEditAddCountry.visibility = View.VISIBLE
                adapter?.swapAdapter(this)
            }
        }
    }

    override fun onPhotoClick(uri: String, picturesList: List<String>) {
        // The "addItem" entry opens the picker through the permission check instead of the viewer.
        if (uri == "addItem")
            selectMoreWithPermissionCheck()
        else {
            val intent = Intent(requireActivity(), PicturesActivity::class.java)
            // The viewer gets a copy of the list without the first "addItem" entry, together with
            // the tapped path.
            val newList = arrayListOf<String>()
            newList.addAll(picturesList)
            if (picturesList.contains("addItem"))
                newList.remove("addItem")
            intent.putStringArrayListExtra("picturesList", newList)
            intent.putExtra("selectedPicture", uri)
            startActivity(intent)
        }
    }

    override fun onPhotoLongClick(position: Int) {
        // The adapter position is used directly as an index into `selectMoreStringList`, so
        // positions must line up with this list; the removal also changes `user.photos` when the
        // two share one list.
        selectMoreStringList.removeAt(position)
        adapterSelectMore?.updateList(Utils.getUpdatedPicturesList(selectMoreStringList))
    }


}
