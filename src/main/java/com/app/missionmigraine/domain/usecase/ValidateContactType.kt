/*
 * Rejects only negative contact type values, so zero and every positive value pass because just
 * the sign is checked.
 */
package com.app.missionmigraine.domain.usecase

class ValidateContactType {
    fun execute(type: Int): ValidationResult {
        return if (type < 0) {
            ValidationResult(
                successful = false,
                errorMessage = "Choose valid contact type"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
