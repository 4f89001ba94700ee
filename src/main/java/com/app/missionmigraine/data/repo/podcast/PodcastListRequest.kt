/*
 * Carries the sort, filter and paging values that PodcastService passes to the podcast list call.
 * With all defaults it asks for status 1, with empty type, screen and id filters, limit and skip
 * of -1 and no search text. It overrides equals and hashCode so that two requests with the same
 * values match.
 */
package com.app.missionmigraine.data.repo.podcast

data class PodcastListRequest(
    val sortType: Int = 0,
    val sortOrder: Int = 1,
    val statusArray: Array<Int> = arrayOf(1),
    val type: Array<Int> = arrayOf(),
    val screenType: Array<Int> = arrayOf(),
    val podcastIds: Array<Int> = arrayOf(),
    val limit: Int = -1,
    val skip: Int = -1,
    val searchingText: String = ""

) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different runtime class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as PodcastListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        // Order counts, so arrayOf(1, 2) and arrayOf(2, 1) are unequal.
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!type.contentEquals(other.type)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!podcastIds.contentEquals(other.podcastIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    /**
     * Must hash the same fields the same way as equals, so equal requests land in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        // Each step folds in the next field as 31 * result + hash, in declared order. With the
        // defaults, sortType 0 then sortOrder 1 gives 31 * 0 + 1 = 1.
        var result = sortType
        result = 31 * result + sortOrder
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + type.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + podcastIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
