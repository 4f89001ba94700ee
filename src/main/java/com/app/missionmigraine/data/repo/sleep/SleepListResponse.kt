/*
 * Pairs a server message with the sleep data returned by a list call.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepListResponse(
    val message: String,
    val data: SleepData
)
