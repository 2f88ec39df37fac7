// Stand-in for the Jitsi Meet SDK (not served): an activity that hosts a conference and asks for
// the permissions the SDK needs.
package org.jitsi.meet.sdk

import androidx.core.app.ActivityCompat
import com.facebook.react.modules.core.PermissionListener

interface JitsiMeetActivityInterface : ActivityCompat.OnRequestPermissionsResultCallback {
    fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener)
}
