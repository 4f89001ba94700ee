/*
 * Rejects a null, zero or negative age with an error message, while any positive age passes with
 * no upper bound.
 */
package com.app.missionmigraine.domain.usecase

class ValidateAge {
    fun execute(age: Int?): ValidationResult {
        return if (age == null || age <= 0) {
            ValidationResult(
                successful = false,
                errorMessage = "Enter valid age"
            )
        }else{
            ValidationResult(
                successful = true
            )
        }

    }
}
