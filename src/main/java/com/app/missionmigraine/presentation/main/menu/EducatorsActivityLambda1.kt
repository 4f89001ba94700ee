package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Innermost Educators layer; EducatorsActivityLambda2 and EducatorsActivityLambda3 wrap it in a
 * surface and a theme.
 */
@Composable
internal fun EducatorsActivityLambda1() {
    EducatorsScreen()
}
