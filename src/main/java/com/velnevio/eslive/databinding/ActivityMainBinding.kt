package com.velnevio.eslive.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** activity_main.xml: the nav host only. */
class ActivityMainBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)
