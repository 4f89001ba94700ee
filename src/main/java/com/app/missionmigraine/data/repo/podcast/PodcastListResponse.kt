/*
 * Top-level Gson envelope holding the message, the success flag and the nested podcast payload.
 */
package com.app.missionmigraine.data.repo.podcast

data class PodcastListResponse(
    val message: String,
    val data: PodcastData,
    val success: Boolean
)
