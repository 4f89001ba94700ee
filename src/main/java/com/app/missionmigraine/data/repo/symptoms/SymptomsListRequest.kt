/*
 * Carries the sort, filter, paging and search options for a symptom list call. By default it asks
 * for status 1, with no type, screen or id filter and empty search text.
 */
package com.app.missionmigraine.data.repo.symptoms

data class SymptomsListRequest(
    val sortType: Int = 0,
    val sortOrder: Int = 1,
    val statusArray: Array<Int> = arrayOf(1),
    val type: Array<Int> = arrayOf(),
    val screenType: Array<Int> = arrayOf(),
    val symptomIds: Array<Int> = arrayOf(),
    val limit: Int = -1,
    val skip: Int = -1,
    val searchingText: String = ""
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        // Same reference short-circuits before any field checks.
        if (this === other) return true
        // Requires the exact same class, so a null or any other type returns false.
        if (javaClass != other?.javaClass) return false

        other as SymptomsListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        // contentEquals makes arrayOf(1) equal a separate arrayOf(1); == would compare references.
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!type.contentEquals(other.type)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!symptomIds.contentEquals(other.symptomIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    /**
     * Must agree with equals, so arrays use contentHashCode; otherwise equal requests could land
     * in different hash buckets.
     */
    override fun hashCode(): Int {
        // Folds fields in the same order as equals, multiplying the running value by 31 before
        // each addition.
        var result = sortType
        result = 31 * result + sortOrder
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + type.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + symptomIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
