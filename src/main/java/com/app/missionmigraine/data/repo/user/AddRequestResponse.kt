/*
 * Pairs a message and success flag with a returned User record.
 */
package com.app.missionmigraine.data.repo.user

data class AddRequestResponse(
    val message: String,
    val data: User,
    val success: Boolean
)
