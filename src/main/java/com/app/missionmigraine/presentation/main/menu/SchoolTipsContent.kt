/*
 * Innermost school tips layer, under SchoolTipsSurface and SchoolTipsThemedSurface.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

@Composable
internal fun SchoolTipsContent() {
    // CardWidget gets no arguments here, and this wrapper adds no layout around it.
    CardWidget()
}
