/*
 * Composes CardWidget with its defaults and keeps no state of its own.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same content as SchoolTipsContent; SchoolTipsPreviewSurface wraps this one.
 */
@Composable
internal fun SchoolTipsPreviewContent() {
    CardWidget()
}
