/*
 * Shows one scavenger-hunt question at a time from a queue kept in QuestionViewModel, records the
 * chosen answer, then returns to the QR screen. Questions reach the queue either from the hunt
 * passed as a navigation argument or from the view model's questions LiveData, and both paths call
 * setup, which builds the screen from the queue head. setupQuestions wires the buttons,
 * setupLayout fills in images, text and colors, and setupChoices builds the answer buttons. A
 * radio click stores its id in viewModel.selectedId, which the submit listener matches against the
 * choices before submitChoice posts an Achievement, removes the head and navigates.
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
import com.velnevio.eslive.databinding.QuestionLayoutType2Binding
import com.velnevio.eslive.ui.base.BaseFragment
import com.velnevio.eslive.ui.qr.QRFragmentDirections
import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class QuestionFragment2: BaseFragment() {

    /**
     * Binding
     */

    private var _binding: QuestionLayoutType2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * View Model
     */

    internal lateinit var viewModel: QuestionViewModel

    /**
     * View Arguments
     */

    internal val args : QuestionFragment2Args by navArgs()

    /**
     * View Life Cycle functions
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.question_layout_type_2, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the queue, selectedId and scavengerHunt outlive a recreated
        // view, and the membership checks below keep questions from being queued twice.
        viewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)

        // Stays hidden until setupChoices has built the answer list.
        binding.shScrollView.visibility = View.GONE

        // Each loaded hunt appends its questions not yet queued (a recreated view brings them
        // again) before the head question is shown.
        viewModel.questions.observe(viewLifecycleOwner, Observer {
            if (it != null) {

                for (x in it.questions) {
                    if (x !in viewModel.queue) viewModel.queue.add(x)
                }

                this.setup()
            }
        })

        // Both this block and the observer may call setup; repeating it is harmless because
        // setupQuestions replaces the click listeners and setupChoices removes old buttons first.
        if (args.scavengerHunt != null) {
            // submitChoice reads userData and questions from this field, so it must be set before
            // an answer is submitted.
            viewModel.scavengerHunt = args.scavengerHunt

            for (x in args.scavengerHunt!!.questions) {
                if (x !in viewModel.queue) viewModel.queue.add(x)
            }

            this.setup()
        }
    }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }

    /**
     * Core Functions
     */

    private fun setup() {
        try {
            // element() reads the head without removing it; only the poll in submitChoice advances
            // the queue.
            val question = viewModel.queue.element()
            setupQuestions(question)
        } catch (e: Exception) {
            Timber.e(e)
            val action = QRFragmentDirections.actionGlobalNavQr(true, 0, "", "")
            findNavController().navigate(action)
        }
    }

    private fun setupQuestions(question: Question) {

        binding.scSubmitBtn.setOnClickListener {
            // selectedId is set by the radio click listeners in setupChoices; if it matches no
            // choice's responseId, as before any choice is tapped, submit does nothing.
            for (choice in question.choices) {
                if (viewModel.selectedId == choice.responseId.toInt()) {
                    submitChoice(choice)
                }
            }
        }

        binding.scCancelBtn.setOnClickListener {
            // Leaves without submitting, so this question stays at the head of the queue.
            val action = QuestionFragment2Directions.actionNavQuestion2ToNavQr(true, 0, "", "")
            findNavController().navigate(action)
        }

        this.setupLayout(question)
        this.setupChoices(question)
    }

    private fun submitChoice(choice: Choice) {
        // One answer a screen: a second tap on submit does nothing.
        binding.scSubmitBtn.isEnabled = false
        // Dispatchers.Default runs off the main thread, so UI and navigation calls below switch to
        // Dispatchers.Main; the view's scope ends the wait when the user leaves the screen.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Record the achievement for this answer
            val correct = if (choice.isCorrectAnswer) "1" else "0"
            // The three ids come from scavengerHunt.userData as strings, followed by the task id
            // from the navigation arguments, the choice title, and "1" or "0".
            viewModel.submitAchievement(Achievement(
                viewModel.scavengerHunt!!.userData.accountID.toString(),
                viewModel.scavengerHunt!!.userData.eventID.toString(),
                viewModel.scavengerHunt!!.userData.clientID.toString(),
                args.taskId,
                choice.title,
                correct
            ))

            withContext(Dispatchers.Main) {
                setToast(choice.responseMessage, Gravity.CENTER_HORIZONTAL.or(
                    Gravity.CENTER_VERTICAL))
            }

            // Keeps this screen up for 4000 ms while the response message shows.
            delay(4000)
            // Resetting selectedId means the next question starts with nothing chosen.
            viewModel.selectedId = 0

            // Removes the answered question so that the next setup shows the following one.
            viewModel.queue.poll()

            withContext(Dispatchers.Main) {
                // The two branches differ only in the first argument, the answer's correctness;
                // failTimeoutSecs and waitResponse are read from scavengerHunt.questions[0] and
                // passed with args.taskId.
                if (choice.isCorrectAnswer) {
                    val action = QuestionFragment2Directions.actionNavQuestion2ToNavQr(true, viewModel.scavengerHunt!!.questions[0].failTimeoutSecs, viewModel.scavengerHunt!!.questions[0].waitResponse, args.taskId)
                    findNavController().navigate(action)
                } else {
                    val action = QuestionFragment2Directions.actionNavQuestion2ToNavQr(false, viewModel.scavengerHunt!!.questions[0].failTimeoutSecs, viewModel.scavengerHunt!!.questions[0].waitResponse, args.taskId)
                    findNavController().navigate(action)
                }
            }


        }

    }

    private fun setupLayout(question: Question) {
        try { // Adding in logo
            // A failed load call is logged and does not stop the rest of the layout.
            Picasso.get().load(question.image).into(binding.shDisplayLogo)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try { // Adding in banner
            // A blank banner URL hides the banner view instead of loading an image.
            if (question.banner.isNotBlank()) {
                binding.banner.visibility = View.VISIBLE
                Picasso.get().load(question.banner).into(binding.banner)
            } else {
                binding.banner.visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        binding.title.text = question.title
        // An unrecognised color string makes parseColor throw; it is not caught here and ends in
        // setup's fallback to the QR screen.
        binding.title.setTextColor(Color.parseColor(question.titleColorHex))
        binding.shInstructions.text = question.instructions
        binding.questionText.text = question.question
        binding.questionText.setTextColor(Color.parseColor(question.questionColorHex))
    }

    private fun setupChoices(question: Question) {
        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )

        // Clears buttons left by an earlier setup call so that choices are not listed twice.
        binding.radioGroup.removeAllViews()

        for (choice in question.choices) {
            // Only type 0 produces buttons; any other type leaves the group empty, though the
            // scroll view is still shown.
            if (question.type == 0) { // Making radio buttons
                val radioButton = RadioButton(this.context)
                radioButton.text = choice.title
                radioButton.setTextColor(Color.WHITE)
                radioButton.setPadding(50, 50, 50, 50)
                radioButton.layoutParams = params
                radioButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.task_filter_selector)
                // With the radio circle removed, the selector background and the check icon mark
                // the selection.
                radioButton.buttonDrawable = null
                // The RadioGroup uses this id to keep a single button checked, and the click
                // listener copies it into selectedId.
                radioButton.id = choice.responseId.toInt()
                radioButton.setOnClickListener {
                    viewModel.selectedId = it.id
                }
                radioButton.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) {
                        // When the group checks another button it unchecks this one, which clears
                        // the icon, so only the chosen button shows the check.
                        button.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_check_24,
                            0
                        )
                    } else {
                        button.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }

                binding.radioGroup.addView(radioButton)
            }
        }

        binding.shScrollView.visibility = View.VISIBLE
    }
}
