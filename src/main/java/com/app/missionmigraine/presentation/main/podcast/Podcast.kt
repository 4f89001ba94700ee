/*
 * Draws the podcast tab from PodcastViewModel. Its Compose state fields isLoading and podcastList
 * drive recomposition, so when the fetch finishes the progress bar goes away and one bordered row
 * per item appears. Clicks are handed to OpenSpotifyAction and OpenPodcastItemAction, and each
 * gets the HomeActivity passed in. The view model is scoped to the nearest ViewModelStoreOwner, so
 * recompositions reuse the same list and do not fetch again.
 */
package com.app.missionmigraine.presentation.main.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * Podcast tab: one row per podcast, a tap opens its url; the Spotify button opens the show.
 */
@Composable
fun Podcast(modifier: Modifier = Modifier, homeActivity: HomeActivity) {
    val viewModel = viewModel<PodcastViewModel>()

    Column(
        modifier = modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The title takes weight 1f, which pushes the Spotify button to the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            BText(
                modifier = Modifier.weight(1f),
                text = "Podcasts",
                style = TextStyle(fontSize = 20.sp)
            )
            IconButton(onClick = OpenSpotifyAction(homeActivity), content = spotifyIcon)
        }

        if (viewModel.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // Rows are built straight from podcastList, so an empty list draws no rows and no
        // placeholder text. In the modifier chain, clip comes before clickable so the press ripple
        // keeps the rounded corners, and padding comes last so the 8dp margin is part of the tap
        // area.
        viewModel.podcastList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, Color(0xFFF5F5F5), RoundedCornerShape(10.dp))
                    .clickable(onClick = OpenPodcastItemAction(item, homeActivity))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights split the row 30/70 between thumbnail and text, and aspectRatio 1.2
                // then sets the thumbnail height: a thumbnail 120dp wide is drawn 100dp tall.
                Image(
                    painter = painterResource(id = R.drawable.ic_podcast_thumb),
                    contentDescription = "Podcast thumbnail",
                    modifier = Modifier
                        .weight(0.3f)
                        .aspectRatio(1.2f)
                )
                Column(Modifier.weight(0.7f)) {
                    BText(text = item.caption)
                    // createdAt is shown only as a date, through DateTimeUtils.getDateFormatted.
                    NText(text = DateTimeUtils.getDateFormatted(item.createdAt))
                }
            }
        }
    }
}
