package com.nornevik.nornevik.ui.me.settingsScreen

import com.nornevik.nornevik.BaseActivity

/**
 * Base of the settings screen: a BaseActivity (progress overlay, error snack, keyboard helpers).
 */
abstract class BaseBindingActivity : BaseActivity()
