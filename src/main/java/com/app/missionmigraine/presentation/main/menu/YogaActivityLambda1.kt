package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun YogaActivityLambda1() {
    // Innermost Yoga layer; YogaActivityLambda2 and YogaActivityLambda3 add the surface and the
    // theme.
    YogaScreen()
}
