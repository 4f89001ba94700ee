/*
 * Builds the school tips page as a vertically scrolling column: a fixed heading, then one bordered
 * card per element of sosMigrainesList. Each card shows the same icon, the element's title beside
 * it and its content underneath. Each element needs only title and content for this layout. The
 * preview composes the page inside MTRACKERTheme.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.presentation.main.tracker.sosMigrainesList
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * Reads sosMigrainesList on each composition and keeps no state of its own apart from the scroll
 * position held by rememberScrollState.
 */
@Composable
fun CardWidget(modifier: Modifier = Modifier) {
    // The scroll is on this outer Column, so the heading scrolls away together with the cards.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(10.dp).verticalScroll(rememberScrollState())) {
        // The 10dp top padding adds to the outer 10dp padding, so the heading starts 20dp below
        // the column's top edge.
        BText(modifier = Modifier.padding(top=10.dp), text = "SOS Migraines: School Tips", style = TextStyle(fontSize = 20.sp))
        // Every entry is composed at once rather than lazily; an empty list shows only the
        // heading.
        sosMigrainesList.forEach {
            // The column uses Arrangement.Top with no spacing, so each card's 10dp top padding is
            // the only gap between the heading and the first card, and between cards.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFFFCFCFC),
                ),
                border = BorderStroke(1.dp, Color(0xFFEFEFEF)),
                modifier = Modifier.fillMaxWidth().padding(top=10.dp),
            ) {
                // Inside the card, 20dp padding on every side and an 8dp gap separate the
                // icon-and-title row from the content text.
                Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Bottom alignment puts the lower edge of the title level with the lower edge
                    // of the icon.
                    Row(verticalAlignment = Alignment.Bottom) {
                        // A width of 30dp with aspect ratio 1 gives a 30×30dp square, whatever the
                        // drawable's own size.
                        Image(
                            painter = painterResource(id = R.drawable.ic_hand_heart),
                            contentDescription = "Hand",
                            modifier = Modifier
                                .width(30.dp)
                                .aspectRatio(1f)
                        )
                        // The 6dp start padding is the only space between the 30dp icon and the
                        // title.
                        BText(modifier = Modifier.padding(start = 6.dp), text = it.title)
                    }
                    NText(text = it.content)

                }

            }
        }
    }
}
/**
 * IDE preview: composes CardWidget inside MTRACKERTheme on a plain background, showing whatever
 * sosMigrainesList holds.
 */
@Preview(showBackground = true)
@Composable
fun CardWidgetPreview() {
    MTRACKERTheme {
        CardWidget()
    }
}
