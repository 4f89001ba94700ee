/*
 * Checks only the password length, so 0 or 1 characters fail with an error and 2 or more pass
 * regardless of content.
 */
package com.app.missionmigraine.domain.usecase

class ValidatePassword {
    fun execute(password: String): ValidationResult {

        return if (password.length < 2) {
            ValidationResult(
                successful = false,
                errorMessage = "The password needs to consist of at least 4 characters"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
