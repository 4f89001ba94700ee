package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun YogaActivityLambda4() {
    // Same content as YogaActivityLambda1; YogaActivityLambda5 wraps this one.
    YogaScreen()
}
