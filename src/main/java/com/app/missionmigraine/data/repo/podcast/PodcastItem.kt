/*
 * Gson fills each podcast entry from underscore-prefixed JSON keys, for example _id into id and
 * _url into url.
 */
package com.app.missionmigraine.data.repo.podcast

import com.google.gson.annotations.SerializedName

data class PodcastItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("_url")
    val url: String,
    @SerializedName("_caption")
    val caption: String,
    @SerializedName("_createdAt")
    val createdAt: Long

)
