// Stand-in for the Jitsi Meet SDK's activity delegate (not served): the host activity's lifecycle
// calls, which only the SDK's React host would use, and the permission requests it routes.
package org.jitsi.meet.sdk

import android.app.Activity
import android.content.Intent
import com.facebook.react.modules.core.PermissionListener

object JitsiMeetActivityDelegate {
    private var permissionListener: PermissionListener? = null

    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    @JvmStatic
    fun onBackPressed() {}

    @JvmStatic
    fun onHostDestroy(activity: Activity) {}

    @JvmStatic
    fun onHostResume(activity: Activity) {}

    @JvmStatic
    fun onHostPause(activity: Activity) {}

    @JvmStatic
    fun onNewIntent(intent: Intent?) {}

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, listener: PermissionListener) {
        permissionListener = listener
        activity.requestPermissions(permissions, requestCode)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults) == true) {
            permissionListener = null
        }
    }
}
