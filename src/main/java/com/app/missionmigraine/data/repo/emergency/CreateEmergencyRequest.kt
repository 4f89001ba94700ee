/*
 * Fields sent to create one emergency entry for a user.
 */
package com.app.missionmigraine.data.repo.emergency

data class CreateEmergencyRequest(
    val userId: String,
    val details: String,
    val localType: Int,
    val contact: String,
    val name: String
)
