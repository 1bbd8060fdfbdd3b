package com.nornevik.nornevik.ui.users

import androidx.annotation.LayoutRes
import com.nornevik.nornevik.BaseFragment

/**
 * Base of the users tab: a BaseFragment built with its layout.
 */
abstract class MainBaseFragment(@LayoutRes resId: Int) : BaseFragment(resId)
