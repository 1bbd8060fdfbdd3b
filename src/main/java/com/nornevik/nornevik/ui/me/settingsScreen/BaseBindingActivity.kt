package com.nornevik.nornevik.ui.me.settingsScreen

import com.nornevik.nornevik.HiltBaseActivity

/**
 * Base of the settings screen: a BaseActivity (progress overlay, error snack, keyboard helpers)
 * that holds its Hilt component, so the settings fragments can be injected.
 */
abstract class BaseBindingActivity : HiltBaseActivity()
