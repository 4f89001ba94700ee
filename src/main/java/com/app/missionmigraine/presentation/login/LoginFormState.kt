package com.app.missionmigraine.presentation.login

/**
 * Errors stay null until a submit, and a fully valid submit sets every error to an empty string.
 */
data class LoginFormState(
    val email: String = "",
    val emailError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val isSubmitting: Boolean = false,
)
