package com.nornevik.nornevik.ui.builling
