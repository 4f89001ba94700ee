/*
 * Carries a user id and a start timestamp for creating a sleep record.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepCreateRequest(
    val userId: String,
    val startAt: Long,
)
