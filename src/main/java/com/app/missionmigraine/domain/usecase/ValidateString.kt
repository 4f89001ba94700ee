/*
 * Generic length check for any text field: fewer than 2 characters fails, so "a" fails and "ab"
 * passes.
 */
package com.app.missionmigraine.domain.usecase

class ValidateString {
    fun execute(string: String): ValidationResult {
        return if (string.length < 2) {
            ValidationResult(
                successful = false,
                errorMessage = "The field needs to consist of at least 2 characters"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
