/*
 * Gives each view model subclass its own new scavenger hunt, video chat and messages repositories
 * when it is constructed; as vars, they can be replaced afterwards.
 */
package com.velnevio.eslive.ui.base

import androidx.lifecycle.ViewModel
import com.velnevio.eslive.data.messages.MessagesRepository
import com.velnevio.eslive.data.scavengerHunt.ScavengerHuntRepository
import com.velnevio.eslive.data.videoChat.VideoChatRepository

abstract class BaseViewModel : ViewModel() {
    var scavengerHuntRepository = ScavengerHuntRepository()
    var videoChatRepository = VideoChatRepository()
    var messagesRepository = MessagesRepository()
}
