/*
 * Checks that two screens build on their own, outside the app's flow. The fragment is hosted in a
 * bare FragmentActivity, and the activity is built by Robolectric. Each check confirms that the
 * layout is in place and that the screen has already made its view model, using holds.
 */
package com.velnevio.eslive

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.velnevio.eslive.ui.mediaRecording.MediaRecordingActivity
import com.velnevio.eslive.ui.mediaRecording.MediaRecordingViewModel
import com.velnevio.eslive.ui.scavengerHunt.leaderBoard.LeaderBoardFragment
import com.velnevio.eslive.ui.scavengerHunt.leaderBoard.LeaderBoardViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The leader board and media recording screens. */
@RunWith(ProvidersRunner::class)
class ScreensTest {
    /** True when the owner already holds a [type]: a factory that refuses to make one is never asked. */
    private fun ViewModelStoreOwner.holds(type: Class<out ViewModel>) = runCatching {
        // get looks the model up under the class's default key, so a model stored under any other
        // key does not count.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = throw IllegalStateException("not made")
        }).get(type)
    }.isSuccess

    @Test
    fun leaderBoardShowsItsLayoutAndMakesItsViewModel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LeaderBoardFragment.newInstance()
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A parent shows that the view was attached under content.
        assertNotNull(fragment.view!!.parent)
        assertTrue(fragment.holds(LeaderBoardViewModel::class.java))
    }

    @Test
    fun mediaRecordingShowsItsLayoutAndMakesItsViewModel() {
        val activity = Robolectric.buildActivity(MediaRecordingActivity::class.java).setup().get()
        // A binding on content's first child shows that the layout was inflated through data
        // binding.
        assertNotNull(DataBindingUtil.findBinding<ViewDataBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
        assertTrue(activity.holds(MediaRecordingViewModel::class.java))
    }
}
