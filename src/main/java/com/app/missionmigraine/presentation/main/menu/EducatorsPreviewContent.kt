/*
 * Calls EducatorsScreen with no arguments and holds no state, leaving background and theme to its
 * caller.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same content as EducatorsContent; EducatorsPreviewSurface wraps this one.
 */
@Composable
internal fun EducatorsPreviewContent() {
    EducatorsScreen()
}
