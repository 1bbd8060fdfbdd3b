/*
 * Full-screen activity that pages through pictures, starting at the chosen one: it hides the
 * system bars, reads the list and the selected entry from the intent extras and gives the list to
 * ViewPagerAdapter.
 */
package com.nornevik.nornevik.ui.pictureView

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.nornevik.nornevik.R
import dagger.hilt.android.AndroidEntryPoint

const val PICTURES_LIST = "picturesList"
const val SELECTED_PICTURE = "selectedPicture"

@AndroidEntryPoint
class PicturesActivity : Hilt_PicturesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pictures)

        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE


        val selectedPicture: String? = intent?.getStringExtra(SELECTED_PICTURE)
        val pictureList: ArrayList<String>? = intent?.getStringArrayListExtra(PICTURES_LIST)

        // Without both extras the pager gets no adapter and stays empty.
        if (selectedPicture != null && pictureList != null) {
            val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, pictureList)
            val viewPager: ViewPager = findViewById(R.id.picturesViewPager)
            viewPager.adapter = viewPagerAdapter
            // indexOf picks the first match, so b in [a, b, c] opens page 1; an absent entry gives
            // -1, which ViewPager clamps to page 0.
            viewPager.currentItem = pictureList.indexOf(selectedPicture)

        }
    }
}
