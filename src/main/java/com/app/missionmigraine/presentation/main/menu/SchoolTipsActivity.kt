package com.app.missionmigraine.presentation.main.menu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SchoolTipsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The whole screen is what Greeting5 draws for "Android", with no theme around it.
            Greeting5("Android")
        }
    }
}
