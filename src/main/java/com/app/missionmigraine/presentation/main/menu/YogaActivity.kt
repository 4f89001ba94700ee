/*
 * Hosts a Compose activity whose whole content, set once in onCreate after the base setup, is
 * YogaThemedSurface.
 */
package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class YogaActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YogaThemedSurface()
        }
    }
}
