// Stand-in for the Jitsi Meet SDK (not served): the options a conference is joined with, kept as
// given.
package org.jitsi.meet.sdk

import java.net.URL

/**
 * Unlike the SDK's class, which is Parcelable, this stub is a plain class, so its options cannot
 * be written to a Parcel or passed in an Intent.
 */
class JitsiMeetConferenceOptions private constructor(
    val serverURL: URL?,
    val room: String?,
    val token: String?,
    val audioMuted: Boolean,
    val videoMuted: Boolean,
    val welcomePageEnabled: Boolean,
    val featureFlags: Map<String, Boolean>
) {
    class Builder {
        private var serverURL: URL? = null
        private var room: String? = null
        private var token: String? = null
        private var audioMuted = false
        private var videoMuted = false
        private var welcomePageEnabled = true
        private val featureFlags = mutableMapOf<String, Boolean>()

        fun setServerURL(url: URL) = apply { serverURL = url }
        fun setRoom(room: String) = apply { this.room = room }
        fun setToken(token: String) = apply { this.token = token }
        fun setAudioMuted(muted: Boolean) = apply { audioMuted = muted }
        fun setVideoMuted(muted: Boolean) = apply { videoMuted = muted }
        fun setWelcomePageEnabled(enabled: Boolean) = apply { welcomePageEnabled = enabled }
        fun setFeatureFlag(flag: String, value: Boolean) = apply { featureFlags[flag] = value }

        fun build() = JitsiMeetConferenceOptions(serverURL, room, token, audioMuted, videoMuted, welcomePageEnabled, featureFlags.toMap())
    }
}
