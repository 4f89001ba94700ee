/*
 * Immutable snapshot of the reset-password form: the entered values, their error messages and
 * whether a request is in progress.
 */
package com.app.missionmigraine.presentation.forgetPassword

data class ForgetPasswordFormState(
    val email:String="",
    val emailError:String?=null,
    val password:String="",
    val passwordError:String?=null,
    val answer: String = "",
    val answerError: String? = null,
    val isSubmitting:Boolean=false
)
