/*
 * Maps one symptom record from JSON, reading underscore-prefixed keys such as _id, _name and
 * _createdAt.
 */
package com.app.missionmigraine.data.repo.symptoms

import com.google.gson.annotations.SerializedName

data class SymptomItem(
    @SerializedName("_id")
    val id: String,

    @SerializedName("_name")
    val name: String,

    @SerializedName("_url")
    val url: String,

    @SerializedName("_createdAt")
    val createdAt: Long
)
