/*
 * Hosts the login screen. onCreate sets Compose content wrapped in the app theme and in a
 * full-size surface using the theme's background colour. It then hands the activity itself to
 * LoginScreen as activityContext.
 */
package com.app.missionmigraine.presentation.login

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.app.missionmigraine.ui.theme.MTRACKERTheme

class LoginActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MTRACKERTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    LoginScreen(activityContext = this@LoginActivity)
                }
            }
        }
    }
}
