/*
 * Maps a JSON sleep record with underscore-prefixed keys onto an id plus start and end timestamps.
 */
package com.app.missionmigraine.data.repo.sleep

import com.google.gson.annotations.SerializedName

data class SleepItem(
    @SerializedName("_id") val id: String,
    @SerializedName("_startAt") val startAt: Long,
    @SerializedName("_endAt") val endAt: Long
)
