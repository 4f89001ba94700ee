/*
 * Places ParentsPreviewContent on a Surface that fills its parent, coloured from whatever
 * MaterialTheme encloses the call.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ParentsPreviewSurface() {
    // A full-size Surface in the theme background colour keeps unpainted areas from showing behind
    // ParentsPreviewContent.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // With loading off and an empty list, only the header shows on this surface.
        ParentsPreviewContent()
    }
}
