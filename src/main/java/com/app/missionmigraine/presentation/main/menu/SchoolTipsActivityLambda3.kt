package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
internal fun SchoolTipsActivityLambda3() {
    // The theme goes outermost so that SchoolTipsActivityLambda2 resolves its colour from
    // MTRACKERTheme.
    MTRACKERTheme {
        SchoolTipsActivityLambda2()
    }
}
