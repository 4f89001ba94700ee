/*
 * Models one attack record parsed by Gson, where most JSON keys carry a leading underscore through
 * SerializedName while the two linking arrays map by property name. Since several fields are
 * arrays, equals and hashCode are hand-written so both depend on array contents and cover the same
 * ten fields, keeping them consistent.
 */
package com.app.missionmigraine.data.repo.attack

import com.google.gson.annotations.SerializedName

data class AttackItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("_userId")
    val userId: String,
    @SerializedName("_discomfortLevel")
    val discomfortLevel: Int,
    @SerializedName("_areaOfHead")
    val areaOfHead: Array<Int>,
    @SerializedName("_beginAt")
    val beginAt: Long,
    @SerializedName("_endAt")
    val endAt: Long,
    @SerializedName("_hydrationLevel")
    val hydrationLevel: Float,
    @SerializedName("_createdAt")
    val createdAt: Long,
    val symptomLinkings: Array<SymptomLinkings>,
    val triggerLinkings: Array<TriggerLinkings>,
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal without comparing any field.
        if (this === other) return true
        // Returns false for null or any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here because the class check above passed.
        other as AttackItem

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (discomfortLevel != other.discomfortLevel) return false
        if (!areaOfHead.contentEquals(other.areaOfHead)) return false
        if (beginAt != other.beginAt) return false
        if (endAt != other.endAt) return false
        if (hydrationLevel != other.hydrationLevel) return false
        if (createdAt != other.createdAt) return false
        if (!symptomLinkings.contentEquals(other.symptomLinkings)) return false
        if (!triggerLinkings.contentEquals(other.triggerLinkings)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in turn as result = 31 * result + fieldHash, using content hashes for
        // arrays so equal contents give equal hashes.
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + discomfortLevel
        result = 31 * result + areaOfHead.contentHashCode()
        result = 31 * result + beginAt.hashCode()
        result = 31 * result + endAt.hashCode()
        result = 31 * result + hydrationLevel.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + symptomLinkings.contentHashCode()
        result = 31 * result + triggerLinkings.contentHashCode()
        return result
    }
}
