/*
 * Hosts a three-page swipeable users list with a filter button, and tab titles come from the all,
 * online and onMap strings. The pager adapter creates one UsersFragment per position and records
 * it in fragmentMap. onActivityResult uses that map to pass a returned Filters object to the page
 * on screen. A shine overlay is animated in a loop that onResume starts and onPause cancels
 * through the shared handler.
 */
package com.nornevik.nornevik.ui.users

import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R

class UsersMainFragment : BaseFragment(R.layout.fragment_users_main) {

    /**
     * Maps each page position to the fragment created for it; createFragment adds entries and
     * replaces one if a position is created again.
     */
    private val fragmentMap = HashMap<Int, UsersFragment>()

    private val handler = Handler()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pagerAdapter = UsersSlidePagerAdapter(this)
        // The adapter must be set before TabLayoutMediator.attach below, which fails on a pager
        // that has no adapter.
        requireView().findViewById<ViewPager2>(R.id.contentViewPager)?.adapter = pagerAdapter

        // Indexed by page position, so this order must match the position-to-type mapping in
        // createFragment.
        val tabs = arrayOf(getString(R.string.all), getString(R.string.online), getString(R.string.onMap))
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout),
            requireView().findViewById<ViewPager2>(R.id.contentViewPager)
        ) { tab, position ->
            tab.text = tabs[position]
            // Only the tab at position 1 gets an icon, a small circle tinted with the online
            // indicator colour. API 29 and later use BlendModeColorFilter, and older versions use
            // the PorterDuff setter.
            if (position == 1) {
                tab.setIcon(R.drawable.ic_circle_green_small)
                tab.icon.let { icon ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        icon?.colorFilter = BlendModeColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.online_indicator
                            ), BlendMode.SRC_ATOP
                        )
                    } else {
                        icon?.setColorFilter(
                            ContextCompat.getColor(requireContext(), R.color.online_indicator),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
            }
        }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        requireView().findViewById<ImageButton>(R.id.btnFilter).setOnClickListener {
            // Opens the filters screen through the activity's nav host, passing an empty language
            // and an empty array.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                UsersMainFragmentDirections.actionNavigationUsersToUsersFiltersFragment(
                    "",
                    emptyArray()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        animateButton()
    }

    override fun onPause() {
        // Passing null removes every pending callback, which ends the animateButton loop until
        // onResume starts it again.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    // Slides the shine overlay across the button and repeats every 5 seconds
    private fun animateButton() {
        // Moves the shine 1000 pixels to the right over 1500 ms, and fillAfter leaves it at the
        // end position until the next run starts again from 0.
        TranslateAnimation(
            0f,
            1000f,
            0f,
            0f).apply {
            duration = 1500
            fillAfter = true
            view?.findViewById<ImageView>(R.id.shine)?.startAnimation(this)
        }
        // The method reschedules itself, so after a resume the shine runs at 0 s, 5 s, 10 s and so
        // on until onPause clears the handler.
        handler.postDelayed({
            animateButton()
        }, 5000)
    }

    private inner class UsersSlidePagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = NUM_PAGES

        override fun createFragment(position: Int): Fragment {
            // Position 1 maps to Online, 2 to OnMap, and any other value, including 0, to All.
            val type = when (position) {
                1 -> UsersFragment.Type.Online
                2 -> UsersFragment.Type.OnMap
                else -> UsersFragment.Type.All
            }
            return UsersFragment(type).also {
                fragmentMap[position] = it
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER) {
                val filters = data?.getSerializableExtra(FILTERS) as Filters
                filters.let {
                    // fragmentMap only holds pages created by this instance. A page restored from
                    // saved state is found instead by the tag FragmentStateAdapter gives it, "f"
                    // plus its item id, which by default is the position.
                    val current = requireView().findViewById<ViewPager2>(R.id.contentViewPager).currentItem
                    (fragmentMap[current] ?: childFragmentManager.findFragmentByTag("f$current") as? UsersFragment)?.onFilter(it)
                }
            }
        }
    }

    companion object {
        private const val NUM_PAGES = 3
        const val REQUEST_CODE_FILTER = 100
        const val FILTERS = "filters"
    }
}
