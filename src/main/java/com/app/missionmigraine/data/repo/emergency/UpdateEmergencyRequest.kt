/*
 * Carries the fields EmergencyService.update passes to apiService.emergencyUpdate.
 */
package com.app.missionmigraine.data.repo.emergency

data class UpdateEmergencyRequest(
    val userId: String,
    val emergencyKitId: String,
    val details: String,
    val localType: Int,
    val contact: String,
    val name: String
)
