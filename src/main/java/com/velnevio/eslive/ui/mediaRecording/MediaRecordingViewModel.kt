/*
 * Empty view model for the media recording screen, adding nothing to BaseViewModel.
 */
package com.velnevio.eslive.ui.mediaRecording

import com.velnevio.eslive.ui.base.BaseViewModel

class MediaRecordingViewModel : BaseViewModel() {

}
