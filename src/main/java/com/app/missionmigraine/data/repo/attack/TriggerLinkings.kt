/*
 * Trigger link entry that holds its TriggerDetails, which Gson reads from the key
 * "triggerDetails".
 */
package com.app.missionmigraine.data.repo.attack

data class TriggerLinkings(
    val triggerDetails: TriggerDetails
)
