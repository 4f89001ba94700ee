/*
 * Holds filter, sort and paging parameters for a sleep list query, and every field has a default.
 * Four fields are arrays, so equals and hashCode are overridden to keep requests with equal
 * contents equal and hashing alike.
 */
package com.app.missionmigraine.data.repo.sleep

data class SleepListRequest(
    val sortType: Int = 0,
    val sortOrder: Int = -1,
    val statusArray: Array<Int> = arrayOf(1),
    val screenType: Array<Int> = arrayOf(),
    val sleepCounterIds: Array<String> = arrayOf(),
    val userIds: Array<String> = arrayOf(),
    val limit: Int = -1,
    val skip: Int = -1,
    val searchingText: String = ""
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so null and subclass instances are both rejected here.
        if (javaClass != other?.javaClass) return false

        other as SleepListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!sleepCounterIds.contentEquals(other.sleepCounterIds)) return false
        if (!userIds.contentEquals(other.userIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals with a 31 multiplier, so a default request starts at 0
        // and then becomes 31*0 + (-1) = -1 after sortOrder.
        var result = sortType
        result = 31 * result + sortOrder
        // Content hashes keep the hash consistent with the contentEquals checks.
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + sleepCounterIds.contentHashCode()
        result = 31 * result + userIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
