/*
 * Holds a message and success flag, with no User record attached.
 */
package com.app.missionmigraine.data.repo.user

data class UpdateUserResponse(
    val message: String,
    val success: Boolean
)
