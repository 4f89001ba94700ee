/*
 * Composes QuizGreeting with the default modifier and keeps no state.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same call as QuizContent, with the same fixed "Android" text.
 */
@Composable
internal fun QuizPreviewContent() {
    QuizGreeting("Android")
}
