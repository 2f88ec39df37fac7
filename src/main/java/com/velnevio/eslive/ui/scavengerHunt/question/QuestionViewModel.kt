/*
 * Keeps state for the question screen: the loaded hunt, a queue of questions, the selected id and
 * the repository's hunt LiveData. It also sends achievements to the repository on a coroutine.
 */
package com.velnevio.eslive.ui.scavengerHunt.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.velnevio.eslive.data.models.scavengerHunt.Achievement
import com.velnevio.eslive.data.models.scavengerHunt.Question
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import com.velnevio.eslive.ui.base.BaseViewModel

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.launch

class QuestionViewModel : BaseViewModel() {
    var scavengerHunt: ScavengerHunt? = null
    var queue: Queue<Question> = LinkedList()
    /**
     * Fetched once, when the view model is constructed.
     */
    var questions: LiveData<ScavengerHunt> = scavengerHuntRepository.getQuestions()
    var selectedId = 0

    fun submitAchievement(achievement: Achievement) {
        // viewModelScope cancels this launch when the view model is cleared.
        viewModelScope.launch {
            scavengerHuntRepository.submitAchievement(achievement)
        }
    }
}
