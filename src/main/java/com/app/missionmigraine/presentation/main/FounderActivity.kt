/*
 * Shows FounderWidget full-screen on a Surface filled with the theme's background color, inside
 * the app's MTRACKERTheme.
 */
package com.app.missionmigraine.presentation.main

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.app.missionmigraine.ui.theme.MTRACKERTheme

class FounderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again on recreation, so the whole Compose tree is rebuilt from here.
        setContent {
            MTRACKERTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    FounderWidget()
                }
            }
        }
    }
}
