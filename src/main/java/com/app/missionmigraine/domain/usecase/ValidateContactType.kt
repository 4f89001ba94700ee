package com.app.missionmigraine.domain.usecase

class ValidateContactType {
    fun execute(type: Int): ValidationResult {
        // Zero and every positive value pass. Only negatives fail.
        return if (type < 0) {
            ValidationResult(
                isValid = false,
                errorMseesage = "Choose valid contact type"
            )
        }else{
            ValidationResult(
                isValid = true
            )
        }

    }
}
