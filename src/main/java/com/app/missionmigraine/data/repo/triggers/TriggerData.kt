/*
 * Wraps a page of trigger items with the server's total count.
 */
package com.app.missionmigraine.data.repo.triggers

import com.google.gson.annotations.SerializedName

data class TriggerData(
    val list: List<TriggerItem>,
    @SerializedName("totalCount")
    val totalCount: Int
)
