/*
 * Hosts an embedded Jitsi Meet conference set up from the EsLiveBaseApi navigation argument, and
 * rotates banner images above it. onCreate inflates the binding, gets LiveViewModel, builds the
 * conference options, joins inside a JitsiMeetView placed in mainFrame, then starts the banner
 * loop on lifecycleScope. Lifecycle, back-press, intent and permission callbacks are forwarded to
 * JitsiMeetActivityDelegate so the React-based SDK tracks the host activity. Conference join and
 * termination events are recorded as participant state through the view model, and termination
 * opens MainActivity. viewModel is lateinit, so onCreate must run before any listener callback.
 */
package com.velnevio.eslive.ui.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.velnevio.eslive.R
import com.velnevio.eslive.data.models.participants.RecordParticipants
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import com.velnevio.eslive.databinding.ActivityLiveBinding
import com.velnevio.eslive.logging.FireBaseLog
import com.velnevio.eslive.ui.main.MainActivity
import com.facebook.react.modules.core.PermissionListener
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetActivityInterface
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetView
import org.jitsi.meet.sdk.JitsiMeetViewListener
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL

class LiveActivity : FragmentActivity(), JitsiMeetActivityInterface,
    JitsiMeetViewListener {

    /**
     * Nullable so onDestroy can drop the binding; the binding getter throws if it is read after
     * that.
     */
    private var _binding: ActivityLiveBinding? = null

    private val binding get() = _binding!!
    private val args: LiveActivityArgs by navArgs()
    private lateinit var viewModel: LiveViewModel
    private var jitsiView: JitsiMeetView? = null

    private var apiId = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(this, R.layout.activity_live)

        viewModel = ViewModelProvider(this).get(LiveViewModel::class.java)

        binding.lifecycleOwner = this
        // Only bannerTop is driven by the rotation loop; the logo and bottom banner stay hidden.
        binding.logo.visibility = View.GONE
        binding.bannerBottom.visibility = View.GONE



        binding.viewmodel = viewModel
        // Create the JitsiMeetView

        jitsiView = JitsiMeetView(this)

        viewModel.videoChatConfig = args.videoChat
        // LiveActivityArgs defaults videoChat to null, so launching without that argument throws a
        // NullPointerException here.
        onStartLive(args.videoChat!!)

        initBanners(args.videoChat!!)
    }


    private fun onStartLive(api: EsLiveBaseApi) {
        // Build options object for joining the conference.

        val serverUrl: URL = try {
            URL("https://" + api.jitsiServerBase)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            FireBaseLog().writeLog("Invalid server URL!",e.message!!)
            throw RuntimeException("Invalid server URL!")
        }
        // The flags are integers, and any nonzero value counts as true; for example, startMuted =
        // 2 gives audioMuted = true.
        val audioMuted = api.startMuted != 0
        val videoMuted = api.startCameraOff != 0

        val options = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverUrl)
            .setAudioMuted(audioMuted)
            .setVideoMuted(videoMuted)
            .setFeatureFlag("invite.enabled", false)
            .setFeatureFlag("meeting-name.enabled", false)
            .setFeatureFlag("add-people.enabled", false)
            .setFeatureFlag("pip.enabled", false)
            .setWelcomePageEnabled(false)
            .setRoom(api.roomName)
            .setToken(api.jwt)
            .build()
        // Join the conference inside the embedded view.
        jitsiView!!.join(options)
        binding.mainFrame.addView(jitsiView)
        // Setting the listener routes onConferenceJoined and onConferenceTerminated to this
        // activity.
        jitsiView!!.listener = this
    }

private fun initBanners(esLiveBaseApi: EsLiveBaseApi) {
    try {
        // The activity's scope ends this loop when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            // Nothing to rotate; avoid spinning forever on an empty list
            if (esLiveBaseApi.banners.isEmpty()) return@launch
            // Rotate through the banners endlessly
            while (true){
                // The loop runs on Dispatchers.Default, so delay does not block the UI thread;
                // view work is posted with runOnUiThread.
                esLiveBaseApi.banners.forEach { banner ->
                    runOnUiThread {
                        // The image view is looked up by id rather than through binding.
                        Picasso.get().load(banner.url).into(findViewById<ImageView>(R.id.bannerTop))
                        // A click handler is attached only when the banner link is a well-formed
                        // URL.
                        if (URLUtil.isValidUrl(banner.link)) {
                            // A banner posted just before onDestroy may run after it
                            val currentBinding = _binding ?: return@runOnUiThread
                            currentBinding.bannerTop.setOnClickListener {
                                // Analytics are logged before the browser intent is started.
                                FireBaseLog().writeBannerAnalytics(banner.url,banner.link)
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.link))
                                startActivity(browserIntent)
                            }
                        }
                    }
                    // The multiplication is done in Long, so large durations do not overflow Int;
                    // for example, durationSecs = 5 waits 5000 ms before the next banner.
                    delay(banner.durationSecs*1000L)
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Activity results are also passed on to the SDK.
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data);

    }

    public override fun onBackPressed() {
        // super is not called, so back-press handling is left entirely to the SDK.
        JitsiMeetActivityDelegate.onBackPressed();
    }


    public override fun onDestroy() {
        // Clearing the binding first makes banner callbacks that run after this point return
        // early.
        _binding = null
        super.onDestroy()
        // Dispose the JitsiMeetView in order to dispose the ReactContext
        // to avoid a memory-leak.
        jitsiView!!.dispose();
        jitsiView = null;
        // This tells the SDK that its host is gone, after the view is disposed.
        JitsiMeetActivityDelegate.onHostDestroy(this);
    }

    public override fun onResume() {
        super.onResume()
        // Resume is mirrored to the SDK's host-resume hook.
        JitsiMeetActivityDelegate.onHostResume(this)
    }

    public override fun onStop() {
        super.onStop()
        // onStop is reported to the SDK as a host pause.
        JitsiMeetActivityDelegate.onHostPause(this)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);

        // New intents are forwarded so the SDK can react to them.
        JitsiMeetActivityDelegate.onNewIntent(intent);
    }

    public override fun requestPermissions(permissions: Array<String>, requestCode: Int,
                                           listener: PermissionListener) {
        // The SDK's permission requests are routed through its delegate together with the
        // listener.
        JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener);
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to the delegate so the pending PermissionListener receives them.
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // JitsiMeetViewListener

    override fun onConferenceJoined(map: MutableMap<String, Any>?) {
        viewModel.setParticipantState(RecordParticipants(args.videoChat!!.id,"Joined","Video Chat"))
    }

    override fun onConferenceTerminated(map: MutableMap<String, Any>?) {
        // This records "left" and opens MainActivity; the activity itself is not finished here.
        viewModel.setParticipantState(RecordParticipants(args.videoChat!!.id,"left","Video Chat"))
        startActivity(Intent(this, MainActivity::class.java))
    }
    override fun onConferenceWillJoin(map: MutableMap<String, Any>?) {

    }
}
