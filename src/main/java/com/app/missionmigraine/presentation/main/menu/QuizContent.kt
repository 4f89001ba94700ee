package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun QuizContent() {
    // Greeting4 always receives the fixed text "Android"; this wrapper passes nothing else.
    Greeting4("Android")
}
