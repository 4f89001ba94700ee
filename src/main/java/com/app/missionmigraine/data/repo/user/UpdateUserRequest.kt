/*
 * Carries a userId with name, email, answer, age and avatharIndex values.
 */
package com.app.missionmigraine.data.repo.user

data class UpdateUserRequest(
    val userId: String,
    val name: String,
    val email: String,
    val securityAnswer: String,
    val age: Int,
    val avatharIndex: Int,
)
