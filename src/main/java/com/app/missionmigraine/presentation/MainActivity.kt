/*
 * Shows a full-screen splash in the app theme, then after two seconds chooses the next screen from
 * a stored user id and closes itself. The activity is its own main-thread coroutine scope:
 * onCreate sets the Compose content first and then launches the timed switch in that scope, and
 * onDestroy cancels the scope. SplashScreen draws the logo centred with the title and tagline at
 * the bottom.
 */
package com.app.missionmigraine.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launcher: shows the splash, then opens home for a stored user or login otherwise.
 */
class MainActivity : ComponentActivity(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MTRACKERTheme {
                SplashScreen()
            }
        }

        // MainScope runs on the main thread, so delay suspends for 2000 ms without stopping the
        // splash from drawing, and startActivity is then called on the UI thread.
        launch {
            delay(2000)
            val userId = SharedPreferencesHelper(this@MainActivity)
                .getStringValue(SharedPreferencesHelper.USER_ID_KEY)
            // Only a null result selects LoginActivity: any value stored under USER_ID_KEY,
            // whatever its content, goes to HomeActivity.
            val next = if (userId != null) HomeActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this@MainActivity, next))
            // Removes the splash from the back stack.
            finish()
        }
    }

    // Leaving before the delay ends (Back) opens nothing; a recreated screen starts its own delay.
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}

@Composable
fun SplashScreen(modifier: Modifier = Modifier) {
    // Both Columns sit in the same Surface and overlap across the whole screen: the first centres
    // the logo vertically, and the second pushes the title and tagline to the bottom above 36 dp
    // of padding.
    Surface(
        modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.primary
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's modifier is reused here and in the second Column, so whatever is passed
            // in applies to the Surface, the image and the text column alike.
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Migraine Logo",
                modifier = modifier.scale(0.7f)
            )
        }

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

            // The line break inside the string splits the tagline into two centred lines.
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
fun SplashScreenPreview() {
    MTRACKERTheme {
        SplashScreen()
    }
}
