/*
 * Holds the state of a form for recording an attack, loads the symptom and trigger choices when
 * created, and sends the filled form to the attack service. Screens read state, symptomsList and
 * triggerList as Compose state and pass user actions to onEvent, which replaces the immutable form
 * state with a changed copy. Submitting runs a coroutine that builds a request from the current
 * state and reports the outcome as a one-off ValidationEvent on validationEvents. After success
 * the form is reset to its defaults; after an error it is kept.
 */
package com.app.missionmigraine.presentation.main

import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.attack.AttackCreateRequest
import com.app.missionmigraine.data.repo.attack.AttackItem
import com.app.missionmigraine.data.repo.attack.AttackService
import com.app.missionmigraine.data.repo.symptoms.SymptomItem
import com.app.missionmigraine.data.repo.symptoms.SymptomsService
import com.app.missionmigraine.data.repo.triggers.TriggerItem
import com.app.missionmigraine.data.repo.triggers.TriggersService
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AttackViewModel : ViewModel() {
    /**
     * The form is one immutable snapshot. Every change assigns a new copy so Compose readers
     * recompose, and onSubmit reads whatever snapshot is current when its coroutine runs.
     */
    var state by mutableStateOf(AttackFormState())
    /**
     * Filled once by getList; stays empty if the symptom call fails.
     */
    var symptomsList by mutableStateOf<List<SymptomItem>>(emptyList())
    var triggerList by mutableStateOf<List<TriggerItem>>(emptyList())


    /**
     * A rendezvous Channel: send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to a single collector, so events are not replayed to later subscribers.
     */
    private val validationEventChannel = Channel<ValidationEvent>()
    val validationEvents: Flow<ValidationEvent> = validationEventChannel.receiveAsFlow()

    init {
        // Starts the network loads as soon as the view model is created.
        getList()
    }

    private fun getList() {
        // Both calls run one after the other in this coroutine, so triggers are requested only
        // after the symptom response is handled. The coroutine is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            val service = SymptomsService()
            val symptomsResponse = service.getList()
            if (symptomsResponse is Result.Success) {
                // The item list sits two data levels deep in the response.
                symptomsList = symptomsResponse.data.data.list
            } else if (symptomsResponse is Result.Error) {
                val error = symptomsResponse.message
                Log.e("error api call", error)
            }

            val triggerService = TriggersService()
            val triggerListResponse = triggerService.getList()

            // On any other result, triggerList keeps its previous value.
            if (triggerListResponse is Result.Success) {
                triggerList = triggerListResponse.data.data.list
            }
        }
    }


    fun onEvent(event: AttackFormEvent) {
        when (event) {
            is AttackFormEvent.PainLevelChanged -> {
                state = state.copy(painLevel = event.painLevel)
            }

            is AttackFormEvent.OnSubmit -> {
                onSubmit(event.context)
            }

            is AttackFormEvent.AreaOfHeadChanged -> {
                // Toggles membership. An area already present is removed, along with every equal
                // entry; otherwise it is appended. For example, ["front"] plus "back" gives
                // ["front","back"], and "front" again then gives ["back"]. A new array is built
                // each time instead of changing the old one.
                val areaOfHead = state.areaOfHead
                var list = areaOfHead.toMutableList()
                if (state.areaOfHead.contains(event.areaOfHead)) {
                    list = areaOfHead.filter { it != event.areaOfHead }.toMutableList()
                    state = state.copy(areaOfHead = list.toTypedArray())
                } else {
                    list.add(event.areaOfHead)
                    state = state.copy(areaOfHead = list.toTypedArray())
                }
            }

            is AttackFormEvent.WaterLevelChanged -> {
                state = state.copy(hydrationLevel = event.water)
            }

            is AttackFormEvent.BeginAtChanged -> {
                state = state.copy(beginAt = event.date)
            }

            is AttackFormEvent.EndAtChanged -> {
                state = state.copy(endAt = event.date)
            }
            is AttackFormEvent.SymptomsChanged -> {
                // Same toggle as for area of head, keyed on symptom id.
                val symptomIds = state.symptomsIds
                var list = symptomIds.toMutableList()
                if (symptomIds.contains(event.id)) {
                    list = symptomIds.filter { it != event.id }.toMutableList()
                    state = state.copy(symptomsIds = list.toTypedArray())
                } else {
                    list.add(event.id)
                    state = state.copy(symptomsIds = list.toTypedArray())
                }
            }
            is AttackFormEvent.TriggersChanged -> {
                // Same toggle again, for trigger ids.
                val triggerIds = state.triggerIds
                var list = triggerIds.toMutableList()
                if (triggerIds.contains(event.id)) {
                    list = triggerIds.filter { it != event.id }.toMutableList()
                    state = state.copy(triggerIds = list.toTypedArray())
                } else {
                    list.add(event.id)
                    state = state.copy(triggerIds = list.toTypedArray())
                }
            }
        }
    }

    private fun onSubmit(context: Context) {
        viewModelScope.launch {
            Log.e("___", "viewModelScope")
            Log.e("state", state.toString())
            val preferencesHelper = SharedPreferencesHelper(context)
            // With no stored user id, the request is still sent, with an empty string as userId.
            val id = (preferencesHelper.getStringValue(SharedPreferencesHelper.USER_ID_KEY) ?: "")
            val service = AttackService()
            // The request is built before this suspending call. The success event below reads
            // state again after the call returns, so edits made during the request appear in the
            // event.
            val response = service.createAttack(
                AttackCreateRequest(
                    userId = id,
                    discomfortLevel = state.painLevel.toInt(),
                    areaOfHead = state.areaOfHead,
                    freequency = state.frequency,
                    beginAt = state.beginAt,
                    endAt = state.endAt,
                    hydrationLevel = state.hydrationLevel.toInt(),
                    triggerIds = state.triggerIds,
                    symptomsIds = state.symptomsIds,
                )
            )
            if (response is Result.Success) {
                // The success item is rebuilt locally from the form state and the current time,
                // not read from the response. Its two leading strings and two trailing arrays are
                // left empty.
                validationEventChannel.send(
                    ValidationEvent.Success(
                        AttackItem(
                            "",
                            "",
                            state.painLevel.toInt(),
                            state.areaOfHead,
                            state.beginAt,
                            state.endAt,
                            state.hydrationLevel,
                            System.currentTimeMillis(),
                            emptyArray(),
                            emptyArray()
                        )
                    )
                )
            } else if (response is Result.Error) {
                val error = response.message
                Log.e("_____error", error)
                validationEventChannel.send(
                    ValidationEvent.Error(error)
                )
                // Returning here skips the reset below, so the user's entries survive a failed
                // submit.
                state = state.copy(isSubmitting = false)
                return@launch
            }
            // After a successful response, the form goes back to its default values.
            state = AttackFormState()
        }
    }

    /**
     * One-off submit outcomes, delivered through validationEvents.
     */
    sealed class ValidationEvent {
        data class Success(val item: AttackItem) : ValidationEvent()
        data class Error(val message: String) : ValidationEvent()
    }
}
