/*
 * Shows a message received as a navigation argument: the message is stored in the view model and
 * bound to the layout, and its link colours style the bottom bar and both buttons. Reload
 * refreshes the web view, and back goes to the QR destination. onActivityCreated relies on
 * onCreateView having already inflated the binding.
 */
package com.velnevio.eslive.ui.messages

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velnevio.eslive.R
import com.velnevio.eslive.databinding.MessageFragmentBinding
import com.velnevio.eslive.ui.base.BaseFragment
import com.velnevio.eslive.utils.Utilities

class MessageFragment : BaseFragment() {

    private var _binding: MessageFragmentBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: MessageViewModel
    private val args: MessageFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.message_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MessageViewModel::class.java)

        hideStatusBar()


        // Assigned before the view model is handed to the binding, so the message is present when
        // the bindings evaluate.
        viewModel.messageData = args.messageData
        binding.viewmodel = viewModel


        binding.apply {

            // bgColor is parsed as a colour string and combined with bgOpacity as alpha;
            // Color.parseColor throws on a malformed string.
            bottomBar.setBackgroundColor(Utilities.getColorWithAlpha(Color.parseColor(viewModel.messageData!!.linkData.bgColor), viewModel.messageData!!.linkData.bgOpacity.toFloat()))
            reloadBtn.setColorFilter(Color.parseColor(viewModel.messageData!!.linkData.fgColor))
            reloadBtn.setOnClickListener {
                webView.reload()
            }

            backBtn.setTextColor(Color.parseColor(viewModel.messageData!!.linkData.fgColor))
            backBtn.setOnClickListener {

                // Passes answerIsCorrect=true, failTimeout=0 and an empty message, while taskId
                // keeps its default.
                val action = MessageFragmentDirections.actionGlobalNavQr(true, 0, "")
                findNavController().navigate(action)
            }
        }



    }


    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }


}
