package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same call as QuizActivityLambda1, with the same fixed "Android" text.
 */
@Composable
internal fun QuizActivityLambda4() {
    Greeting4("Android")
}
