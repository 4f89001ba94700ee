/*
 * Symptom link entry that holds its SymptomDetails, which Gson reads from the key
 * "symptomDetails".
 */
package com.app.missionmigraine.data.repo.attack

data class SymptomLinkings(
    val symptomDetails: SymptomDetails
)
