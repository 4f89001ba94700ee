/*
 * Lays out the educators page as one scrolling column. At the top is a rounded header block in the
 * theme's primary colour, holding the logo, the title and a short description. Below it the two
 * poster images run at full width. No state is held beyond the scroll position.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.MText

/**
 * The educators page: a header like the other menu pages, then the two educator posters.
 */
@Composable
fun EducatorsScreen(modifier: Modifier = Modifier) {
    // The caller's modifier goes only on this outer column. A size passed in therefore bounds the
    // scrolling area, while the header and posters build their own modifiers.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // clip comes before background, so the primary colour is painted inside the shape with
        // rounded bottom corners, and the top corners stay square.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
                .background(MaterialTheme.colorScheme.primary)
        ) {
            // The stacked paddings give 18dp at the start, end and bottom, and 10dp at the top,
            // around the logo and texts.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Migraine Logo",
                    modifier = Modifier
                        .width(60.dp)
                        .aspectRatio(1f)
                )
                BText(text = "For Educators", style = TextStyle(fontSize = 26.sp))
                MText(
                    text = "Posters for teachers and school staff on helping students through migraines at school.",
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // With full width and aspect ratio 0.7, the height is the width divided by 0.7. If the
            // padded column is 324dp wide, the poster is about 463dp tall.
            Image(
                painter = painterResource(id = R.drawable.ic_educators_poster_one),
                contentDescription = "Educators poster one",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7f)
            )
            // Sized the same way as the first poster; the column's 12dp spacing separates the two.
            Image(
                painter = painterResource(id = R.drawable.ic_educators_poster_two),
                contentDescription = "Educators poster two",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7f)
            )
        }
    }
}

