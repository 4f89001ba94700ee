package com.app.missionmigraine.presentation.main.emergency

/**
 * Same behavior as the nested variant; the create flow uses this one.
 */
class EmergencyAddedCallbackRef(
    private val viewModel: EmergencyViewModel,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        emergencyAddedCallback(viewModel, userId)
    }
}
