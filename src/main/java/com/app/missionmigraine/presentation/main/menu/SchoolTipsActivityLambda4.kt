package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable

/**
 * Same content as SchoolTipsActivityLambda1; SchoolTipsActivityLambda5 wraps this one.
 */
@Composable
internal fun SchoolTipsActivityLambda4() {
    CardWidget()
}
