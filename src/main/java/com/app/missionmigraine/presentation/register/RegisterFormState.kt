package com.app.missionmigraine.presentation.register

/**
 * Errors stay null until a submit fails validation, and a fully valid submit resets them to null.
 */
data class RegisterFormState(
    val email: String = "",
    val emailError: String? = null,
    val name: String = "",
    val nameError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val securityAnswer: String = "",
    val securityAnswerError: String? = null,
    val age: String = "",
    val ageError: String? = null,
    val avatarIndex: Int = 0,
    val avatarError: String? = null,
    val isSubmitting: Boolean = false,
)
