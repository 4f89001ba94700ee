/*
 * Wraps the SleepTracker screen in a no-argument composable lambda that fills all available space.
 */
package com.app.missionmigraine.presentation.main.sleeptracker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

internal val sleepTrackerScreen: @Composable () -> Unit = {
    SleepTracker(
        modifier = Modifier.fillMaxSize()
    )
}
