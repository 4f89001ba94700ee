/*
 * Opens the Educators page: after super.onCreate, setContent shows EducatorsThemedSurface, which
 * adds the theme, the surface and EducatorsScreen.
 */
package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class EducatorsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EducatorsThemedSurface()
        }
    }
}
