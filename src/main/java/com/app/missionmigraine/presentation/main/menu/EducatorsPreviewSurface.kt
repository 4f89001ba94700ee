/*
 * Sets EducatorsPreviewContent on a Surface that fills all the space its parent offers.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun EducatorsPreviewSurface() {
    // No MTRACKERTheme is applied in this file, so the background comes from the caller's
    // MaterialTheme.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // EducatorsScreen applies verticalScroll to its own column, so the page scrolls inside
        // this fixed-size surface.
        EducatorsPreviewContent()
    }
}
