/*
 * Places QuizContent on a full-size Surface; QuizThemedSurface supplies the theme around it.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun QuizSurface() {
    // A full-size Surface takes the theme background colour, which is resolved from the enclosing
    // MaterialTheme.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // QuizContent draws only one line of text, so most of this surface shows its background
        // colour.
        QuizContent()
    }
}
