/*
 * Wraps the emergency items returned after a create call.
 */
package com.app.missionmigraine.data.repo.emergency

data class CreateEmergencyData(val list: List<EmergencyItem>)
