/*
 * Delegates straight to EducatorsScreen with its default modifier and adds no layout or state.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Innermost Educators layer; EducatorsSurface and EducatorsThemedSurface wrap it in a
 * surface and a theme.
 */
@Composable
internal fun EducatorsContent() {
    EducatorsScreen()
}
