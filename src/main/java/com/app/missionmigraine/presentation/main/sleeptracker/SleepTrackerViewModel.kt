/*
 * Keeps a user's sleep records as Compose state and changes them through SleepTrackerService calls
 * launched in viewModelScope. getList replaces the whole list. createSleep puts a new record,
 * started at the current time, at the front. updateSleep writes a wake-up time into the record
 * with a matching id. On an error the calls only clear their loading flag, so the list stays as it
 * was.
 */
package com.app.missionmigraine.presentation.main.sleeptracker

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.sleep.SleepCreateRequest
import com.app.missionmigraine.data.repo.sleep.SleepItem
import com.app.missionmigraine.data.repo.sleep.SleepListRequest
import com.app.missionmigraine.data.repo.sleep.SleepTrackerService
import com.app.missionmigraine.data.repo.sleep.SleepUpdateRequest
import kotlinx.coroutines.launch

class SleepTrackerViewModel : ViewModel() {

    /**
     * Every change assigns a new list instead of changing this one in place, so Compose sees a new
     * value and recomposes.
     */
    var list by mutableStateOf(emptyList<SleepItem>())

    /**
     * Set only by getList, so a list fetch and a create or update each have their own progress
     * flag.
     */
    var isLoadingList by mutableStateOf(false)

    var isLoading by mutableStateOf(false)

    /**
     * The request takes an array of user ids; here it holds only this one id.
     */
    fun getList(userId: String) {
        viewModelScope.launch {
            isLoadingList = true

            when (val response = SleepTrackerService().getList(
                request = SleepListRequest(
                    userIds = arrayOf(userId)
                )
            )) {
                is Result.Error -> {
                    Log.e("____", response.message)
                    isLoadingList = false
                }

                is Result.Success -> {
                    // The payload is wrapped twice, so the records sit at data.data.list.
                    list = response.data.data.list
                    isLoadingList = false
                }
            }
        }
    }

    fun createSleep(userId: String) {
        viewModelScope.launch {
            isLoading = true

            when (val response = SleepTrackerService().create(
                SleepCreateRequest(
                    userId = userId,
                    startAt = System.currentTimeMillis()
                )
            )) {
                is Result.Error -> {
                    isLoading = false
                }

                is Result.Success -> {
                    // The new record goes to index 0, so a list [a, b] becomes [new, a, b].
                    list = listOf(response.data.data) + list
                    isLoading = false
                }
            }
        }
    }

    fun updateSleep(id: String) {
        viewModelScope.launch {
            isLoading = true
            // Taken once, before the request, so the server and the local copy in the list get the same
            // wake-up time.
            val wakeUpTime = System.currentTimeMillis()

            when (val response = SleepTrackerService().update(
                SleepUpdateRequest(
                    sleepCounterId = id,
                    endtAt = wakeUpTime
                )
            )) {
                is Result.Error -> {
                    isLoading = false
                }

                is Result.Success -> {
                    // The state holds a read-only list, so the change is made on a mutable copy
                    // that is then assigned back.
                    val newList = list.toMutableList()
                    val index = newList.indexOfFirst {
                        it.id == response.data.data.id
                    }
                    // An index of -1 means the returned id is not in the current list. Nothing is
                    // replaced then, but the list is still reassigned.
                    if (index != -1) {
                        newList[index] = response.data.data.copy(
                            endAt = wakeUpTime
                        )
                    }

                    list = newList.toList()

                    isLoading = false
                }
            }
        }
    }
}
