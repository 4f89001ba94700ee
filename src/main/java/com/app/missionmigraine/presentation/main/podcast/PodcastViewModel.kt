/*
 * Holds the podcast list for the Podcast screen and loads it once from PodcastService in
 * viewModelScope, so the request is cancelled if the view model is cleared first.
 */
package com.app.missionmigraine.presentation.main.podcast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.podcast.PodcastItem
import com.app.missionmigraine.data.repo.podcast.PodcastListRequest
import com.app.missionmigraine.data.repo.podcast.PodcastService
import kotlinx.coroutines.launch

class PodcastViewModel : ViewModel() {

    /**
     * Replaced as a whole on success and never mutated in place, so readers recompose.
     */
    var podcastList by mutableStateOf(emptyList<PodcastItem>())

    var isLoading by mutableStateOf(false)

    init {
        // The fetch runs once, when the ViewModel is created. Rebuilding the screen does not fetch
        // again.
        getList()
    }

    private fun getList() {
        viewModelScope.launch {
            // Both result branches reset this flag, so the bar always disappears once the request
            // returns.
            isLoading = true

            when (val response = PodcastService().getPodcastList(
                request = PodcastListRequest(
                    statusArray = arrayOf(1)
                )
            )) {
                is Result.Error -> {
                    // On error podcastList keeps its last value, empty if nothing has loaded yet.
                    isLoading = false
                }

                is Result.Success -> {
                    // The list sits two data levels deep inside the Success payload.
                    podcastList = response.data.data.list
                    isLoading = false
                }
            }
        }
    }
}
