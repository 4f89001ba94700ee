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

public final object ComposableSingletonsEmergencyUpdateActivityKt {
    /**
     * The RowScope receiver lets this fill a row-scoped slot, such as a Material3 Button's
     * content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        MText(text = "Submit", style = TextStyle(color = Color.White))
    }

    internal val lambda_2: @Composable () -> Unit = {
        EmergencyCreateWidget(activityContext = EmergencyUpdateActivity())
    }

    /**
     * Puts the form from lambda_2 on a full-size Surface using the theme's background color.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = lambda_2
        )
    }
}
