package com.velnevio.eslive.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** activity_media_recording.xml: no views by id, no variables. */
class ActivityMediaRecordingBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)
