/*
 * Shows a podcast list screen and fetches that list each time the activity is created. The
 * activity acts as its own coroutine scope, backed by MainScope, so the fetch runs on the main
 * thread. The fetch writes to two Compose state fields. The content set in onCreate reads those
 * fields, so the screen redraws when loading starts and again when a result arrives. The scope is
 * cancelled in onDestroy.
 */
package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.podcast.PodcastItem
import com.app.missionmigraine.data.repo.podcast.PodcastListRequest
import com.app.missionmigraine.data.repo.podcast.PodcastService
import com.app.missionmigraine.ui.theme.MTRACKERTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ParentsActivity : ComponentActivity(), CoroutineScope by MainScope() {

    /**
     * Compose-observed flag that is true while a request is in flight; the private setter means
     * only this activity changes it.
     */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * Starts empty, so the screen shows no items until a successful response; an error leaves it
     * unchanged.
     */
    var podcastList by mutableStateOf<List<PodcastItem>>(listOf())
        private set



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MTRACKERTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The activity itself is passed as the context.
                    ParentPodcastScreen(
                        isLoading = isLoading,
                        podcastList = podcastList,
                        activityContext = this,
                    )
                }
            }
        }

        launch {
            isLoading = true
            // Asks only for podcasts of type 0.
            val response = PodcastService().getPodcastList(PodcastListRequest(type = arrayOf(0)))
            // Both Success and Error clear isLoading.
            when (response) {
                is Result.Success -> {
                    // The list sits two data levels deep inside the success payload.
                    podcastList = response.data.data.list
                    isLoading = false
                }
                is Result.Error -> {
                    isLoading = false
                }
            }
        }
    }

    // The podcast request ends with the screen; a recreated screen asks again.
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops an unfinished fetch, so it cannot write state after the
        // activity is destroyed.
        cancel()
    }
}
