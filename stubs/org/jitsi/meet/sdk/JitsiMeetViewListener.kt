// Stand-in for the Jitsi Meet SDK (not served): what a conference view reports.
package org.jitsi.meet.sdk

interface JitsiMeetViewListener {
    fun onConferenceWillJoin(map: MutableMap<String, Any>?)
    fun onConferenceJoined(map: MutableMap<String, Any>?)
    fun onConferenceTerminated(map: MutableMap<String, Any>?)
}
