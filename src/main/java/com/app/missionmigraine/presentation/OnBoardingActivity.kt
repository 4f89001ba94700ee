package com.app.missionmigraine.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MainScope runs on the main thread, so startActivity and finish happen on the UI thread.
 */
class OnBoardingActivity : ComponentActivity(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MTRACKERTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                ) {
                    OnBoardingScreen(activity = this)
                }
            }
        }

        // After a short delay, move on to the home screen
        launch {
            // Keeps this screen visible for 2000 ms.
            delay(2000)
            // Inside launch, this is the coroutine scope, so the activity must be named.
            val intent = Intent(this@OnBoardingActivity, HomeActivity::class.java)

            startActivity(intent)
            // Removes this screen from the back stack, so Back from home does not return here.
            finish()
        }
    }

    // Leaving before the delay ends (Back) opens nothing; a recreated screen starts its own delay.
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
