/*
 * Shows the media recording screen from a data-bound layout and attaches its view model, with the
 * binding observing LiveData under this activity's lifecycle.
 */
package com.velnevio.eslive.ui.mediaRecording

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velnevio.eslive.R
import com.velnevio.eslive.databinding.ActivityMediaRecordingBinding
import com.velnevio.eslive.ui.base.BaseActivity

class MediaRecordingActivity : BaseActivity() {

    private var _binding: ActivityMediaRecordingBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MediaRecordingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_media_recording)

        viewModel = ViewModelProvider(this).get(MediaRecordingViewModel::class.java)
        binding.lifecycleOwner = this

    }
}
