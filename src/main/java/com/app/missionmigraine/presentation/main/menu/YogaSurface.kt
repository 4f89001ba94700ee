/*
 * Fills the whole screen with a Surface coloured from the current theme's background and draws
 * YogaContent inside it; YogaThemedSurface supplies that theme.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun YogaSurface() {
    // The full-size Surface colour is read from MaterialTheme, so it depends on the enclosing
    // theme.
    Surface(

        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        YogaContent()
    }
}
