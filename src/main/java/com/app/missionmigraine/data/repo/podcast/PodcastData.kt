/*
 * Gson-mapped payload pairing the podcast item list with its reported totalCount.
 */
package com.app.missionmigraine.data.repo.podcast

import com.google.gson.annotations.SerializedName

data class PodcastData(
    val list: List<PodcastItem>,
    @SerializedName("totalCount") val totalCount: Int

)
