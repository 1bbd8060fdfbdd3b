/*
 * Supplies a shared activity base that wraps each subclass layout in a common frame holding a
 * progress overlay, a snackbar anchor and a shimmer placeholder, and drives in-app updates through
 * the Play Core AppUpdateManager. setContentView must run first, since the progress, error,
 * shimmer and update helpers find their views in the frame it builds. onStartUpdate creates the
 * manager and picks the immediate or flexible flow from a priority. The flexible path registers
 * the install listener, which feeds the download bar and, once downloaded, offers an install
 * snackbar. onResume re-offers that snackbar and onDestroy detaches the listener, both only after
 * a manager exists.
 */
package com.nornevik.nornevik

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Request codes passed to startUpdateFlowForResult; onActivityResult tells the flows apart by
 * them.
 */
private const val UPDATE_FLEXIBLE = 2
private const val UPDATE_IMMEDIATE = 3

@Suppress("UNUSED")
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Stays null until onStartUpdate runs, so the resume check, listener calls and install action
     * do nothing before that.
     */
    private var appUpdateManager: AppUpdateManager? = null

    override fun setContentView(layoutResID: Int) {
        val inflater: LayoutInflater = layoutInflater
        // Inflated without attaching so the subclass layout can be added into cont_root before the
        // combined tree becomes the content view.
        val baseView: View = inflater.inflate(R.layout.activity_base, window.decorView as ViewGroup, false)
        val container: ViewGroup = baseView.findViewById<View>(R.id.cont_root) as ViewGroup
        inflater.inflate(layoutResID, container, true)
        super.setContentView(baseView)

        // The overlay starts hidden; the base layout must contain progressLay because the lookup
        // result is used directly.
        val mProgressLayout = findViewById<RelativeLayout>(R.id.progressLay)
        mProgressLayout.visibility = View.GONE
    }

    /**
     * Holds the last error snackbar so dismissErrorSnack can close it; each new error replaces the
     * reference.
     */
    private var snackBar: Snackbar? = null

    fun showErrorSnack(error: String) {
        showErrorSnack(error, findViewById(R.id.constraintLayout))
    }

    /*
     * Error methods
     */

    private fun showErrorSnack(error: CharSequence, constraintLayout: ConstraintLayout) {
        // Indefinite duration keeps the message up until the empty action is tapped, which
        // dismisses it, or dismissErrorSnack is called.
        snackBar = Snackbar
                .make(constraintLayout, error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.app_error_dismiss) { }

        snackBar?.view?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        snackBar?.setActionTextColor(ContextCompat.getColor(this, R.color.black))
        val snackBarView = snackBar?.view
        var textView: TextView? = null
        if (snackBarView != null) {
            // Looks up Material's own snackbar text view to recolour it and let long errors wrap
            // to ten lines.
            textView = snackBarView.findViewById(R.id.snackbar_text)
        }
        textView?.setTextColor(ContextCompat.getColor(this, R.color.black))
        textView?.maxLines = 10
        snackBar?.show()
    }

    /**
     * Returns null when no error snackbar has been shown yet.
     */
    fun dismissErrorSnack(): Unit? {
        return snackBar?.dismiss()
    }


    fun showProgressView() {
        val mProgressLayout = findViewById<RelativeLayout>(R.id.progressLay)
        mProgressLayout.visibility = View.VISIBLE
    }

    fun hideProgressView() {
        val mProgressLayout = findViewById<RelativeLayout>(R.id.progressLay)
        mProgressLayout.visibility = View.GONE
    }

    /**
     * Registered only by the flexible path; reports download progress, and once the download
     * completes it prompts installation, unregisters itself and hides the bar.
     */
    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            displayUpdateProgress(state.bytesDownloaded(), state.totalBytesToDownload())
        }

        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            popupSnackbarForCompleteUpdate()
            unregisterListener()
            val progressBarHorizontal = findViewById<ProgressBar>(R.id.progressBarHorizontal)
            progressBarHorizontal.visibility = View.GONE
        }
    }

    fun onStartUpdate(updatePriority: Int) {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Example: priority 4 or 5 takes the immediate flow, 2 or 3 the flexible one, and 0 or 1
        // does nothing, though a manager is still created.
        when {
            updatePriority > 3 //Immediate
            -> appUpdateManager?.let { requestImmediateUpdate(it) }
            updatePriority > 1 //Flexible
            -> appUpdateManager?.let { requestFlexibleUpdate(it) }
            else -> {
            }
        }
    }

    private fun requestImmediateUpdate(appUpdateManager: AppUpdateManager) {
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // For a flexible update, use AppUpdateType.FLEXIBLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                        // Pass the info that is returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request.
                        this,
                        // Include a request code to later monitor this update request.
                        UPDATE_IMMEDIATE)
            }
        }
    }

    private fun requestFlexibleUpdate(appUpdateManager: AppUpdateManager) {
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // The listener is registered before the flow starts, so install-state callbacks
                // from the flow reach it.
                registerInstallListener()
                appUpdateManager.startUpdateFlowForResult(
                        // Pass the info that is returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        // The current activity making the update request.
                        this,
                        // Include a request code to later monitor this update request.
                        UPDATE_FLEXIBLE)
            }
        }
    }

    private fun displayUpdateProgress(bytesDownloaded: Long, totalBytesToDownload: Long) {
        // Returns quietly when the current layout has no progressLay; byte counts are narrowed to
        // Int for the bar, so 300 of 1200 bytes fills a quarter.
        val mProgressLayout = findViewById<RelativeLayout>(R.id.progressLay) ?: return
        val progressBarHorizontal = findViewById<ProgressBar>(R.id.progressBarHorizontal)
        progressBarHorizontal.visibility = View.VISIBLE
        progressBarHorizontal.max = totalBytesToDownload.toInt()
        progressBarHorizontal.progress = bytesDownloaded.toInt()
    }

    private fun registerInstallListener() {
        appUpdateManager?.registerListener(listener)
    }

    private fun unregisterListener() {
        appUpdateManager?.unregisterListener(listener)
    }

    private fun popupSnackbarForCompleteUpdate() {
        // Built anew on each call, so both onResume and the listener can show it; tapping Install
        // asks the manager to finish the update, which restarts the app.
        val updateSnackBar = Snackbar.make(findViewById<ConstraintLayout>(R.id.constraintLayout),
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE)

        updateSnackBar.setAction(getString(R.string.install)) { appUpdateManager?.completeUpdate() }
        updateSnackBar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        updateSnackBar.show()
    }

    /**
     *Shimmer Loading
     */
    fun showShimmerView(){
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
    }

    fun hideShimmerView(){
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).hideShimmer()
    }

    override fun onResume() {
        super.onResume()

        // Checks that the update is not stalled during 'onResume()'.
        // However, you should execute this check at all app entry points.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            // If the update is downloaded but not installed,
            // notify the user to complete the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }

        }

    }

    override fun onDestroy() {
        // Does nothing if no manager was ever created.
        unregisterListener()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only the flexible flow is retried: any result other than OK or CANCELED is logged
            // and the flexible check re-runs with a newly created manager; immediate results are
            // ignored here.
            UPDATE_FLEXIBLE -> if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
                Log.i("BaseActivity", "Update flow failed! Result code: $resultCode")
                requestFlexibleUpdate(AppUpdateManagerFactory.create(this))
            }
        }
    }

    fun hideKeyboard() {
        val focusedView = currentFocus

        // Without a focused view there is no window token, so the call is skipped.
        if (focusedView != null) {
            val imm: InputMethodManager = getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }
}
