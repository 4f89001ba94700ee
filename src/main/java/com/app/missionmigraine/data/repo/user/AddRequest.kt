/*
 * Carries a new user's profile, credentials, age and avatar choice together.
 */
package com.app.missionmigraine.data.repo.user

data class AddRequest(
    val name: String,
    val email: String,
    val password: String,
    val securityAnswer: String,
    val age: Int,
    val avatarIndex: Int
)
