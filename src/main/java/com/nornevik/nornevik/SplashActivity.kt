/*
 * Runs the splash screen: it starts a one-time install-referrer lookup on a background thread,
 * animates the logo, and asks RemoteConfigUtils to read update and radius values from the injected
 * remote config. The referrer path goes from checkInstallReferrer through the single-thread
 * executor into the client's connection callback. That callback passes a found referrer string to
 * a campaign tracking receiver on the main looper and sets a preference flag so later launches
 * skip the lookup. Moving on to StartActivity happens only when the logo animation ends.
 */
package com.nornevik.nornevik

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nornevik.nornevik.utils.RemoteConfigUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Filled by injection during super.onCreate, so it is only read after that call in onCreate.
     */
    @Inject
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Kept as a field so the listener set below belongs to the same Animation that is started on
     * the logo view; it is null until animateLogo runs.
     */
    private var anim: Animation? = null

    // Used for AppReferrer PlayStore
    private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Key in this activity's own private preferences (getPreferences), not app-wide preferences,
     * marking that an OK referrer response was handled.
     */
    private val prefKey = "checkedInstallReferrer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Returns at once; the referrer work goes on in the executor while the animation and
        // remote config calls below proceed.
        checkInstallReferrer()

        animateLogo()

        RemoteConfigUtils.getUpdateSate(mFirebaseRemoteConfig, this)
        RemoteConfigUtils.getRadiusValues(mFirebaseRemoteConfig, this)
    }

    private fun checkInstallReferrer() {
        // The flag is set only on the OK path, so FEATURE_NOT_SUPPORTED, SERVICE_UNAVAILABLE or a
        // RemoteException leave it false and the lookup runs again on the next launch.
        if (getPreferences(MODE_PRIVATE).getBoolean(prefKey, false)) {
            return
        }

        val referrerClient = InstallReferrerClient.newBuilder(this).build()

        // The connection is started from the single background thread rather than from onCreate's
        // thread.
        backgroundExecutor.execute { getInstallReferrerFromClient(referrerClient) }
    }

    private fun getInstallReferrerFromClient(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails?
                        try {
                            // If reading the details throws RemoteException, the error goes to
                            // Crashlytics, the connection is closed and the flag stays unset.
                            response = referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            referrerClient.endConnection()
                            return
                        }

                        // A null response or null referrer string skips tracking, but the flag
                        // below is still set.
                        val referrerUrl: String? = response?.installReferrer
                        if (referrerUrl != null) {
                            trackInstallReferrer(referrerUrl)
                        }

                        // 情報は送信されるべきなのでフラグを立てる。
                        getPreferences(MODE_PRIVATE)
                            .edit()
                            .putBoolean(prefKey, true)
                            .apply()

                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        //API not available on the current Play Store app.
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        //Connection couldn't be established.
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    private fun trackInstallReferrer(referrerUrl: String) {
        // Posting to the main looper makes the receiver's onReceive run on the main thread, where
        // a broadcast receiver is normally called.
        Handler(mainLooper).post {
            // Intent を作成
            val referralReceiver = CampaignTrackingReceiver()

            // Builds the install-referrer action with a "referrer" extra and hands it straight to
            // the receiver instance instead of sending a broadcast.
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)

            referralReceiver.onReceive(applicationContext, intent)
        }
    }

    private fun animateLogo() {
        anim = AnimationUtils.loadAnimation(applicationContext, R.anim.splash)
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // This is the only place in this activity that navigates, so the app stays on the
            // splash screen until the animation finishes.
            override fun onAnimationEnd(animation: Animation) {
                val intent = Intent(this@SplashActivity, StartActivity::class.java)
                startActivity(intent)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        val logoView = findViewById<ImageView>(R.id.imageView2)
        logoView.startAnimation(anim)
    }
}
