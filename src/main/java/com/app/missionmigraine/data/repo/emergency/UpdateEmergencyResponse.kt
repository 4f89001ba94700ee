/*
 * Carries the message and success flag returned by an emergency update.
 */
package com.app.missionmigraine.data.repo.emergency

data class UpdateEmergencyResponse(
    val message: String,
    val success: Boolean
)
