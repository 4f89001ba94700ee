/*
 * Defines the events a form can send: one per edited field, each carrying its new value, plus a
 * submit event.
 */
package com.app.missionmigraine.presentation.main.emergency

import android.content.Context

sealed class EmergencyFormEvent {
    data class NameChanged(val name: String) : EmergencyFormEvent()
    data class MobileNumberChanged(val mobileNumber: String) : EmergencyFormEvent()
    data class UserIdChanged(val userId: String) : EmergencyFormEvent()
    /**
     * Unlike the other field events, the contact type arrives as an Int.
     */
    data class ContactTypeChanged(val contactType: Int) : EmergencyFormEvent()
    data class EmergencyDetailsChanged(val emergencyDetails: String) : EmergencyFormEvent()
    /**
     * Submit carries an Android Context instead of a field value.
     */
    data class Submit(val context: Context) : EmergencyFormEvent()
}
