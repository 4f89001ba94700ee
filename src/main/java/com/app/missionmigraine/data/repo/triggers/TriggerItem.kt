/*
 * Holds one trigger record, with Gson mapping underscore-prefixed JSON keys onto id, name, url and
 * creation time.
 */
package com.app.missionmigraine.data.repo.triggers

import com.google.gson.annotations.SerializedName

data class TriggerItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("_name")
    val name: String,
    @SerializedName("_url")
    val url: String,
    @SerializedName("_createdAt")
    val createdAt: Long
)
