/*
 * Holds one page of symptom items plus the server's total count.
 */
package com.app.missionmigraine.data.repo.symptoms

import com.google.gson.annotations.SerializedName

data class SymptomData(
    val list: List<SymptomItem>,
    @SerializedName("totalCount")
    val totalCount: Int
)
