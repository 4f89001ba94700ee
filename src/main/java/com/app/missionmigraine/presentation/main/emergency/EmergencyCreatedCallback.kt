/*
 * Wraps emergencyAddedCallback as a no-argument function object that reloads one user's contact
 * list when invoked.
 */
package com.app.missionmigraine.presentation.main.emergency

/**
 * Same behavior as EmergencyEditedCallback; the create flow uses this one.
 */
class EmergencyCreatedCallback(
    private val viewModel: EmergencyViewModel,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        emergencyAddedCallback(viewModel, userId)
    }
}
