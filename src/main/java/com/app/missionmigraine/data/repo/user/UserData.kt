/*
 * Same shape as AddRequestResponse: a message, User data and success flag.
 */
package com.app.missionmigraine.data.repo.user

data class UserData(
    val message: String,
    val data: User,
    val success: Boolean
)
