package com.app.missionmigraine.presentation.login

/**
 * Errors stay null until a submit fails validation, and a fully valid submit resets them to null.
 */
data class LoginFormState(
    val email: String = "",
    val emailError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val isSubmitting: Boolean = false,
)
