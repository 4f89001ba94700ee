/*
 * Holds profile form field errors, null when valid, and a submitting flag.
 */
package com.app.missionmigraine.presentation.main

data class ProfileFormState(
    val emailError : String ? = null,
    val nameError : String ? = null,
    val ageError : String ? = null,
    val isSubmitting : Boolean = false
)
