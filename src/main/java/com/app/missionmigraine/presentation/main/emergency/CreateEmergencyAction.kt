/*
 * Invoked as a plain function, it stores an EmergencyCreatedCallback on the home activity and then
 * opens the emergency creation screen.
 */
package com.app.missionmigraine.presentation.main.emergency

import com.app.missionmigraine.presentation.main.HomeActivity

class CreateEmergencyAction(
    private val activityContext: HomeActivity,
    private val viewModel: EmergencyViewModel,
    private val userId: String,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating, and overwrites any callback left from an earlier action.
        activityContext.emergencyAddedCallBack = EmergencyCreatedCallback(viewModel, userId)
        activityContext.navigateToEmergencyCreate()
    }
}
