/*
 * Forwards to YogaScreen with its default modifier and holds no state.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun YogaContent() {
    // Innermost Yoga layer; YogaSurface and YogaThemedSurface add the surface and the
    // theme.
    YogaScreen()
}
