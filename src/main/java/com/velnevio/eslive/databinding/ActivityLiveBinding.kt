/*
 * Binds activity_live.xml by looking up each view once at construction; a missing id fails at once
 * through !!.
 */
package com.velnevio.eslive.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.velnevio.eslive.R
import com.velnevio.eslive.ui.live.LiveViewModel

/** activity_live.xml: the conference frame, the logo and the two banners. */
class ActivityLiveBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val mainFrame: FrameLayout = root.findViewById(R.id.mainFrame)!!
    val logo: ImageView = root.findViewById(R.id.logo)!!
    val bannerTop: ImageView = root.findViewById(R.id.bannerTop)!!
    val bannerBottom: ImageView = root.findViewById(R.id.bannerBottom)!!
    /**
     * Setting a view model marks the binding dirty and requests a rebind. No view reads it here,
     * because bindVariables is not overridden.
     */
    var viewmodel: LiveViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
}
