/*
 * Holds a users-list reply: message, success flag and UsersListData payload.
 */
package com.app.missionmigraine.data.repo.user

data class UsersListResponse(
    val message:String,
    val data: UsersListData,
    val success:Boolean
)
