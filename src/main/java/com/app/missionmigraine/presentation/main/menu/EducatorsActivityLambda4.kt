package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same content as EducatorsActivityLambda1; EducatorsActivityLambda5 wraps this one.
 */
@Composable
internal fun EducatorsActivityLambda4() {
    EducatorsScreen()
}
