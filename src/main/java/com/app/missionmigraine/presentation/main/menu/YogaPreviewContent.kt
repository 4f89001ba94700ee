/*
 * Composes YogaScreen with no arguments, so the default modifier applies throughout.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun YogaPreviewContent() {
    // Same content as YogaContent; YogaPreviewSurface wraps this one.
    YogaScreen()
}
