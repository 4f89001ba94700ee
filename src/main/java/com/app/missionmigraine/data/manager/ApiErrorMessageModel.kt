/*
 * Holds the message of an API error, which may be null.
 */
package com.app.missionmigraine.data.manager

data class ApiErrorMessageModel(
    val message: String?
)
