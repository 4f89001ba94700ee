/*
 * Hosts the forget-password screen: on creation it sets Compose content that wraps
 * ForgetPasswordWidget in the app theme and a full-size Surface filled with the theme's background
 * colour.
 */
package com.app.missionmigraine.presentation.forgetPassword

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier

import com.app.missionmigraine.ui.theme.MTRACKERTheme

class ForgetPasswordActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContent {

            MTRACKERTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Here `this` is the activity, which the widget receives as its context.
                    ForgetPasswordWidget(activityContext = this)
                }
            }
        }
    }
}
