/*
 * Defines the closed set of form inputs: three events carry edited field text and Submit carries a
 * Context, so a `when` over them can be exhaustive.
 */
package com.app.missionmigraine.presentation.forgetPassword

import android.content.Context

/**
 * Events sent from the forget-password form.
 */
sealed class ForgetPasswordFormEvent {
    data class EmailChanged(val email: String)                : ForgetPasswordFormEvent()
    data class PasswordChanged(val password: String)          : ForgetPasswordFormEvent()
    data class AnswerChanged(val answer: String)              : ForgetPasswordFormEvent()
    data class Submit(val context: Context)                   : ForgetPasswordFormEvent()
}
