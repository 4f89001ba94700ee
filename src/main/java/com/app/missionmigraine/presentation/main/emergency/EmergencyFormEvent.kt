package com.app.missionmigraine.presentation.main.emergency

import android.content.Context

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
public sealed class EmergencyFormEvent {
    public data class NameChanged(val name: String) : EmergencyFormEvent()
    public data class MobileNumberChanged(val mobileNumber: String) : EmergencyFormEvent()
    public data class UserIdChanged(val userId: String) : EmergencyFormEvent()
    public data class ContactTypeChanged(val contactType: Int) : EmergencyFormEvent()
    public data class EmergencyDetailsChanged(val emergencyDetails: String) : EmergencyFormEvent()
    /**
     * Submit carries only a Context, so submitted values must come from earlier change events.
     */
    public data class Submit(val context: Context) : EmergencyFormEvent()
}
