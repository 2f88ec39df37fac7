/*
 * Looks up the message screen's views once, and on each executed rebind loads the current link URL
 * into the web view.
 */
package com.velnevio.eslive.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import com.velnevio.eslive.R
import com.velnevio.eslive.ui.messages.MessageViewModel

/** message_fragment.xml: the web view shows the link of viewmodel's message. */
class MessageFragmentBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val webView: WebView = root.findViewById(R.id.webView)!!
    val bottomBar: LinearLayout = root.findViewById(R.id.bottomBar)!!
    val reloadBtn: ImageButton = root.findViewById(R.id.reloadBtn)!!
    val backBtn: Button = root.findViewById(R.id.backBtn)!!
    var viewmodel: MessageViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun bindVariables() {
        // Each execution reloads the page. If the view model, messageData or url is null, the web
        // view keeps showing what it had.
        viewmodel?.messageData?.linkData?.url?.let { webView.loadUrl(it) }
    }
}
