/*
 * Pairs a server message with the created entries' list wrapper.
 */
package com.app.missionmigraine.data.repo.emergency

data class CreateEmergencyResponse(
    val message: String,
    val data: CreateEmergencyData
)
