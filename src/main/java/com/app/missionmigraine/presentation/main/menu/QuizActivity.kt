package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class QuizActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Renders "Hello Android!" inside the app theme and a background surface.
            QuizThemedSurface()
        }
    }
}
