package com.velnevio.eslive.data.models.participants

/**
 * A participant's state in a video chat, posted as the form fields id, status and videoType.
 */
data class RecordParticipants(
    val id: String,
    val status: String,
    val videoType: String
)
