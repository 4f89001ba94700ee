/*
 * Groups the tracker's add-attack icon and full-screen entry as lambda properties of an object, so
 * each lambda is created once and callers invoke it like a composable.
 */
package com.app.missionmigraine.presentation.main.tracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.missionmigraine.R
import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * Tracker calls addAttackIcon inside its Add attack button.
 */
object TrackerComposables {
    /**
     * Attack icon fixed at 30dp wide; the description labels it for accessibility services.
     */
    internal val addAttackIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_attack),
            contentDescription = "Hand",
            modifier = Modifier.width(30.dp)
        )
    }

    /**
     * Full-screen tracker content, passing a newly constructed HomeActivity as the second
     * argument.
     */
    internal val trackerScreen: @Composable () -> Unit = {
        Tracker(modifier = Modifier.Companion.fillMaxSize(), HomeActivity())

    }
}
