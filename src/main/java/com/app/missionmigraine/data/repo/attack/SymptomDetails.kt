/*
 * Gson model for one symptom that maps the JSON keys "_id", "_name" and "_url" to plain
 * properties.
 */
package com.app.missionmigraine.data.repo.attack

import com.google.gson.annotations.SerializedName

data class SymptomDetails(
    @SerializedName("_id") val id: String,
    @SerializedName("_name") val name: String,
    @SerializedName("_url") val url: String
)
