/*
 * Wraps EducatorsSurface in MTRACKERTheme; EducatorsActivity uses this as its whole content.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
internal fun EducatorsThemedSurface() {
    // The theme must sit outermost so the Surface below reads its colour scheme.
    MTRACKERTheme {
        EducatorsSurface()
    }
}
