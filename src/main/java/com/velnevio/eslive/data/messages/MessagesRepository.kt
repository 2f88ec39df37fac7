/*
 * Fetches a message by lfp and publishes it through a LiveData. A failed fetch leaves the previous
 * value in place.
 */
package com.velnevio.eslive.data.messages

import androidx.lifecycle.MutableLiveData
import com.velnevio.eslive.data.api.ApiHelper
import com.velnevio.eslive.data.api.BaseDataSource
import com.velnevio.eslive.data.models.messages.MessageData

class MessagesRepository : BaseDataSource() {

    val message: MutableLiveData<MessageData> by lazy {
        MutableLiveData<MessageData>()
    }

    suspend fun getMessage(lfp: String) {
        // Assigning value must happen on the main thread, so the caller has to resume here on it.
        fetch(MessageData::class.java) { ApiHelper.apiService.messages(lfp) }?.let { message.value = it }
    }
}
