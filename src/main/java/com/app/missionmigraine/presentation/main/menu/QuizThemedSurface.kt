/*
 * Outermost Quiz layer: MTRACKERTheme, then QuizSurface, then QuizContent and QuizGreeting. None
 * of them takes parameters.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
internal fun QuizThemedSurface() {
    // The theme wraps everything so the Surface colour inside reads MTRACKERTheme's scheme.
    MTRACKERTheme {
        QuizSurface()
    }
}
