/*
 * Gson model pairing a list of User entries with the server-reported totalCount.
 */
package com.app.missionmigraine.data.repo.user

import com.google.gson.annotations.SerializedName

data class UsersListData(
    val list : List<User>,
    @SerializedName("totalCount")
    val totalCount: Int

)
