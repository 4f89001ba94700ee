/*
 * Lists the events a registration form can emit. Each field edit carries its new value, and Submit
 * carries a Context. Because the class is sealed, a when over these events can be exhaustive.
 */
package com.app.missionmigraine.presentation.register

import android.content.Context

sealed class RegisterFormEvent{
    data class NameChanged(val name: String) : RegisterFormEvent()
    data class EmailChanged(val email: String) : RegisterFormEvent()
    data class PasswordChanged(val password: String) : RegisterFormEvent()
    data class AgeChanged(val age: String) : RegisterFormEvent()
    data class AvatarChanged(val avatar: Int) : RegisterFormEvent()
    data class SecurityAnswerChanged(val securityAnswer: String) : RegisterFormEvent()
    data class Submit(val context: Context) : RegisterFormEvent()
}
