/*
 * Shows the parents' podcast page. A header block holds the logo, a title and an introduction.
 * Below it comes either a progress bar while isLoading is true or one row per PodcastItem. Tapping
 * a row sends a VIEW intent for the item's url through activityContext. The screen holds no state
 * beyond the scroll position, so the caller must supply the data and flip isLoading. The preview
 * feeds a single item with an empty id and url.
 */
package com.app.missionmigraine.presentation.main.menu

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.MText
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.data.repo.podcast.PodcastItem
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * isLoading decides the whole lower section, and podcastList is read only once it is false. A list
 * passed during loading is therefore not shown until the flag clears.
 */
@Composable
fun ParentPodcastScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    podcastList: List<PodcastItem>,
    activityContext: ParentsActivity
) {
    // The Box has a single child, so it only wraps the scrolling column and adds no layering.
    Box {
        // The caller's modifier is applied to this scrolling column and again to the header box
        // and the logo, so whatever it contains takes effect at each of those three levels.
        Column(modifier.verticalScroll(rememberScrollState())) {
            // clip precedes background, so the primary colour fills a shape with square top
            // corners and 20dp rounded bottom corners.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp))
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                // The two padding calls add up: 18dp at the start, end and bottom, and 10dp at the
                // top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {

                    // A width of 60dp with aspect ratio 1.0 makes the logo a 60dp square.
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = "Migraine Logo",
                        modifier = modifier
                            .width(60.dp)
                            .aspectRatio(1.0f)
                    )

                    // The title is 26sp and the description below it is 12sp; the header column
                    // spaces the three items 4dp apart.
                    BText(text = "Welcome to our Parent FAQs", style = TextStyle(fontSize = 26.sp))
                    // The string is joined from pieces, and the embedded newline starts the last
                    // sentence on its own line.
                    MText(
                        text = "Featuring insights from Dr. Sam Rivera, a British Board- certified Consultant Pediatric Neurologist. " +
                                "With vast experience in the UK and the Middle East, Dr. Rivera addresses common questions to assist parents " +
                                "in supporting their children through migraine episodes.\n" +
                                "Gain expert advice for managing and understanding your child's migraines here.",
                        style = TextStyle(fontSize = 12.sp)
                    )
                }

            }

            // While loading, only the progress bar shows under the header. Once loading ends, an
            // empty list leaves nothing below the header.
            if (!isLoading) {
                // Rows sit 10dp apart inside 10dp padding, in list order.
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Rows are composed eagerly, one per item, in the order the list gives.
                    podcastList.forEach {
                        // Modifier order matters: padding comes before clickable, so only the area
                        // inside the 8dp padding reacts to taps, while the clip and border cover
                        // the whole row.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .border(1.dp, Color(0xFFF5F5F5), RoundedCornerShape(10.dp))
                                .padding(8.dp)
                                .clickable {
                                    // Here `it` is still the podcast item from forEach, because
                                    // the clickable lambda takes no parameter. The URL goes to
                                    // whichever app handles a VIEW intent for that URI.
                                    val viewIntent = Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(it.url)
                                    )
                                    // The intent is started through activityContext, so the
                                    // handling app is launched from the passed ParentsActivity.
                                    activityContext.startActivity(viewIntent)
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Row weights are 0.3, 0.6 and 0.2, adding up to 1.1, so they are
                            // shares of that total. The thumbnail gets about 27% of the width left
                            // after unweighted children, the text about 55% and the icon about
                            // 18%.
                            Image(
                                painter = painterResource(id = R.drawable.ic_podcast_thumb),
                                contentDescription = "Podcast thumbnail",
                                modifier = Modifier
                                    .weight(0.3f)
                                    .aspectRatio(1.2f)
                            )

                            // The text column holds the caption and, under it, the formatted
                            // creation time.
                            Column(Modifier.weight(0.6f)) {
                                // The caption is shown as given, with BText's styling.
                                BText(text = it.caption)
                                // createdAt is passed unchanged to DateTimeUtils.getDateFormatted,
                                // and the output format is decided there.
                                NText(text = DateTimeUtils.getDateFormatted(it.createdAt))
                            }

                            // The tint recolours the icon with the theme's primary colour,
                            // whatever its own colours are.
                            Image(
                                painter = painterResource(id = R.drawable.ic_spotify),
                                contentDescription = "Hand",
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                                modifier = Modifier
                                    .width(22.dp)
                                    .weight(0.2f)
                            )
                        }
                    }
                }
            } else {
                // Spans the width less 10dp on each side, in the theme's secondary colour over a
                // surfaceVariant track. No progress value is passed, so it animates indefinitely.
                LinearProgressIndicator(
                    color = MaterialTheme.colorScheme.secondary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp)
                )
            }
        }
    }
}

/**
 * IDE preview with loading off and one item, so a single row appears with the caption "Podcast"
 * and the date formatted from a createdAt of 0.
 */
@Preview(showBackground = true)
@Composable
fun ParentPodcastScreenPreview() {
    MTRACKERTheme {
        // A bare ParentsActivity instance is passed in only to satisfy the parameter. It is used
        // only when a row is tapped.
        ParentPodcastScreen(
            isLoading = false,
            podcastList = listOf(PodcastItem(id = "", url = "", caption = "Podcast", createdAt = 0L)),
            activityContext = ParentsActivity()
        )
    }
}
