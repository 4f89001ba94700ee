/*
 * Response envelope pairing a message and success flag with AttackData.
 */
package com.app.missionmigraine.data.repo.attack

data class AttackListResponse(
    val message: String,
    val data: AttackData,
    val success: Boolean,
)
