/*
 * Wraps list results with a server message and a success flag.
 */
package com.app.missionmigraine.data.repo.emergency

data class EmergencyListResponse(
    val message: String,
    val data: EmergencyData,
    val success: Boolean
)
