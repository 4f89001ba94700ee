/*
 * Success body of update, parsed by Gson into a message and a SleepItem.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepUpdateResponse(
    val message: String,
    val data: SleepItem
)
