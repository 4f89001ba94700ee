package com.app.missionmigraine.presentation.main.tracker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.attack.AttackItem
import com.app.missionmigraine.data.repo.attack.AttackListRequest
import com.app.missionmigraine.data.repo.attack.AttackService
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackerListViewModel : ViewModel() {

    var isLoading by mutableStateOf(false)
    var list by mutableStateOf<List<AttackItem>>(emptyList())
    /** The last load's error message, null after a successful load. */
    var error by mutableStateOf<String?>(null)
    private var listJob: Job? = null
    /**
     * Pair of month bounds: first is sent as beginAtStart, second as beginAtEnd. It is initialised from
     * the current time.
     */
    var currentMonth by mutableStateOf(
        DateTimeUtils.getMillisForMonthBoundary(
            System.currentTimeMillis()
        )
    )


    fun getList(userId: String) {
        // A new call cancels the one still running, so the list always belongs to the month
        // asked for last.
        listJob?.cancel()
        listJob = viewModelScope.launch {
            isLoading = true

            val attackService = AttackService()
            val result = attackService.attackList(
                AttackListRequest(
                    userIds = arrayOf(userId),
                    beginAtStart = currentMonth.first,
                    beginAtEnd = currentMonth.second,
                    endAtStart = -1L,
                    endAtEnd = -1L
                )
            )

            when (result) {

                is Result.Success -> {
                    list = result.data.data.list
                    error = null
                    isLoading = false
                }

                is Result.Error -> {
                    isLoading = false
                    // The earlier month's attacks go, and the message is shown in their place.
                    list = emptyList()
                    error = result.message
                }
            }
        }
    }

    fun changeMonth(isForward: Boolean, userId: String) {

        // Replaced before getList so the request uses the new month's bounds.
        currentMonth = if (isForward) {
            DateTimeUtils.getUpcomingMonthStart(currentMonth.first)
        } else {
            DateTimeUtils.getPreviousMonthStart(currentMonth.first)
        }

        getList(userId)
    }

    fun addAttack(attack: AttackItem) {
        // Copied and reassigned rather than mutated so the state holder sees a new value; the
        // newest entry goes first.
        val mutableList = list.toMutableList()
        mutableList.add(0, attack)

        list = mutableList
    }

}
