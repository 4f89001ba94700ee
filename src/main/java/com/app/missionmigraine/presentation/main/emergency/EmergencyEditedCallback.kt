/*
 * Implements () -> Unit, so an instance can be passed anywhere a plain no-argument callback is
 * expected, and invoking it reloads the list.
 */
package com.app.missionmigraine.presentation.main.emergency

/**
 * Holds viewModel and userId so emergencyAddedCallback can run later without arguments.
 */
class EmergencyEditedCallback(
    private val viewModel: EmergencyViewModel,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        emergencyAddedCallback(viewModel, userId)
    }
}
