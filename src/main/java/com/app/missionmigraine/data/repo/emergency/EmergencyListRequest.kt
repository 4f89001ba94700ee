/*
 * Filter, sort and paging options for listing emergency entries.
 */
package com.app.missionmigraine.data.repo.emergency

/**
 * By default only status 1 is requested, and sortOrder, limit and skip are all -1.
 */
data class EmergencyListRequest(
    val sortType: Int = 0,
    val sortOrder: Int = -1,
    val statusArray: Array<Int> = arrayOf(1),
    val screenType: Array<Int> = arrayOf(),
    val emergencyKitIds: Array<String> = arrayOf(),
    val userIds: Array<String> = arrayOf(),
    val limit: Int = -1,
    val skip: Int = -1,
    val searchingText: String = ""
)
