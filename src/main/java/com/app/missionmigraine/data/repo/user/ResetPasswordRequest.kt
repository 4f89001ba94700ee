/*
 * Bundles an email, password and security answer into one value.
 */
package com.app.missionmigraine.data.repo.user

data class ResetPasswordRequest(
    val email: String,
    val password: String,
    val securityAnswer: String
)
