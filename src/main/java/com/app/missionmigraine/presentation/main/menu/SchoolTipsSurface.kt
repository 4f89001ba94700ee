/*
 * Middle school tips layer: SchoolTipsThemedSurface wraps it, and it wraps SchoolTipsContent.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun SchoolTipsSurface() {
    // A full-size Surface gives CardWidget a background in the current theme's background colour.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Scrolling happens inside CardWidget, so the surface stays fixed behind the cards.
        SchoolTipsContent()
    }
}
