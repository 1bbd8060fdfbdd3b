/*
 * Shows a five-page introduction carousel whose panels are built at runtime from numbered drawable
 * and string resources, then starts a Firebase UI sign-in flow when the start button is tapped.
 * onCreate sets the layout, starts a repeating slide animation on the intro image and fills the
 * foreground banner with the panels. The sign-in result comes back through onActivityResult. That
 * method loads the user's Firestore document, stores a User on the shared application object, and
 * opens the main screen for an existing record or registration for a new one.
 */
package com.nornevik.nornevik.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cn.bingoogolapple.bgabanner.BGABanner
import com.facebook.login.LoginManager
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.register.RegisterBaseActivity
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntroductionActivity : Hilt_IntroductionActivity() {

    /**
     * Shared application singleton; the signed-in User is written here so later screens can read
     * it.
     */
    private var application = TMApplication.getInstance()
    /**
     * Main-looper handler, so the delayed animation runs on the UI thread; onDestroy removes all
     * of its pending callbacks.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    companion object {
        // Request code matched in onActivityResult to pick out the sign-in result.
        private const val RC_SIGN_IN = 1
        private val TAG: String = IntroductionActivity::class.java.getSimpleName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first because it calls setContentView, and processLogic looks up the
        // banner in that layout.
        initView()
        processLogic()
    }

    private fun initView() {
        setContentView(R.layout.activity_introduction)
        animateButton()
        val btnStartApp: Button? = findViewById(R.id.btn_guide_enter)
        btnStartApp?.setOnClickListener { onClickStartBtn() }
    }

    private fun animateButton() {
        val imageViewStartButton = findViewById<ImageView>(R.id.introButton)
        // Moves the image 1000 pixels right of its own position over one second, with no vertical
        // movement; fillAfter keeps it at the end position instead of snapping back.
        val translateAnimation = TranslateAnimation(0F, 1000F, 0F, 0F)
        translateAnimation.duration = 1000
        translateAnimation.fillAfter = true
        imageViewStartButton.startAnimation(translateAnimation)
        // 15秒ごとにアニメーションを繰り返す
        animationHandler.postDelayed({
            // Each run posts the next one, so the chain keeps going until onDestroy clears
            // animationHandler.
            animateButton()
        }, 15000)
    }

    private fun processLogic() {
        val slideViews: MutableList<View?> = ArrayList()
        // Drives both the loop and the first/last-page styling checks, so resources with suffixes
        // 1 through this number are looked up.
        val numberPages = 5
        val resources = this.resources
        for (i in 1..numberPages) {
            // 写真の入ってないパネルをinflate
            val slideView = View.inflate(applicationContext, R.layout.activity_introduction_slide, null)

            // 映画フイルムのイメージの表示切り替え　1，5ページのみ表示
            val visibility = if (i == 1 || i == numberPages ) View.VISIBLE else View.GONE
            val filmImageView = slideView.findViewById<ImageView>(R.id.introFilmImageView)
            filmImageView.visibility = visibility

            // イントロ画像セット
            val imageView = slideView.findViewById<ImageView>(R.id.introImageView)
            // Resources are found by name; for example, page 3 uses drawable intro_3, string
            // main_concept_3 and string sub_concept_3.
            val imageResId = resources.getIdentifier("intro_$i", "drawable", packageName)
            imageView.setImageResource(imageResId)

            // 大見出しテキストセット
            val textMainConcept: TextView = slideView.findViewById(R.id.textViewMain)
            val mainConceptResId = resources.getIdentifier("main_concept_$i", "string", packageName)
            textMainConcept.setText(mainConceptResId)

            // 説明文セット (1，5ページは色、5ページはサイズ/FONTを変える)
            val textSubConcept: TextView = slideView.findViewById(R.id.textViewSub)
            // Pages 1 and 5 get white text, while pages 2 to 4 use chat_text.
            val color = if (i == 1 || i == numberPages)
                ContextCompat.getColor(this, R.color.white)
            else
                ContextCompat.getColor(this, R.color.chat_text)

            // Only the last page gets the 32sp size and the rounded font; the colour chosen above
            // is still applied to it afterwards.
            if (i == numberPages) {
                textSubConcept.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                textSubConcept.typeface = ResourcesCompat.getFont(this, R.font.mplus_rounded1c_medium)
            }
            textSubConcept.setTextColor(color)
            val subConceptResId = resources.getIdentifier("sub_concept_$i", "string", packageName)
            textSubConcept.setText(subConceptResId)
            slideViews.add(slideView)
        }
        val guideViewPagerForeground = findViewById<BGABanner?>(R.id.banner_guide_foreground)
        // Panels are added in loop order, so page 1 is the first one shown.
        guideViewPagerForeground?.setData(slideViews)
    }

    override fun onResume() {
        super.onResume()
        // Looked up and recoloured on every resume, not only when the activity is created.
        val guideViewPagerBackground = findViewById<BGABanner?>(R.id.banner_guide_background)
        // 背景を白に
        guideViewPagerBackground?.setBackgroundResource(android.R.color.white)
    }

    override fun onDestroy() {
        animationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // 戻るボタンを押したときにoverride
    override fun onBackPressed() {
        // トップホームへ戻る
        val intent = Intent()
        // super.onBackPressed is not called, so this activity is not finished; an ACTION_MAIN
        // intent with CATEGORY_HOME brings up the launcher instead.
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    private fun onClickStartBtn() {
        // Facebookのログイン状態を手動でlogoutする
        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut()
        }
        // Offered sign-in methods are email without a required name, phone, Google and Facebook.
        val providers = listOf(
            AuthUI.IdpConfig.EmailBuilder().setRequireName(false).build(),
            AuthUI.IdpConfig.PhoneBuilder().build(),
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.FacebookBuilder().build()
        )
        // The sign-in screen's result returns to onActivityResult under RC_SIGN_IN.
        startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setIsSmartLockEnabled(false)
                .setTheme(R.style.LoginTheme)
                .setTosAndPrivacyPolicyUrls(
                    "https://app.example/terms_of_use.html",
                    "https://app.example/privacy_policy.html"
                )
                .setLogo(R.drawable.logo_owl_moon)
                .setAlwaysShowSignInMethodScreen(false)
                .build(),
            RC_SIGN_IN
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // Parsed before branching, although only the cancel branch reads it; it is null when
            // the intent carries no IdpResponse.
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == RESULT_OK) {
                val auth = FirebaseAuth.getInstance()
                val fbUser = auth.currentUser
                // Null when no Firebase user is signed in or when
                // FirebaseFirestoreUtils.getInstance() returns null; in either case nothing
                // further happens on this path.
                val userRef = fbUser?.let { FirebaseFirestoreUtils.getInstance()?.getUserRef(it) }

                if( userRef != null ) {
                    userRef.get().addOnSuccessListener { document: DocumentSnapshot ->
                        if (document.exists()) {
                            // 登録済みの場合
                            Log.d(TAG,"DB登録済")
                            // The stored document is mapped to User and set on the application
                            // before MainActivity starts, so the next screen can find it there.
                            val user = document.toObject(User::class.java)
                            application.user = user
                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                        } else {
                            // 未登録の場合
                            Log.d(TAG,"DB未登録")
                            // For a new user only the Firebase uid is set; every other field keeps
                            // User's defaults for the registration screen.
                            val user = User()
                            user.id = fbUser!!.uid
                            application.user = user
                            val intent = Intent(this, RegisterBaseActivity::class.java)
                            startActivity(intent)
                        }
                    }.addOnFailureListener { e ->
                        Log.e(TAG, "${e.message}")
                        // Read failures are logged and shown as a generic auth error snackbar, and
                        // the user stays on this screen.
                        showErrorSnack(getString(R.string.auth_error))
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancel without a response returns silently, with no error shown.
                if (response == null) return
                Log.e(TAG, "${response.error}")
                // 禁止ユーザーの場合の処理
                if (response.error != null && response.error!!.errorCode == ErrorCodes.ERROR_USER_DISABLED) {
                    // Disabled accounts get a dialog with the banned-user message and an empty
                    // dismiss action; any other error falls through to the snackbar.
                    Utils.showNoActionDialog(this,getString(R.string.banned_user_message)) {}
                } else {
                    showErrorSnack(getString(R.string.auth_error))
                }
            }
        }
    }
}
