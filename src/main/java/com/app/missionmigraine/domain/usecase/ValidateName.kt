/*
 * Accepts a name of at least 2 characters, and spaces count toward the length, so two spaces pass.
 */
package com.app.missionmigraine.domain.usecase

class ValidateName {
    fun execute(name: String): ValidationResult {
        return if (name.length < 2) {
            ValidationResult(
                successful = false,
                errorMessage = "The name needs to consist of at least 2 characters"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
