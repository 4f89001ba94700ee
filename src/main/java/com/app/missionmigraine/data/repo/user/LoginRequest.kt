/*
 * Holds the email and password that UserService.login is called with.
 */
package com.app.missionmigraine.data.repo.user

data class LoginRequest(
    val email: String,
    val password: String
)
