/*
 * Shows the registration screen and sends Back to login. onCreate sets Compose content that puts
 * RegisterScreen inside the app theme and a full-size surface painted with the theme background.
 * It passes the activity itself to RegisterScreen. It then registers a back callback that starts
 * LoginActivity and finishes this activity.
 */
package com.app.missionmigraine.presentation.register

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme

class RegisterActivity : ComponentActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MTRACKERTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    RegisterScreen(activityContext = this@RegisterActivity)
                }
            }
        }
        // Runs on Back only, and opens login each time it does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from construction and tied to this activity's lifecycle, so
            // it replaces the default Back behaviour while the screen is alive.
            override fun handleOnBackPressed() {
                // Going back leaves registration for the login screen
                startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                // Finishing keeps registration from staying under login on the back stack.
                finish()
            }
        })
    }

}

/**
 * The preview has empty content, so it renders only the theme wrapper and no registration UI.
 */
@Preview(showBackground = true)
@Composable
fun RegisterActivityPreview() {
    MTRACKERTheme {
    }
}
