/*
 * Shows one scavenger-hunt question, lets the user pick one choice, reports the answer as an
 * achievement, then returns to the QR screen. Questions arrive from the view model's LiveData or
 * from the navigation argument. Either source appends unseen questions to viewModel.queue and
 * calls setup, which renders the head of that queue. Each choice becomes a radio button whose id
 * is the choice's responseId, and a click stores that id in viewModel.selectedId. Submit looks up
 * the choice for that id, sends the achievement, waits, drops the head from the queue and
 * navigates back with a correct or wrong flag.
 */
package com.velnevio.eslive.ui.scavengerHunt.question

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velnevio.eslive.R
import com.velnevio.eslive.data.models.scavengerHunt.Achievement
import com.velnevio.eslive.data.models.scavengerHunt.Choice
import com.velnevio.eslive.data.models.scavengerHunt.Question
import com.velnevio.eslive.databinding.QuestionFragmentBinding
import com.velnevio.eslive.ui.base.BaseFragment
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class QuestionFragment : BaseFragment() {

    private var _binding: QuestionFragmentBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, because
     * onDestroyView sets _binding back to null.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: QuestionViewModel

    private val args: QuestionFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil
            .inflate(inflater, R.layout.question_fragment, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)
        binding.shScrollView.visibility = View.GONE // make invisible until radiogroup done adding buttons

        // Every question not yet queued is appended, then setup shows the question at the head.
        viewModel.questions.observe(viewLifecycleOwner, Observer { scavengerHunt ->
            scavengerHunt?.let {
                for (q in scavengerHunt.questions) {
                    if (q !in viewModel.queue) viewModel.queue.add(q)
                }
                setup()
            }
        })

        // The same membership check as in the observer keeps a question from being queued twice
        // when both sources deliver it. This path also sets viewModel.scavengerHunt, which
        // submitChoice later dereferences.
        args.scavengerHunt?.let {
            viewModel.scavengerHunt = args.scavengerHunt
            for (q in args.scavengerHunt!!.questions) {
                if (q !in viewModel.queue) viewModel.queue.add(q)
            }
            setup()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun setup() {
        // Any exception here is logged and sends the user back to the QR screen with a true flag,
        // a zero timeout and empty strings. That covers failing to read the queue head and errors
        // thrown while building the screen, such as an unparseable colour.
        try {
            val q = viewModel.queue.element()
            setupQuestions(q)
        } catch (e: Exception) {
            Timber.e(e)
            val action = QuestionFragmentDirections.actionNavQuestionToNavQr(
                true,
                0,
                "",
                "" // taskId
            )
            findNavController().navigate(action)
        }
    }

    private fun setupQuestions(q: Question) {
        // The click handler reads selectedId when the button is tapped, not when it is set up. If
        // no button was clicked, or the id was reset to 0, no choice matches and nothing is
        // submitted.
        binding.scSubmitBtn.setOnClickListener {
            for (c in q.choices) {
                if (viewModel.selectedId == c.responseId.toInt()) {
                    submitChoice(c)
                }
            }
        }

        // Leaves the screen with the same arguments as setup's fallback, without submitting
        // anything and without touching the queue.
        binding.scCancelBtn.setOnClickListener {
            val action = QuestionFragmentDirections.actionNavQuestionToNavQr(
                true,
                0,
                "",
                "" // taskId
            )
            findNavController().navigate(action)
        }

        setupLayout(q)
        setupChoices(q)
    }

    private fun submitChoice(choice: Choice) {
        // One answer a screen: a second tap on submit does nothing.
        binding.scSubmitBtn.isEnabled = false
        // The submit runs off the main thread and ends with the view, so leaving the screen during
        // the wait navigates nowhere. Toast and navigation calls switch back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The achievement records the result as the string "1" for a correct choice or "0" for
            // a wrong one. The chosen choice's title is sent as taskData.
            val correctAnswer = if (choice.isCorrectAnswer) {
                "1"
            } else {
                "0"
            }

            // Account, event and client ids all come from the hunt's userData. This needs
            // viewModel.scavengerHunt to be set already.
            val achievement = Achievement(
                accountId = viewModel.scavengerHunt!!.userData.accountID.toString(),
                eventId = viewModel.scavengerHunt!!.userData.eventID.toString(),
                clientId = viewModel.scavengerHunt!!.userData.clientID.toString(),
                taskId = args.taskId,
                taskData = choice.title,
                taskResolved = correctAnswer
            )

            viewModel.submitAchievement(achievement)
            withContext(Dispatchers.Main) {
                setToast(choice.responseMessage, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            }
            // The 4-second pause keeps the user on this screen while the response toast shows.
            // Only after it is the selection cleared and the answered question polled off the head
            // of the queue.
            delay(4000)
            viewModel.selectedId = 0
            viewModel.queue.poll()
            withContext(Dispatchers.Main) {
                if (choice.isCorrectAnswer) {
                    // The timeout and waitResponse always come from the hunt's first question, not
                    // from the queue head just answered. The two branches differ only in the first
                    // flag.
                    val action = QuestionFragmentDirections.actionNavQuestionToNavQr(
                        true,
                        viewModel.scavengerHunt!!.questions[0].failTimeoutSecs,
                        viewModel.scavengerHunt!!.questions[0].waitResponse,
                        args.taskId
                    )
                    findNavController().navigate(action)
                } else {
                    val action = QuestionFragmentDirections.actionNavQuestionToNavQr(
                        false,
                        viewModel.scavengerHunt!!.questions[0].failTimeoutSecs,
                        viewModel.scavengerHunt!!.questions[0].waitResponse,
                        args.taskId
                    )
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun setupLayout(q: Question) {
        // Image loading errors are logged and swallowed, so a bad image URL does not stop the text
        // and choices from being set up.
        try {
            Picasso.get()
                .load(q.image)
                .into(binding.shDisplayLogo)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            // A null or blank banner hides the banner view entirely. Setting VISIBLE in the other
            // branch restores it when an earlier question had hidden it.
            if (q.banner.isNullOrBlank()) {
                binding.banner.visibility = View.GONE
            } else {
                binding.banner.visibility = View.VISIBLE
                Picasso.get()
                    .load(q.banner)
                    .into(binding.banner)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        binding.title.text = q.title
        // Color.parseColor throws IllegalArgumentException on an unrecognised string. Nothing
        // catches it here, so it reaches setup's catch and leaves the screen.
        binding.title.setTextColor(Color.parseColor(q.titleColorHex))
        binding.shInstructions.text = q.instructions
        binding.questionText.text = q.question
        binding.questionText.setTextColor(Color.parseColor(q.questionColorHex))
    }

    private fun setupChoices(q: Question) {
        val padding = 50
        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
        )

        // Clearing the group first keeps choices from piling up when setup runs again for the same
        // or the next question.
        binding.radioGroup.removeAllViews()
        for (c in q.choices) {
            // Only type 0 produces buttons. Any other type leaves the group empty, so no selection
            // and no submit are possible.
            when (q.type) {
                0 -> {
                    val rb = RadioButton(context)
                    rb.apply {
                        text = c.title
                        setTextColor(Color.WHITE)
                        setPadding(padding, padding, padding, padding)
                        // One LayoutParams instance is shared by every button in the group.
                        layoutParams = params
                        background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.task_filter_selector
                        )
                        // Removing the button drawable hides the radio circle. The checked state
                        // is shown instead by the check icon that the listener below places at the
                        // end of the text.
                        buttonDrawable = null
                        // Using responseId as the view id lets the click handler store it
                        // directly, and submit matches it against c.responseId.toInt().
                        id = c.responseId.toInt()
                        setOnClickListener { viewModel.selectedId = it.id }
                        setOnCheckedChangeListener { b, isChecked ->
                            if (isChecked) {
                                b.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_baseline_check_24,
                                    0
                                )
                            } else {
                                b.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        }
                    }
                    binding.radioGroup.addView(rb)
                }
            }
        }

        // Reveals the scroll view hidden in onActivityCreated once all buttons are in place.
        binding.shScrollView.visibility = View.VISIBLE
    }
}
