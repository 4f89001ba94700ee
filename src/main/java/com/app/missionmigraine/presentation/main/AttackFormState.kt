/*
 * Holds the field values of a form for recording an attack, a nullable error message per field,
 * and a submitting flag, as one immutable state object. Four fields are arrays, so equals and
 * hashCode are overridden to compare and hash them by content. Two states built with the same
 * array contents are then equal and hash alike, as hash-based collections require.
 */
package com.app.missionmigraine.presentation.main

/**
 * beginAt and endAt take the clock when an instance is built with defaults, so two default
 * instances created in different milliseconds are not equal.
 */
data class AttackFormState(
    val painLevel: Float = 1.0f,
    val painLevelError: String? = null,
    val areaOfHead: Array<Int> = arrayOf(),
    val areaOfHeadError: String? = null,
    val frequency: Array<Int> = arrayOf(),
    val frequencyError: String? = null,
    val beginAt: Long = System.currentTimeMillis(),
    val beginAtError: String? = null,
    val endAt: Long = System.currentTimeMillis(),
    val endAtError: String? = null,
    val hydrationLevel: Float = 3.0f,
    val hydrationLevelError: String? = null,
    val triggerIds: Array<String> = arrayOf(),
    val triggerIdsError: String? = null,
    val symptomsIds: Array<String> = arrayOf(),
    val symptomsIdsError: String? = null,
    // UI State
    val isSubmitting: Boolean = false
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class cannot be subclassed, so this rejects only null and other types, and the
        // cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as AttackFormState

        if (painLevel != other.painLevel) return false
        if (painLevelError != other.painLevelError) return false
        // contentEquals matches element by element in order, so [1, 2] and [2, 1] count as
        // different states.
        if (!areaOfHead.contentEquals(other.areaOfHead)) return false
        if (areaOfHeadError != other.areaOfHeadError) return false
        if (!frequency.contentEquals(other.frequency)) return false
        if (frequencyError != other.frequencyError) return false
        if (beginAt != other.beginAt) return false
        if (beginAtError != other.beginAtError) return false
        if (endAt != other.endAt) return false
        if (endAtError != other.endAtError) return false
        if (hydrationLevel != other.hydrationLevel) return false
        if (hydrationLevelError != other.hydrationLevelError) return false
        if (!triggerIds.contentEquals(other.triggerIds)) return false
        if (triggerIdsError != other.triggerIdsError) return false
        if (!symptomsIds.contentEquals(other.symptomsIds)) return false
        if (symptomsIdsError != other.symptomsIdsError) return false
        return isSubmitting == other.isSubmitting
    }

    /**
     * Folds fields in the same order as equals, each step multiplying by 31; with two fields a and
     * b this gives 31 * hash(a) + hash(b). Null errors add 0, and arrays use contentHashCode so
     * equal states hash equal.
     */
    override fun hashCode(): Int {
        var result = painLevel.hashCode()
        result = 31 * result + (painLevelError?.hashCode() ?: 0)
        result = 31 * result + areaOfHead.contentHashCode()
        result = 31 * result + (areaOfHeadError?.hashCode() ?: 0)
        result = 31 * result + frequency.contentHashCode()
        result = 31 * result + (frequencyError?.hashCode() ?: 0)
        result = 31 * result + beginAt.hashCode()
        result = 31 * result + (beginAtError?.hashCode() ?: 0)
        result = 31 * result + endAt.hashCode()
        result = 31 * result + (endAtError?.hashCode() ?: 0)
        result = 31 * result + hydrationLevel.hashCode()
        result = 31 * result + (hydrationLevelError?.hashCode() ?: 0)
        result = 31 * result + triggerIds.contentHashCode()
        result = 31 * result + (triggerIdsError?.hashCode() ?: 0)
        result = 31 * result + symptomsIds.contentHashCode()
        result = 31 * result + (symptomsIdsError?.hashCode() ?: 0)
        // Including the flag means a state that differs only in isSubmitting is unequal and
        // usually hashes differently.
        result = 31 * result + isSubmitting.hashCode()
        return result
    }
}
