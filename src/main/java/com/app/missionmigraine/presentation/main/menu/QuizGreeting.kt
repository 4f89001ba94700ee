/*
 * Composes one Material3 Text built by string interpolation and passes the caller's modifier
 * through unchanged. It keeps no state, and the preview adds MTRACKERTheme.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * Shows "Hello <name>!"; callers can pass a modifier for size or placement.
 */
@Composable
fun QuizGreeting(name: String, modifier: Modifier = Modifier) {
    // An empty name still shows "Hello !", since the string is built with no check.
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

/**
 * Only the IDE preview runs this, wrapped in the app theme so it looks like the screen.
 */
@Preview(showBackground = true)
@Composable
fun QuizGreetingPreview() {
    MTRACKERTheme {
        QuizGreeting("Android")
    }
}
