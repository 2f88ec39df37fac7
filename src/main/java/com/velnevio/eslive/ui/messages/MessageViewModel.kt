/*
 * Holds the message being shown; it stays null until the fragment copies its argument in.
 */
package com.velnevio.eslive.ui.messages

import com.velnevio.eslive.data.models.messages.MessageData
import com.velnevio.eslive.ui.base.BaseViewModel

class MessageViewModel : BaseViewModel() {

    var messageData : MessageData? = null

}
