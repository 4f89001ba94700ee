/*
 * Holds the registration form and turns UI events into state changes, validation and a create-user
 * request. The screen sends RegisterFormEvent values to onEvent: field events copy one value into
 * RegisterFormState, and Submit runs all validators and writes their errors into the state. Only
 * if every validator passes does it launch UserService.addUser. The outcome is reported once
 * through validationEvents, and a successful add also stores the user's id, name and avatar in
 * shared preferences, where the tracker screens read the id.
 */
package com.app.missionmigraine.presentation.register

import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.AddRequest
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.domain.usecase.ValidateAge
import com.app.missionmigraine.domain.usecase.ValidateEmail
import com.app.missionmigraine.domain.usecase.ValidateName
import com.app.missionmigraine.domain.usecase.ValidatePassword
import com.app.missionmigraine.domain.usecase.ValidateString
import com.app.missionmigraine.domain.usecase.ValidationEvent

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Validators default to new instances and can be passed in to replace them.
 */
class RegisterViewModel(
    private val validateEmail: ValidateEmail = ValidateEmail(),
    private val validatePassword: ValidatePassword = ValidatePassword(),
    private val validateName: ValidateName = ValidateName(),
    private val validateAge: ValidateAge = ValidateAge(),
    private val validateString: ValidateString = ValidateString(),
): ViewModel() {

    /**
     * Each copy() assignment replaces the whole state, so Compose readers recompose.
     */
    var state by  mutableStateOf(RegisterFormState())

    /**
     * A rendezvous channel: send suspends until the UI collects, and each event reaches one
     * collector.
     */
    private val validationEventChannel = Channel<ValidationEvent>()
    /**
     * receiveAsFlow hands each event to one collector and does not replay it, so an event sent
     * while nobody collects waits in send until a collector arrives.
     */
    val  validationEvents = validationEventChannel.receiveAsFlow()

    /**
     * Field events change only their own value; error fields keep their messages until the next
     * Submit rewrites them.
     */
    fun  onEvent(event: RegisterFormEvent){
        when(event){
            is RegisterFormEvent.EmailChanged ->{
                // copy keeps every other field as it is, including isSubmitting and the error
                // messages.
                state = state.copy(email = event.email)
            }
            is RegisterFormEvent.PasswordChanged ->{
                state = state.copy(password = event.password)
            }
            is RegisterFormEvent.NameChanged ->{
                state = state.copy(name = event.name)
            }
            is RegisterFormEvent.SecurityAnswerChanged ->{
                state = state.copy(securityAnswer = event.securityAnswer)
            }
            is RegisterFormEvent.AgeChanged ->{
                state = state.copy(age = event.age)
            }
            is RegisterFormEvent.AvatarChanged ->{
                // event.avatar is stored as avatarIndex, the value later sent in AddRequest.
                state = state.copy(avatarIndex = event.avatar)
            }
            is RegisterFormEvent.Submit ->{
                // The context is used only to build the shared preferences helper after a
                // successful add.
                submitData(event.context)
            }
        }
    }

    /**
     * Runs synchronously up to the launch, so validation and the isSubmitting flag are settled
     * before any network work starts.
     */
    private fun submitData(context: Context) {
        val emailResult = validateEmail.execute(state.email)
        val passwordResult = validatePassword.execute(state.password)
        val nameResult = validateName.execute(state.name)
        // The security answer has no dedicated validator and goes through the generic
        // ValidateString.
        val securityAnswerResult = validateString.execute(state.securityAnswer)
        // A blank or non-numeric age is passed as null, so validateAge decides how it is reported.
        val ageResult = validateAge.execute(if(state.age.isBlank()) null else state.age.toIntOrNull())

        // All five validators run first, so every field shows its error after one submit.
        val hasError = listOf(
            emailResult,
            passwordResult,
            nameResult,
            securityAnswerResult,
            ageResult
        ).any { !it.successful }

        // Every error field is overwritten with its own validator's message, so a field that now
        // passes takes whatever message its result carries.
        if(hasError){
            state = state.copy(
                emailError = emailResult.errorMessage,
                passwordError = passwordResult.errorMessage,
                nameError = nameResult.errorMessage,
                securityAnswerError = securityAnswerResult.errorMessage,
                ageError = ageResult.errorMessage,
            )
            // Returning before isSubmitting is set means no request is started.
            return
        } else {
            // isSubmitting is set before launch, while still on the calling thread.
            state = state.copy(
                emailError = null,
                passwordError = null,
                nameError = null,
                securityAnswerError = null,
                ageError = null,
                isSubmitting = true,
            )
        }

        // API Call to submit data
        viewModelScope.launch {
            // A new UserService is created for each submit.
            val userService = UserService()
            // viewModelScope runs on the main dispatcher, so this reads the state that was just
            // validated.
            val addRequest = AddRequest(
                name = state.name,
                email = state.email,
                password = state.password,
                securityAnswer = state.securityAnswer,
                age = state.age.toInt(),
                avatarIndex = state.avatarIndex,
            )

            when(val result = userService.addUser(addRequest)){
                is Result.Success -> {

                    // Store the registered user's id, name and avatar in shared preferences
                    val userId = result.data.data.id
                    // The created user comes back inside the data.data envelope of the success
                    // payload.
                    val userName = result.data.data.name
                    val userAvatar = result.data.data.avatarIndex
                    // The context from the Submit event is used only here, after the suspend call
                    // returns, so it must still be usable when the response arrives.
                    val sharedPreferencesHelper = SharedPreferencesHelper(context)
                    // These key names are what later reads of the stored user must use.
                    sharedPreferencesHelper.setStringValue(SharedPreferencesHelper.USER_ID_KEY, userId)
                    sharedPreferencesHelper.setStringValue(SharedPreferencesHelper.USER_NAME_KEY, userName)
                    // The avatar index is stored as an int; the id and name are stored as strings.
                    sharedPreferencesHelper.setIntValue(SharedPreferencesHelper.USER_AVATAR, userAvatar)

                    // This send suspends until the UI collects the event, so isSubmitting stays
                    // true until then.
                    validationEventChannel.send(ValidationEvent.Success)
                    state = state.copy(isSubmitting = false)

                }
                is Result.Error -> {
                    // The message is logged under a fixed tag before it is forwarded to the UI.
                    Log.e("_____error", result.message)
                    // The error is sent before isSubmitting is cleared, so the UI receives it
                    // first.
                    validationEventChannel.send(ValidationEvent.Error(result.message))
                    state = state.copy(isSubmitting = false)
                }
            }
        }
    }
}
