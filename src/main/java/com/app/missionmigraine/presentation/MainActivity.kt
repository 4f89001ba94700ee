package com.app.missionmigraine.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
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

@Composable
fun SplashScreen(modifier: Modifier = Modifier) {
    // Surface passes its full size down as a minimum, so both Columns fill the screen and overlap.
    // That lets the logo sit centred while the text stays pinned to the bottom.
    Surface(
        modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.primary
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // scale only shrinks the drawing to 70%; the Image still takes its full-size layout
            // space.
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Migraine Logo",
                modifier = modifier.scale(0.7f)
            )
        }

        // 10 dp on each side keeps the text off the edges; 36 dp lifts it above the bottom.
        Column(
            modifier = modifier.padding(10.dp, 0.dp, 10.dp, 36.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BText(
                text = "MISSION MIGRAINE", style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            )

            // The \n forces the break after "Migraine-Free"; the spaces around it stay in the
            // text.
            MText(
                text = "Empower yourself with a Migraine-Free \n Academic Journey!",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    // Wrapping in the app theme makes the preview use the app's primary color.
    MTRACKERTheme {
        SplashScreen()
    }
}
