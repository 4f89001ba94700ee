/*
 * Puts EducatorsContent on a Surface that fills its parent; it is the middle layer between
 * EducatorsThemedSurface and EducatorsContent.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun EducatorsSurface() {
    // The background colour comes from MaterialTheme, so it follows whichever theme encloses this
    // call.
    Surface(

        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Scrolling is handled inside EducatorsScreen, so this surface itself stays fixed.
        EducatorsContent()
    }
}
