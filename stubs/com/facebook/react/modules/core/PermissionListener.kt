// Stand-in for React Native's PermissionListener, as the Jitsi Meet SDK exposes it (not served).
package com.facebook.react.modules.core

fun interface PermissionListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
}
