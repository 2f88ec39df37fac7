package com.velnevio.eslive.data.models.scavengerHunt

/**
 * One answer to a hunt task, posted as the multipart parts accountid, eventid, clientid, taskid,
 * answer (taskData) and status (taskResolved, "1" or "0").
 */
data class Achievement(
    val accountId: String,
    val eventId: String,
    val clientId: String,
    val taskId: String,
    val taskData: String,
    val taskResolved: String
)
