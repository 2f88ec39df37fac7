/*
 * Shared base for activities that shows messages in a custom toast layout, can hide the status
 * bar, and checks whether a list of runtime permissions has been granted. One Toast instance is
 * kept per activity and reused across setToast calls. setToast creates that Toast itself when the
 * persistable onCreate did not run.
 */
package com.velnevio.eslive.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.velnevio.eslive.R

abstract class BaseActivity : AppCompatActivity() {
    private var toast: Toast? = null
    var permissionsAll = 1
    /**
     * Eleven permissions that subclasses can pass to hasPermissions with the spread operator.
     */
    val permissions = arrayOf(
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

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        toast = Toast(this)
    }

    fun setToast(msg: String) {
        // The persistable onCreate is only called for persistable activities
        if (toast == null) {
            toast = Toast(this)
        }
        val inflater = layoutInflater
        // When custom_toast_container exists in the current layout, inflate attaches the toast
        // layout to it and returns the container, so the text lookup below searches that
        // container. Otherwise the newly inflated layout itself is returned.
        val layout = inflater.inflate(
            R.layout.custom_toast,
            findViewById<ViewGroup>(R.id.custom_toast_container)
        )
        val text: TextView = layout.findViewById<View>(R.id.text) as TextView
        text.text = msg
        toast?.setGravity(Gravity.CENTER, 0, 40)
        toast?.duration = Toast.LENGTH_SHORT
        toast?.view = layout
        toast?.show()
    }

    fun hideStatusBar() {
        // Sets only the fullscreen flag, which clears any other system UI visibility flags set
        // before.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    companion object {
        /**
         * Returns false at the first permission not granted and true otherwise, also for a null
         * context or an empty list. For example, CAMERA granted but USE_SIP denied gives false.
         */
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            if (context != null) {
                for (p in permissions) {
                    if (ActivityCompat.checkSelfPermission(context, p) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
