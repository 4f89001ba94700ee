/*
 * Holds the login form and runs the login. Field events copy text into state. A Submit checks both
 * fields, and only when both pass does it mark the form as submitting and call UserService.login
 * in viewModelScope. A successful login stores the user's id, name and avatar index, then sends
 * Success. A failed one sends Error with its message. In both cases isSubmitting is cleared
 * afterwards.
 */
package com.app.missionmigraine.presentation.login

import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.LoginRequest
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.domain.usecase.ValidateEmail
import com.app.missionmigraine.domain.usecase.ValidatePassword
import com.app.missionmigraine.domain.usecase.ValidationEvent

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val validateEmail: ValidateEmail = ValidateEmail(),
    private val validatePassword: ValidatePassword = ValidatePassword(),
) : ViewModel() {

    /**
     * State is replaced with a copy on every change and never mutated in place. Because it is
     * Compose state, each replacement recomposes the readers.
     */
    var state by mutableStateOf(LoginFormState())

    /**
     * The channel is created without a capacity, so it is a rendezvous channel: send suspends
     * until a collector takes the event.
     */
    private val validationEventChannel = Channel<ValidationEvent>()
    /**
     * receiveAsFlow delivers each event to only one collector.
     */
    val validationEvents = validationEventChannel.receiveAsFlow()

    fun onEvent(event: LoginFormEvent) {
        when (event) {
            is LoginFormEvent.EmailChanged -> {
                state = state.copy(email = event.email)
            }
            is LoginFormEvent.PasswordChanged -> {
                state = state.copy(password = event.password)
            }
            is LoginFormEvent.Submit -> {
                submitData(event.context)
            }
        }
    }

    private fun submitData(context: Context) {
        val emailResult = validateEmail.execute(state.email)
        val passwordResult = validatePassword.execute(state.password)

        val hasError = listOf(emailResult, passwordResult).any { !it.successful }

        // Both error fields are written together, each from its own result. A field that now
        // passes takes its result's errorMessage, which defaults to null, so its old error is
        // cleared.
        if (hasError) {
            state = state.copy(
                emailError = emailResult.errorMessage,
                passwordError = passwordResult.errorMessage,
            )
            return
        }
        state = state.copy(emailError = null, passwordError = null, isSubmitting = true)

        viewModelScope.launch {
            val userService = UserService()
            when (val result = userService.login(LoginRequest(email = state.email, password = state.password))) {
                is Result.Success -> {
                    // Stored under the same keys as registration, so the rest of the app reads
                    // the logged-in user the same way.
                    val user = result.data.data
                    val sharedPreferencesHelper = SharedPreferencesHelper(context)
                    sharedPreferencesHelper.setStringValue(SharedPreferencesHelper.USER_ID_KEY, user.id)
                    sharedPreferencesHelper.setStringValue(SharedPreferencesHelper.USER_NAME_KEY, user.name)
                    sharedPreferencesHelper.setIntValue(SharedPreferencesHelper.USER_AVATAR, user.avatarIndex)

                    // With no buffer, this waits until the screen collects the event. Only then is
                    // isSubmitting cleared.
                    validationEventChannel.send(ValidationEvent.Success)
                    state = state.copy(isSubmitting = false)
                }
                is Result.Error -> {
                    Log.e("_____error", result.message)
                    validationEventChannel.send(ValidationEvent.Error(result.message))
                    state = state.copy(isSubmitting = false)
                }
            }
        }
    }
}
