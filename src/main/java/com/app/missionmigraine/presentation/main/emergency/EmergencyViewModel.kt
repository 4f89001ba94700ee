/*
 * Backs an emergency-contact form and list screen with Compose state. Field edits arrive through
 * onEvent and are copied into an immutable form state. A Submit event validates that state, then
 * creates or updates the entry through EmergencyService in viewModelScope. The outcome is emitted
 * once on a channel-backed flow. getList loads a user's entries separately, and
 * updateCurrentStateItem fills the form from one entry so that the next submit becomes an update.
 */
package com.app.missionmigraine.presentation.main.emergency

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.emergency.CreateEmergencyRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.data.repo.emergency.EmergencyListRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyService
import com.app.missionmigraine.data.repo.emergency.UpdateEmergencyRequest
import com.app.missionmigraine.domain.usecase.ValidateContactType
import com.app.missionmigraine.domain.usecase.ValidateString
import com.app.missionmigraine.domain.usecase.ValidationEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EmergencyViewModel(
    private val validateString: ValidateString = ValidateString(),
    private val validateContactType: ValidateContactType = ValidateContactType()
) : ViewModel() {

    /**
     * The whole form is replaced with copy on every change so Compose sees a new value; an empty
     * id means the next submit creates rather than updates.
     */
    var state by mutableStateOf(EmergencyFormState())

    /**
     * A rendezvous Channel, so each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val validationEventChannel = Channel<ValidationEvent>()
    val validationEvents = validationEventChannel.receiveAsFlow()

    var isLoading by mutableStateOf(false)
    var list: List<EmergencyItem> by mutableStateOf(emptyList())


    /**
     * Field events only store the raw input; nothing is validated until Submit.
     */
    fun onEvent(event: EmergencyFormEvent) {
        when (event) {
            is EmergencyFormEvent.NameChanged -> state = state.copy(name = event.name)
            is EmergencyFormEvent.ContactTypeChanged -> state =
                state.copy(contactType = event.contactType)

            is EmergencyFormEvent.MobileNumberChanged -> state = state.copy(mobile = event.mobileNumber)
            is EmergencyFormEvent.EmergencyDetailsChanged -> state =
                state.copy(emergencyDetails = event.emergencyDetails)

            is EmergencyFormEvent.UserIdChanged -> state = state.copy(userId = event.userId)

            is EmergencyFormEvent.Submit -> {
                onSubmit()
            }
        }
    }

    private fun onSubmit() {
        val detailsRes = validateString.execute(state.emergencyDetails)
        val userIdRes = validateString.execute(state.userId)
        val mobileRes = validateString.execute(state.mobile)
        val nameRes = validateString.execute(state.name)
        val typeRes = validateContactType.execute(state.contactType)

        // All five results count, so a failing userId also stops the submit, though only four
        // error fields are written below.
        val hasError = listOf(
            detailsRes,
            mobileRes,
            nameRes,
            typeRes,
            userIdRes
        ).any { !it.successful }

        when (hasError) {
            true -> {
                // Each error field takes the message from its own result, so fields that passed
                // get whatever their result carries.
                state = state.copy(
                    nameError = nameRes.errorMessage,
                    contactTypeError = typeRes.errorMessage,
                    mobileError = mobileRes.errorMessage,
                    emergencyDetailsError = detailsRes.errorMessage
                )
                return
            }

            false -> {
                // Clear earlier field errors before the request starts.
                state = state.copy(
                    nameError = null,
                    contactTypeError = null,
                    mobileError = null,
                    emergencyDetailsError = null
                )
                // isSubmitting is set before the coroutine starts, so the UI can react before the
                // network call begins.
                state = state.copy(isSubmitting = true)
                viewModelScope.launch {
                    /* Create when there is no id yet, otherwise update */
                    val response = when {
                        // state is read when the coroutine runs, not when Submit was handled; an
                        // id loaded through updateCurrentStateItem routes this to update.
                        state.id.isEmpty() -> EmergencyService().create(
                            CreateEmergencyRequest(
                                userId = state.userId,
                                details = state.emergencyDetails,
                                localType = state.contactType,
                                contact = state.mobile,
                                name = state.name
                            )
                        )

                        else -> EmergencyService().update(
                            request = UpdateEmergencyRequest(
                                emergencyKitId = state.id,
                                userId = state.userId,
                                details = state.emergencyDetails,
                                contact = state.mobile,
                                name = state.name,
                                localType = state.contactType
                            )
                        )
                    }

                    when (response) {
                        is Result.Error -> {
                            val errorMessage = response.message
                            Log.e("_____error", errorMessage)
                            // The error is logged and then sent as an event; this send waits for
                            // the UI to collect it before isSubmitting is cleared.
                            validationEventChannel.send(ValidationEvent.Error(errorMessage))
                            state = state.copy(isSubmitting = false)
                        }

                        is Result.Success -> {
                            // Success carries no data here; the form keeps its values and the list
                            // is not refreshed by this path.
                            validationEventChannel.send(ValidationEvent.Success)
                            state = state.copy(isSubmitting = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies an existing entry into the form without touching userId or any error fields. Those
     * keep the values they had from earlier events.
     */
    fun updateCurrentStateItem(item: EmergencyItem) {
        state = state.copy(
            id = item.id,
            name = item.name,
            contactType = item.localType,
            mobile = item.contact,
            emergencyDetails = item.details
        )
    }

    fun getList(userId: String) {
        Log.e("____apiCall", userId)
        // isLoading is set inside the coroutine, so it turns true only once the launch runs.
        viewModelScope.launch {
            isLoading = true
            // The single userId is wrapped in a one-element array, as the request takes several
            // ids.
            val response = EmergencyService().list(
                request = EmergencyListRequest(
                    userIds = arrayOf(userId)
                )
            )

            when (response) {
                is Result.Error -> {
                    // On error the previous list is kept unchanged; only the loading flag is
                    // cleared.
                    isLoading = false
                }

                is Result.Success -> {
                    // The items sit two data levels down in the success payload.
                    list = response.data.data.list
                    isLoading = false
                }
            }
        }
    }
}
