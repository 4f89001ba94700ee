/*
 * Invoked as a plain function, it stores an EmergencyEditedCallback on the home activity, then
 * opens the edit page for the item captured when this action was built.
 */
package com.app.missionmigraine.presentation.main.emergency

import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.presentation.main.HomeActivity

class EditEmergencyAction(
    private val activityContext: HomeActivity,
    private val item: EmergencyItem,
    private val viewModel: EmergencyViewModel,
    private val userId: String,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating, replacing any earlier callback.
        activityContext.emergencyAddedCallBack = EmergencyEditedCallback(viewModel, userId)
        activityContext.navigateEditEmergencyPage(item)
    }
}
