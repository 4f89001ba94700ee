/*
 * Validation outcome: an Error carrying a message, or the single Success object.
 */
package com.app.missionmigraine.domain.usecase

sealed class ValidationEvent {
    data class Error(val message: String) : ValidationEvent()
    data object Success : ValidationEvent()
}
