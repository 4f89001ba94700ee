/*
 * Holds the top-level trigger list reply: message, success flag and data payload.
 */
package com.app.missionmigraine.data.repo.triggers

data class TriggerListResponse(
    val message: String,
    val data: TriggerData,
    val success: Boolean
)
