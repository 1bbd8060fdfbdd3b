/*
 * Gives fragments one place to reach the host BaseActivity's progress, error snackbar and keyboard
 * helpers, plus the application-wide user, back handling and guarded navigation. The progress and
 * snackbar helpers forward only when lifecycleActivity is non-null and is a BaseActivity, so in
 * any other host they do nothing.
 */
package com.nornevik.nornevik

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.nornevik.nornevik.model.User

abstract class BaseFragment(@LayoutRes resId: Int) : LifecycleActivityFragment(resId) {

    val application: TMApplication
        get() = TMApplication.getInstance()

    /**
     * Progress Methods
     */

    fun showProgressView() {
        lifecycleActivity?.let { activity ->
            (activity as? BaseActivity)?.showProgressView()
        }
    }

    fun hideProgressView() {
        lifecycleActivity?.let { activity ->
            (activity as? BaseActivity)?.hideProgressView()
        }
    }

    fun showErrorSnack(error: String) {
        lifecycleActivity?.let { activity ->
            (activity as? BaseActivity)?.showErrorSnack(error)
        }
    }

    fun dismissErrorSnack() {
        lifecycleActivity?.let { activity ->
            (activity as? BaseActivity)?.dismissErrorSnack()
        }
    }

    /**
     *Navigation Back Click
     */
    fun onBackClick(func:() -> Unit) {
        // The callback is enabled at once and bound to viewLifecycleOwner, so it is removed when
        // the fragment's view is destroyed; calling this before the view exists throws.
        val  onBackPressedCallback =   object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
             func()
            }
        }

        lifecycleActivity?.let { activity ->
            activity.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }

    fun getUser(): User? {
        return TMApplication.getInstance().user
    }

    /**
     * Returns a fresh placeholder User whose name and id are both "Unknown".
     */
    fun getUnknownUser() :User{
        val user = User()
        user.name = "Unknown"
        user.id = "Unknown"
        return user
    }

    /**
     * Keyboard
     */

    fun hideKeyboard() {
        (requireActivity() as? BaseActivity)?.hideKeyboard()
    }

    fun showKeyboardForView(view: EditText) {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun navigate(destination: NavDirections): Unit? {
        val navController = NavHostFragment.findNavController(this)
        // Returns null without navigating when the current destination has no action with this id,
        // instead of letting navigate throw IllegalArgumentException.
        navController.currentDestination?.getAction(destination.actionId) ?: return null
        return navController.navigate(destination)
    }
}
