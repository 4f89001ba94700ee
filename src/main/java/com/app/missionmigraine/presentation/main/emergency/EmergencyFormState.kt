/*
 * Holds an emergency contact form's values as one immutable snapshot, pairing each input with a
 * nullable error message; the defaults describe an empty form.
 */
package com.app.missionmigraine.presentation.main.emergency

data class EmergencyFormState(
    val userId: String="",
    val id: String="",
    val name: String = "",
    val nameError: String? = null,
    val contactType: Int =0,
    val contactTypeError: String? = null,
    val mobile: String = "",
    val mobileError: String? = null,
    val emergencyDetails: String = "",
    val emergencyDetailsError: String? = null,
    val isSubmitting: Boolean = false
)
