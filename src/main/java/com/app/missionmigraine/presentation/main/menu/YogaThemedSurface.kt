/*
 * Wraps YogaSurface in MTRACKERTheme so its background comes from that theme's light colour
 * scheme.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
internal fun YogaThemedSurface() {
    // MTRACKERTheme must wrap the Surface for that colour scheme to apply.
    MTRACKERTheme {
        YogaSurface()
    }
}
