/*
 * Holds a list of sleep items alongside a separate total count.
 */
package com.app.missionmigraine.data.repo.sleep

import com.google.gson.annotations.SerializedName

data class SleepData(
    val list: List<SleepItem>,
    @SerializedName("totalCount") val totalCount: Int
)
