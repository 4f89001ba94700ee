/*
 * Defines the inputs the login view model accepts: two field edits, and a submit that carries a
 * Context.
 */
package com.app.missionmigraine.presentation.login

import android.content.Context

/**
 * One event per form change; Submit carries the context the stored user is written with.
 */
sealed class LoginFormEvent {
    data class EmailChanged(val email: String) : LoginFormEvent()
    data class PasswordChanged(val password: String) : LoginFormEvent()
    data class Submit(val context: Context) : LoginFormEvent()
}
