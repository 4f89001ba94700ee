/*
 * Shows the greeting by calling QuizGreeting, which renders a plain Text with that name.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun QuizContent() {
    // QuizGreeting always receives the fixed text "Android"; this wrapper passes nothing else.
    QuizGreeting("Android")
}
