/*
 * Outermost school tips layer: MTRACKERTheme around SchoolTipsSurface, which holds
 * SchoolTipsContent and then CardWidget.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
internal fun SchoolTipsThemedSurface() {
    // The theme goes outermost so that SchoolTipsSurface resolves its colour from
    // MTRACKERTheme.
    MTRACKERTheme {
        SchoolTipsSurface()
    }
}
