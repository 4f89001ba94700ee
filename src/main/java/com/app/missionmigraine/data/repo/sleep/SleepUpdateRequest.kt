/*
 * Request body for update, naming the sleep counter record and its endtAt Long.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepUpdateRequest(
    val sleepCounterId: String,
    val endtAt: Long,
)
