/*
 * Reply to creating an attack: a success flag plus a server message.
 */
package com.app.missionmigraine.data.repo.attack

data class AttackCreateResponse(
    val message: String,
    val success: Boolean
)
