/*
 * Fragment counterpart of the base activity: the same permission list, a toast helper that takes
 * the gravity as a parameter, and a status bar hider that acts on the host activity's window.
 */
package com.velnevio.eslive.ui.base

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velnevio.eslive.R

abstract class BaseFragment : Fragment() {
    var permissionsAll = 1
    var permissionToUseCameraAccepted = false
    val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.USE_SIP,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.INTERNET
    )

    /**
     * Builds a new Toast on every call. requireView throws if the fragment's view has not been
     * created yet or has already been destroyed.
     */
    fun setToast(msg: String, gravity: Int) {
        val inflater = layoutInflater
        val layout = inflater.inflate(
            R.layout.custom_toast,
            requireView().findViewById<ViewGroup>(R.id.custom_toast_container)
        )
        val text: TextView = layout.findViewById<View>(R.id.text) as TextView
        text.text = msg
        val toast = Toast(context)
        toast.setGravity(gravity, 0, 40)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    fun hideStatusBar() {
        // Does nothing while the fragment is not attached to an activity.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
