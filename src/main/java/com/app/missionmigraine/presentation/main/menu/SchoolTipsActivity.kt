/*
 * Sets the activity's Compose content to SchoolTipsThemedSurface on creation; the activity keeps
 * no state of its own.
 */
package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SchoolTipsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SchoolTipsThemedSurface()
        }
    }
}
