/*
 * Maps a JSON user record to Kotlin properties through Gson, whose SerializedName keys differ from
 * the property names.
 */
package com.app.missionmigraine.data.repo.user

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the underscore-prefixed key beside it, so avatarIndex is filled from
 * _avatharIndex.
 */
data class User(
    @SerializedName("_id") val id: String,
    @SerializedName("_name") val name: String,
    @SerializedName("_email") val email: String,
    @SerializedName("_password") val password: String,
    @SerializedName("_securityQuestionAnswer") val securityQuestionAnswer: String,
    @SerializedName("_age") val age: Int,
    @SerializedName("_type") val type: Int,
    @SerializedName("_avatharIndex") val avatarIndex: Int,
    @SerializedName("_createdAt") val createdAt: Long,
    @SerializedName("_status") val status: Int
)
