/*
 * Collects a one-line message and a self-introduction on the last registration screen, then
 * submits the whole registration. Text typed here is copied into the shared user object on stop
 * and restored on resume, so it survives leaving the screen. Pressing next validates the message,
 * shows a progress overlay and hands the photos and avatar to CompressRepository. Its callbacks
 * lead to PhotoUploadRepository, whose callbacks lead to putUser writing the user to Firestore.
 * Success opens MainActivity on a fresh task, and any failure hides the overlay.
 */
package com.nornevik.nornevik.ui.register

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.repository.compressRepository.CompressListener
import com.nornevik.nornevik.repository.compressRepository.CompressRepository
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadListener
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadRepository
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import java.io.File

class RegistIntroductionFragment : BaseFragment(R.layout.fragment_regist_introduction),
    CompressListener,
    PhotoUploadListener {

    override fun onPhotoUploadSuccess(photoUri: String) {
        super.onPhotoUploadSuccess(photoUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TMApplication.getInstance().getUser {}

        (requireActivity() as? RegisterBaseActivity)?.let {
            it.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.title = ""
        }
    }

    override fun onStart() {
        super.onStart()

        (requireActivity() as? RegisterBaseActivity)?.startProgress(
            requireView().findViewById<View>(R.id.progressBar)?.findViewById(R.id.progressBar)!!,
            8,
            9
        )

        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }

        // Both the toolbar up arrow and the system back action navigate to the want-visit-country
        // screen instead of popping the back stack.
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegistIntroductionFragmentDirections.actionRegistIntroductionFragmentToRegisterWantVisitCountryFragment())
        }

        onBackClick {
            navigate(RegistIntroductionFragmentDirections.actionRegistIntroductionFragmentToRegisterWantVisitCountryFragment())
        }
    }

    /**
     * Both fields are saved into the user before super.onStop, while the view is still available.
     * onResume reads them back. A missing view stores an empty string.
     */
    override fun onStop() {
        getUser()?.oneMessage =
            requireView().findViewById<EditText>(R.id.etUserOneMessage)?.text?.toString() ?: ""
        getUser()?.introduction =
            requireView().findViewById<TextInputEditText>(R.id.tietInputAboutYou)?.text?.toString()
                ?: ""
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<EditText>(R.id.etUserOneMessage)?.setText(
            getUser()?.oneMessage ?: ""
        )

        requireView().findViewById<TextInputEditText>(R.id.tietInputAboutYou)?.setText(
            getUser()?.introduction ?: ""
        )
    }

    private fun onClickNext() {
        // Trimming with it <= ' ' strips spaces and control characters at both ends. Blank input
        // leaves the user's earlier value in place rather than clearing it.
        val oneMessageText =
            requireView().findViewById<TextInputLayout>(R.id.textInputTweet)?.editText?.text.toString()
                .trim { it <= ' ' }
        if (oneMessageText.isNotEmpty()) {
            getUser()?.oneMessage = oneMessageText
        }
        val aboutYouText =
            requireView().findViewById<TextInputLayout>(R.id.textInputAboutYou)?.editText?.text.toString()
                .trim { it <= ' ' }
        if (aboutYouText.isNotEmpty()) {
            getUser()?.introduction = aboutYouText
        }

        registerUser()
    }

    private fun registerUser() {
        val editTextUserOneMessage = requireView().findViewById<EditText>(R.id.etUserOneMessage)
        // An empty message shows the no_introduction error on textInputTweet and ends here, before
        // any compression, upload or Firestore call.
        if (TextUtils.isEmpty(editTextUserOneMessage?.text.toString())) {
            requireView().findViewById<TextInputLayout>(R.id.textInputTweet)?.error =
                getString(R.string.no_introduction)
            // Clears the error after 5000 ms. It uses view? rather than requireView, so nothing
            // throws if the fragment's view is gone by then.
            Handler().postDelayed({
                view?.findViewById<TextInputLayout>(R.id.textInputTweet)?.error = null
            }, 5000)
        } else {
            hideKeyboard()

            requireView().findViewById<View>(R.id.layoutProgress)
                ?.findViewById<ConstraintLayout>(R.id.layoutProgress)?.visibility = View.VISIBLE

            getUser()?.let { user ->
                user.setArraySearch()

                // updateList holds every photo index; for example, three photos give [0, 1, 2].
                // The same list object goes along with the avatar compression, so with no photos
                // the avatar job carries an empty list.
                val avatarList: MutableList<String> = ArrayList()
                val updateList: ArrayList<Int> = ArrayList()
                val photos = user.photos
                if (!photos.isNullOrEmpty() && photos.size > 0) {
                    for (i in 0 until photos.size)
                        updateList.add(i)
                    compressPhoto(photos, false, updateList)
                }
                avatarList.add(user.avatar)
                PhotoUploadRepository.setAvatarUpdated(Pair(true, false))

                // The avatar is always compressed with isAvatarUpdate set to true, so its result
                // always goes through uploadFromUri in onCompressSuccess.
                compressPhoto(avatarList, true, updateList)
            }
        }
    }

    private fun compressPhoto(
        list: List<String>,
        isAvatarUpdate: Boolean,
        updatePositionList: ArrayList<Int>
    ) {
        CompressRepository.compressPhotoWithLuban(
            list,
            isAvatarUpdate,
            updatePositionList,
            this
        )
    }

    private fun uploadFromUri(file: File, isAvatarUpdate: Boolean, updatePositionList: List<Int>) {
        getUser()?.let {
            // Passes the user's photos, or a new empty list when they are null, with the positions
            // to replace. This fragment receives the outcome as listener.
            PhotoUploadRepository.uploadFromUri(
                requireActivity(),
                it,
                file,
                isAvatarUpdate,
                updatePositionList,
                it.photos ?: ArrayList(),
                this
            )
        }

    }

    // CompressListener
    override fun onCompressSuccess(
        file: File,
        isAvatarUpdate: Boolean,
        updatePositionList: List<Int>
    ) {
        // Only a non-avatar result with no positions skips uploading and saves the user directly.
        // Every avatar result and every photo result with positions is uploaded first.
        if (updatePositionList.isEmpty() && !isAvatarUpdate) {
            putUser()
        } else {
            uploadFromUri(file, isAvatarUpdate, updatePositionList)
        }
    }

    // CompressListener
    override fun onCompressFailed() {
        showErrorSnack(getString(R.string.error_retry_later))
        registerNG()
    }

    private fun putUser() {

        // The FCM token from shared preferences is put on the user just before the Firestore
        // write, so the stored document includes it.
        getUser()?.setFcmToken(SharedPreferencesUtil.getInstance(requireContext())?.getFCMToken())

        getUser()?.let {
            FirebaseFirestoreUtils.getInstance()?.putNewUser(it,
                {
                    //登録成功
                    registerOK()
                },
                {
                    // On failure, this hides the progressRegister spinner, and registerNG then
                    // hides the whole overlay.
                    requireView().findViewById<View>(R.id.layoutProgress)
                        ?.findViewById<ProgressBar>(R.id.progressRegister)?.visibility = View.GONE
                    registerNG()
                })
        }

    }

    private fun registerOK() {
        //登録成功時
        requireView().findViewById<View>(R.id.layoutProgress)?.findViewById<TextView>(R.id.textView5)
            ?.setText(R.string.registering_done)

        // Waits 500 ms on the main looper so the done text can be seen. It then starts
        // MainActivity with NEW_TASK and CLEAR_TASK, which removes the registration screens from
        // the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }, 500L)

        // Runs right away, before the delayed launch. It resets state that the want-visit-country,
        // country and birthday screens hold at class level.
        resetStaticFields()
    }

    private fun resetStaticFields() {
        RegisterWantVisitCountryFragment.resetCountries()
        RegistCountryFragment.resetCountry()
        RegisterBirthdayFragment.resetDate()
    }

    private fun registerNG() {
        //登録失敗時
        requireView().findViewById<View>(R.id.layoutProgress)
            ?.findViewById<ConstraintLayout>(R.id.layoutProgress)?.visibility = View.GONE
    }

    //PhotoUploadListener
    override fun onPhotoUploadSuccess() {
        // Each completed upload goes on to putUser for the Firestore write.
        putUser()
    }

    //PhotoUploadListener
    override fun onPhotoUploadFailure() {
        showErrorSnack(getString(R.string.error_retry_later))
        registerNG()
    }
}
