/*
 * Parsed attack list: the returned items plus totalCount, read from the JSON key of that name.
 */
package com.app.missionmigraine.data.repo.attack

import com.google.gson.annotations.SerializedName

data class AttackData(
    val list: List<AttackItem>,
    @SerializedName("totalCount") val totalCount: Int
)
