/*
 * Places YogaPreviewContent on a Surface that fills its parent.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun YogaPreviewSurface() {
    // This file applies no MTRACKERTheme, so the background comes from the caller's MaterialTheme.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // YogaScreen scrolls inside its own column, so this surface stays fixed behind the page.
        YogaPreviewContent()
    }
}
