/*
 * Result of one field check, and errorMessage defaults to null.
 */
package com.app.missionmigraine.domain.usecase

data class ValidationResult(
    val successful: Boolean,
    val errorMessage: String? = null
)
