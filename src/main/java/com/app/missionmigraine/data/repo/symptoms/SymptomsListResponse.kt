/*
 * Wraps the list reply: server message, symptom data and success flag.
 */
package com.app.missionmigraine.data.repo.symptoms

data class SymptomsListResponse(
    val message: String,
    val data: SymptomData,
    val success: Boolean
)
