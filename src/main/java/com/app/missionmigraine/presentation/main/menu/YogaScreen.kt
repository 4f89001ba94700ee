/*
 * Builds the yoga page as one scrolling column. At the top is a header block in the primary colour
 * with rounded bottom corners, holding the logo, the title and an introduction. Below it come two
 * centred headings, each followed by its poster image. Nothing is stateful except the scroll
 * position, and the preview renders the page inside MTRACKERTheme.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.MText
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * YogaContent and YogaPreviewContent call this with the default modifier, so on those paths the
 * repeated modifier adds nothing.
 */
@Composable
fun YogaScreen(modifier: Modifier = Modifier) {
    // Scrolls the whole page, so the header scrolls away with the content. Children get unbounded
    // height here, so none of them can use fillMaxHeight or weight.
    Column(
        modifier = modifier
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // The caller's modifier is applied here and on the logo as well as the outer Column, so
        // anything passed in repeats at each level.
        Box(
            modifier = modifier
                .clip(
                    RoundedCornerShape(
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp
                    )
                )
                .background(
                    MaterialTheme.colorScheme.primary
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Two paddings stack to 18dp at the start, end and bottom, and 10dp at the top; items
            // are 4dp apart and start-aligned.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp, end = 8.dp,
                        bottom = 8.dp
                    )
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A width of 60dp with aspect ratio 1 makes a 60dp square logo, before anything
                // the caller's modifier adds.
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Migraine Logo",
                    modifier = modifier
                        .width(60.dp)
                        .aspectRatio(1f)
                )
                // The heading is 26sp, with the introduction below it at 12sp inside the
                // primary-coloured block.
                BText(text = "Breathe & Balance Yoga!", style = TextStyle(fontSize = 26.sp))
                MText(
                    text = "Discover a world of fun and calming poses specially crafted to say goodbye to headaches. Yoga is your headache superhero! Join the adventure of Yoga Magic to relax, breathe deeply, and bid farewell to those pesky headaches. Remember, listen to your body and adjust durations based on your comfort level.",
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }
        // Uses the same stacked paddings as the header column: 18dp at the sides and bottom, 10dp
        // at the top. There is no arrangement spacing, so the gaps between items come from each
        // item's own top padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp, end = 8.dp,
                    bottom = 8.dp
                )
                .padding(10.dp),
        ) {
            // fillMaxWidth is needed for TextAlign.Center to centre the heading across the column.
            // The 12dp top padding separates it from what is above.
            BText(
                text = "Yoga for Migraine Relief",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp
                    ),
                style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
            )
            // Height follows from aspect ratio 1.4: if the padded column is 324dp wide, the image
            // is about 231dp tall. The 6dp top padding comes after aspectRatio, so it is taken
            // from inside that box rather than added to it.
            Image(
                painter = painterResource(id = R.drawable.ic_relief_yoga),
                contentDescription = "Relief yoga",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.4f)
                    .padding(
                        top = 6.dp
                    )
            )
            // Styled like the first heading; its 12dp top padding is the gap below the first
            // image.
            BText(
                text = "Preventive Yoga",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp
                    ),
                style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
            )
            // With aspect ratio 1.1, a 324dp wide column gives about 295dp of height, and the 6dp
            // top padding is again taken from inside that box.
            Image(
                painter = painterResource(id = R.drawable.ic_preventive_yoga),
                contentDescription = "Preventive yoga",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.1f)
                    .padding(
                        top = 6.dp
                    )
            )
        }
    }
}

/**
 * IDE preview of the page alone, with the default modifier.
 */
@Preview(showBackground = true)
@Composable
fun YogaScreenPreview() {
    // Wrapped in the app theme so the primary colour in the preview matches the app.
    MTRACKERTheme {
        YogaScreen()
    }
}
