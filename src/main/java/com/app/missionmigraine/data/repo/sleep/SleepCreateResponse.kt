/*
 * Holds a server message together with the created sleep item.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepCreateResponse(
    val message: String,
    val data: SleepItem
)
