package com.velnevio.eslive

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import webservice.EventWebService
import java.io.File
import java.time.Duration

/**
 * Runs the app as its user would under Robolectric: the web-service stand-in serves
 * stubs/data/service.json, the camera stand-in films a picture, MainActivity starts from the
 * manifest's launcher, and the activities the app starts are started in turn.
 */
object AppDriver {
    val server: EventWebService by lazy {
        EventWebService(File("stubs/data/service.json")).also { System.setProperty("eslive.baseUrl", it.baseUrl) }
    }

    /** Points the camera at a picture file (a name in stubs/data/ or a path). */
    fun film(picture: String) {
        val inData = File("stubs/data", picture)
        System.setProperty(ProcessCameraProvider.PICTURE, (if (inData.isFile) inData else File(picture)).path)
    }

    fun launch(picture: String): Activity {
        server
        film(picture)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent).also { allowPermissions(it) }
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user taps Allow on the permission dialog. */
    fun allowPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Lets the app run (main looper, its clock, and the threads it waits for) until [done] or [millis] pass. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }

    /** The next activity the app started, permission requests aside, or null. */
    fun nextStarted(): Intent? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return if (intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) nextStarted() else intent
    }

    fun navController(activity: Activity) = (activity as FragmentActivity).findNavController(R.id.nav_host_fragment)

    fun destination(activity: Activity): Int? = navController(activity).currentDestination?.id

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** The texts of the last toast shown, or null. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()
}
