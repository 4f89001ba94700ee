package com.app.missionmigraine.data.repo.attack

/**
 * The defaults ask for every active record sorted by beginAt, newest first, with no paging and no
 * date limits.
 */
data class AttackListRequest(
    val sortType: Int = 0, /* 0-beginAt, 1-endAt, default: 0 */
    val sortOrder: Int = -1, /* 1-asc, -1-desc, default: -1 */
    val statusArray: Array<Int> = arrayOf(1), /* 0-deleted, 1-active, default: array[1] */
    val screenType: Array<Int> = arrayOf(), /* if array is empty then it will ignore this filter, 1-paused, 2-restart */
    val migraineIds: Array<String> = arrayOf(), /* if array is empty then it will ignore this filter */
    val userIds: Array<String> = arrayOf(), /* if array is empty then it will ignore this filter */
    val limit: Int = -1, /* limit records, -1 to get all records */
    val skip: Int = -1, /* skip records, -1 to get all records */
    val beginAtStart: Long = -1, /* beginAt >= beginAtStart, -1 = disable filter */
    val beginAtEnd: Long = -1, /* beginAt <= beginAtEnd, -1 = disable filter */
    val endAtStart: Long = -1, /* endAt >= endAtStart, -1 = disable filter */
    val endAtEnd: Long = -1, /* endAt <= endAtEnd, -1 = disable filter */
    val searchingText: String = "",
) {
    // Arrays are compared by content; the date range filters are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttackListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        // Array order counts: statusArray [0, 1] is not equal to [1, 0].
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!migraineIds.contentEquals(other.migraineIds)) return false
        if (!userIds.contentEquals(other.userIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    /**
     * The four date bounds are left out here as in equals, so requests differing only in dates are
     * equal and share a hash.
     */
    override fun hashCode(): Int {
        var result = sortType
        result = 31 * result + sortOrder
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + migraineIds.contentHashCode()
        result = 31 * result + userIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
