/*
 * Each user action on the attack form is a subtype of one sealed class, so a when over it can be
 * exhaustive; each subtype carries only the new value.
 */
package com.app.missionmigraine.presentation.main

import android.content.Context

sealed class AttackFormEvent {
    data class OnSubmit(val context: Context) : AttackFormEvent()
    /**
     * Symptoms and triggers are chosen by string id.
     */
    data class SymptomsChanged(val id: String) : AttackFormEvent()
    data class TriggersChanged(val id: String) : AttackFormEvent()
    data class BeginAtChanged(val date: Long) : AttackFormEvent()
    data class EndAtChanged(val date: Long) : AttackFormEvent()
    data class PainLevelChanged(val painLevel: Float) : AttackFormEvent()
    data class AreaOfHeadChanged(val areaOfHead: Int) : AttackFormEvent()
    data class WaterLevelChanged(val water: Float) : AttackFormEvent()
}
