/*
 * Carries the message and success flag returned by a password reset.
 */
package com.app.missionmigraine.data.repo.user

data class ResetPasswordResponse(
    val message: String,
    val success: Boolean
)
