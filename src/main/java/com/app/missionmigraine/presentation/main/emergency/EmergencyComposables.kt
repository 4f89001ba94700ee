/*
 * Holds ready-made composable lambdas for the emergency screens: the white add icon that Emergency
 * uses as its add button's content, and a full-size Emergency screen. They are vals on an object,
 * so each lambda is created once and shared by every caller.
 */
package com.app.missionmigraine.presentation.main.emergency

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * internal keeps both lambdas visible only inside this module.
 */
object EmergencyComposables {
    /**
     * Add icon fixed at 30dp wide and tinted white; "Add" is the text accessibility services read
     * for it.
     */
    internal val addIcon: @Composable () -> Unit = {
        Image(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add",
            modifier = Modifier.width(30.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }

    /**
     * Shows the Emergency screen filling all available space, with a newly constructed
     * HomeActivity passed in.
     */
    internal val emergencyScreen: @Composable () -> Unit = {
        Emergency(Modifier.fillMaxSize(), HomeActivity())
    }
}
