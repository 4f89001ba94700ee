/*
 * Holds two composable lambdas. One draws the Spotify drawable at a fixed 30 dp width. The other
 * shows the Podcast screen filling all available space.
 */
package com.app.missionmigraine.presentation.main.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.missionmigraine.R
import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * Only the width is set here.
 */
internal val spotifyIcon: @Composable () -> Unit = {
    val boxModifier: Modifier = Modifier.width(30.dp)
    Image(
        painter = painterResource(id = R.drawable.ic_spotify),
        contentDescription = "Hand",
        modifier = boxModifier
    )
}

/**
 * Each time this lambda is composed, it builds a new HomeActivity and passes it to Podcast.
 */
internal val podcastScreen: @Composable () -> Unit = {
    Podcast(
        modifier = Modifier.fillMaxSize(),
        homeActivity = HomeActivity()
    )
}
