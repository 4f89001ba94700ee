/*
 * Holds emergency items together with the totalCount read from the JSON.
 */
package com.app.missionmigraine.data.repo.emergency

import com.google.gson.annotations.SerializedName

data class EmergencyData(
    val list: List<EmergencyItem>,
    @SerializedName("totalCount") val totalCount: Int
)
