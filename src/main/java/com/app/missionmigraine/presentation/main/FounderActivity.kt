package com.app.missionmigraine.presentation.main

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.material3.Text

class FounderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Shows a single "Button" whose onClick is empty, so a tap has no effect.
            Button(onClick = { }) {
                Text(text = "Button")
            }
        }
    }
}
