/*
 * Runs the app by hand under Robolectric and prints what a user would see. main turns its
 * arguments into system properties, because start runs inside Robolectric's sandbox and can only
 * read them from there. start launches the app on the picture and then polls for the given number
 * of seconds. On each pass it follows started intents, prints the screen tree when it has changed,
 * and prints any new toast and any new server post. The three counters in start remember what has
 * been printed so far.
 */
package com.velnevio.eslive

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import kotlin.system.exitProcess

/**
 * Starts the app as a user would and prints what the screen shows as it goes on. Not run by
 * `mvn test` (its name doesn't end in Test):
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.velnevio.eslive.Launch -Dexec.args="picture.png [seconds]"
 */
@RunWith(ProvidersRunner::class)
class Launch {
    @Test
    fun start() {
        // main() runs outside Robolectric's sandbox: its arguments come in as settings.
        val picture = System.getProperty("eslive.launch.picture")!!
        // For example, the default "20" gives a limit of 20 * 1000 = 20000 ms at the runUntil call
        // below.
        val seconds = System.getProperty("eslive.launch.seconds")!!.toLong()
        var activity: Activity = AppDriver.launch(picture)
        println("web service stand-in at ${AppDriver.server.baseUrl}, camera films $picture")
        // Together with posts and toasts, this holds what was last printed, so each pass prints
        // only what is new.
        var shown = ""
        var posts = 0
        var toasts = 0
        // The block always answers false, so the wait never ends early and the run lasts the full
        // time.
        AppDriver.runUntil(seconds * 1000L) {
            // An intent for this app's own package replaces the activity being described; any
            // other intent, such as a browser link, is only printed.
            AppDriver.nextStarted()?.let { intent ->
                if (intent.component?.packageName == activity.packageName) {
                    activity = AppDriver.start(intent)
                } else {
                    println("opens ${intent.action} ${intent.data}")
                }
            }
            val screen = describe(activity)
            if (screen != shown) {
                shown = screen
                println("== screen\n$screen")
            }
            // If two toasts appear within one pass, the count jumps by two but only the latest
            // toast is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount()
                println("toast: ${AppDriver.lastToast()}")
            }
            // drop(posts) skips the posts already printed on earlier passes.
            AppDriver.server.posts.drop(posts).forEach { println("posted to ${it.first}: ${it.second}") }
            posts = AppDriver.server.posts.size
            false
        }
    }

    private fun describe(activity: Activity): String {
        // If destination fails for this activity, the heading is printed without the " at" part.
        val destination = runCatching { AppDriver.destination(activity) }.getOrNull()
        val where = destination?.let { " at " + activity.resources.getResourceEntryName(it) } ?: ""
        return "${activity.javaClass.simpleName}$where\n" + dump(activity.window.decorView, "  ")
    }

    private fun dump(v: View, indent: String): String {
        if (v.visibility != View.VISIBLE) return ""
        // An id whose top byte is zero, such as one from View.generateViewId, has no resource
        // name. runCatching leaves out any other name that cannot be looked up.
        val id = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Each level of children is indented two more spaces. Because of the check above, a hidden
        // view drops its whole subtree.
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent  ") } } ?: ""
        return "$indent${v.javaClass.simpleName}$id$text\n$children"
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("eslive.launch.picture", args.getOrNull(0) ?: "stubs/data/qr-demo-chat.png")
            System.setProperty("eslive.launch.seconds", args.getOrNull(1) ?: "20")
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(Launch::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)   // Robolectric leaves non-daemon threads behind
        }
    }
}
