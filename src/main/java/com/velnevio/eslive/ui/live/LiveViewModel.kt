/*
 * Holds the conference configuration and sends participant state to videoChatRepository on
 * viewModelScope, so each call returns at once and the work is cancelled when the ViewModel is
 * cleared.
 */
package com.velnevio.eslive.ui.live

import androidx.lifecycle.viewModelScope
import com.velnevio.eslive.data.models.participants.RecordParticipants
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import com.velnevio.eslive.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class LiveViewModel : BaseViewModel() {

    /**
     * LiveActivity sets this from its navigation arguments, and it is kept across configuration
     * changes along with the ViewModel.
     */
    var videoChatConfig: EsLiveBaseApi? = null

    fun setParticipantState(recordParticipants: RecordParticipants) {
        viewModelScope.launch {
            videoChatRepository.setParticipantState(recordParticipants)
        }
    }

}
