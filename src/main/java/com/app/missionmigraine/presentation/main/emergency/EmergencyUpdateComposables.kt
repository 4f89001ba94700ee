/*
 * Supplies prebuilt composable lambdas for the emergency update screen: a white Submit label for a
 * button row, the contact form, and that form placed on a full-size themed Surface.
 * emergencyFormSurface passes emergencyForm as its content, so both always render the same form.
 * Each lambda is a val on an object, created once and shared.
 */
package com.app.missionmigraine.presentation.main.emergency

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.app.missionmigraine.components.MText

object EmergencyUpdateComposables {
    /**
     * The RowScope receiver lets this fill a row-scoped slot, such as a Material3 Button's
     * content.
     */
    internal val submitLabel: @Composable RowScope.() -> Unit = {
        MText(text = "Submit", style = TextStyle(color = Color.White))
    }

    /**
     * Constructs an EmergencyUpdateActivity directly and hands it to EmergencyCreateWidget, which
     * reads preferences from it and calls setResult and finish on it after a successful save.
     */
    internal val emergencyForm: @Composable () -> Unit = {
        EmergencyCreateWidget(activityContext = EmergencyUpdateActivity())
    }

    /**
     * Puts the form from emergencyForm on a full-size Surface using the theme's background color.
     */
    internal val emergencyFormSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = emergencyForm
        )
    }
}
