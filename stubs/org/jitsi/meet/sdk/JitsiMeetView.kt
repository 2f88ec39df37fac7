// Stand-in for the Jitsi Meet SDK's conference view (not served; the conference server is not
// rebuilt): join() reports will-join and joined to the listener after it returns, as a server's
// answer would arrive; leave(), the hang-up, reports terminated.
package org.jitsi.meet.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class JitsiMeetView(context: Context) : View(context) {
    private val handler = Handler(Looper.getMainLooper())
    var listener: JitsiMeetViewListener? = null

    /** The options of the conference joined last. */
    var options: JitsiMeetConferenceOptions? = null
        private set

    fun join(options: JitsiMeetConferenceOptions) {
        this.options = options
        val map = mutableMapOf<String, Any>("url" to "${options.serverURL}/${options.room}")
        handler.post {
            listener?.onConferenceWillJoin(map)
            listener?.onConferenceJoined(map)
        }
    }

    fun leave() {
        val map = mutableMapOf<String, Any>("url" to "${options?.serverURL}/${options?.room}")
        options = null
        handler.post { listener?.onConferenceTerminated(map) }
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }
}
