package com.app.missionmigraine.data.repo.user

/**
 * Defaults sort by name ascending and return only active users. Empty type, screenType and userIds
 * arrays apply no filter of that kind. A limit or skip of -1 means the value is unset.
 */
data class UsersListRequest(
    val sortType:Int = 0, //0 for name sort and 1 for status sort
    val sortOrder:Int = 1, //1 for ascending and 2 for descending
    val statusArray:Array<Int> = arrayOf(1), //active status is 1 and inactive status is 2
    val type:Array<Int> = arrayOf(), //resource type is 1, participant type is 2
    val screenType:Array<Int> = arrayOf(), //1 is trial subscription screen, 2 is send suggestion link screen
    val userIds:Array<String> = arrayOf(), //excluded user ids on send suggestion link screen
    val limit:Int = -1,
    val skip:Int = -1,
    val searchingText:String = "",
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        // The data class would otherwise compare the Array fields by reference, so two requests
        // built with equal contents would differ.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsersListRequest

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false
        if (!statusArray.contentEquals(other.statusArray)) return false
        if (!type.contentEquals(other.type)) return false
        if (!screenType.contentEquals(other.screenType)) return false
        if (!userIds.contentEquals(other.userIds)) return false
        if (limit != other.limit) return false
        if (skip != other.skip) return false
        if (searchingText != other.searchingText) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, and arrays by content, so equal requests always
     * hash equal and can serve as map or cache keys.
     */
    override fun hashCode(): Int {
        var result = sortType
        result = 31 * result + sortOrder
        result = 31 * result + statusArray.contentHashCode()
        result = 31 * result + type.contentHashCode()
        result = 31 * result + screenType.contentHashCode()
        result = 31 * result + userIds.contentHashCode()
        result = 31 * result + limit
        result = 31 * result + skip
        result = 31 * result + searchingText.hashCode()
        return result
    }
}
