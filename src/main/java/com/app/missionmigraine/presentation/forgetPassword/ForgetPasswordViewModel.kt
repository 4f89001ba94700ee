/*
 * Drives the reset-password form. Change events copy each new value into an immutable state held
 * in Compose state, and a submit event checks the email, password and answer before calling the
 * user service. A failed check only fills the error fields. A passed check clears the errors,
 * marks the form as submitting and sends the request from viewModelScope. The outcome is reported
 * once through a channel-backed flow, after which the submitting flag is cleared.
 */
package com.app.missionmigraine.presentation.forgetPassword

import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.ResetPasswordRequest
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.domain.usecase.ValidateEmail
import com.app.missionmigraine.domain.usecase.ValidatePassword
import com.app.missionmigraine.domain.usecase.ValidateString
import com.app.missionmigraine.domain.usecase.ValidationEvent

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ForgetPasswordViewModel(
    private val validateEmail: ValidateEmail = ValidateEmail(),
    private val validatePassword: ValidatePassword = ValidatePassword(),
    private val validateString: ValidateString = ValidateString()

) : ViewModel() {
    /**
     * Each event assigns a new copy instead of mutating fields, which is what lets Compose readers
     * notice the change and recompose.
     */
    var state by mutableStateOf(ForgetPasswordFormState())


    /**
     * The default capacity is rendezvous, so send suspends until a collector takes the event, and
     * receiveAsFlow delivers each event to one collector only.
     */
    private val validationEventChannel = Channel<ValidationEvent>()
    val validationEvents: Flow<ValidationEvent> = validationEventChannel.receiveAsFlow()

    /**
     * Editing a field leaves its old error message in place; errors are recomputed only on Submit.
     */
    fun onEvent(event: ForgetPasswordFormEvent) {

        when (event) {
            is ForgetPasswordFormEvent.EmailChanged -> {
                state = state.copy(email = event.email)
            }


            is ForgetPasswordFormEvent.PasswordChanged -> {
                state = state.copy(password = event.password)
            }

            is ForgetPasswordFormEvent.AnswerChanged -> {
                state = state.copy(answer = event.answer)
            }

            is ForgetPasswordFormEvent.Submit -> {
                submitData(event.context)
            }
        }
    }


    private fun submitData(context: Context) {
        val emailResult = validateEmail.execute(state.email)
        val passwordResult = validatePassword.execute(state.password)
        val answerResult = validateString.execute(state.answer)

        // All three validators run before this check, so every failing field gets its message at
        // once instead of stopping at the first.
        val hasError = listOf(emailResult, passwordResult, answerResult).any { !it.successful }

        if (hasError) {
            // Each error field takes its own validator's message, so a field that passed gets
            // whatever its result carries.
            state = state.copy(
                emailError = emailResult.errorMessage,
                passwordError = passwordResult.errorMessage,
                answerError = answerResult.errorMessage,
            )
            return
        }

        // Clear previous errors and start submitting
        state = state.copy(
            emailError = null,
            passwordError = null,
            answerError = null,
            isSubmitting = true
        )

        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            val userService = UserService()
            val resetPasswordRequest = ResetPasswordRequest(
                email = state.email,
                password = state.password,
                securityAnswer = state.answer
            )

            // The when below handles both Success and Error, and each branch resets isSubmitting.
            val result = userService.forgetPassword(resetPasswordRequest)

            when (result) {
                is Result.Success -> {
                    validationEventChannel.send(
                        ValidationEvent.Success
                    )

                    // This reset happens only after send returns, so the form stays in the
                    // submitting state until something collects validationEvents.
                    state = state.copy(isSubmitting = false)
                }

                is Result.Error -> {
                    // The message is both logged and forwarded to the UI as ValidationEvent.Error.
                    Log.e("_____error", result.message)
                    validationEventChannel.send(ValidationEvent.Error(message = result.message))
                    state = state.copy(isSubmitting = false)
                }
            }
        }
    }


}
