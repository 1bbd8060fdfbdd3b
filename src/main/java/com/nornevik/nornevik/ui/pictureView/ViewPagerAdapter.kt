/*
 * Pager adapter that makes a fresh PictureViewFragment for each list entry; only the visible page
 * is resumed, and pages leaving the offscreen range are removed with their state saved.
 */
package com.nornevik.nornevik.ui.pictureView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private val list: List<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return PictureViewFragment.newInstance(list[position])
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Titles count from one: position 0 gives "1".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return (position + 1).toString()
    }

}
