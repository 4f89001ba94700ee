/*
 * Defines the body for the trigger list call, whose defaults make a bare TriggersListRequest() ask
 * for status 1 with empty type, screen and id filters. Data classes compare array properties by
 * reference, so equals and hashCode are overridden to use array contents.
 */
package com.app.missionmigraine.data.repo.triggers

data class TriggersListRequest(
    val sortType: Int = 0,
    val sortOrder: Int = 1,
    val statusArray: Array<Int> = arrayOf(1),
    val type: Array<Int> = arrayOf(),
    val screenType: Array<Int> = arrayOf(),
    val triggerIds: Array<Int> = arrayOf(),
    val limit: Int = -1,
    val skip: Int = -1,
    val searchingText: String = ""
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as TriggersListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!type.contentEquals(other.type)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!triggerIds.contentEquals(other.triggerIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in the same order as equals, using 31 as the multiplier. For the defaults
        // the steps begin 0, then 31*0+1=1, then 31*1+32=63, because arrayOf(1) hashes to 32.
        var result = sortType
        result = 31 * result + sortOrder
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + type.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + triggerIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
