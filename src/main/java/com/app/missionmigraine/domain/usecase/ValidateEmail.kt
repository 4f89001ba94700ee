/*
 * Checks an email in two steps and returns the first failure: blank input first, then a mismatch
 * with Android's EMAIL_ADDRESS pattern.
 */
package com.app.missionmigraine.domain.usecase

import android.util.Patterns

class ValidateEmail {
    fun execute(email: String): ValidationResult {
        // Whitespace-only input gets this blank message rather than the format one.
        if (email.isBlank()) {
            return ValidationResult(
                successful = false,
                errorMessage = "The email can't be blank"
            )
        }

        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidationResult(
                successful = false,
                errorMessage = "That's not a valid email"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
