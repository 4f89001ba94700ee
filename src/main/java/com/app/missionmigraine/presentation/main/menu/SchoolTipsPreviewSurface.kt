/*
 * Places SchoolTipsPreviewContent on a Surface that fills its parent.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun SchoolTipsPreviewSurface() {
    // No theme is applied in this file, so the background follows whatever MaterialTheme encloses
    // the caller.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // CardWidget scrolls within its own column, so this surface keeps its full-size background
        // while the cards move.
        SchoolTipsPreviewContent()
    }
}
