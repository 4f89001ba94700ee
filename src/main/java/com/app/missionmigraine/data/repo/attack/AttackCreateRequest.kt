/*
 * Body for creating a migraine attack. Gson uses the property names, spelling included, as the
 * JSON keys.
 */
package com.app.missionmigraine.data.repo.attack

data class AttackCreateRequest(
    val userId: String,
    val discomfortLevel: Int,
    val areaOfHead: Array<Int>,
    val freequency : Array<Int>,
    val beginAt : Long,
    val endAt : Long,
    val hydrationLevel : Int,
    val triggerIds : Array<String>,
    val symptomsIds : Array<String>
)
