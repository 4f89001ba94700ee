/*
 * Shows the screen for updating an emergency contact: it reads an EmergencyItem from the launching
 * intent under the key "data" and passes it to EmergencyCreateWidget inside the app theme.
 */
package com.app.missionmigraine.presentation.main.emergency

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.ui.theme.MTRACKERTheme

class EmergencyUpdateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the class-typed getParcelableExtra overload, and older releases only have
        // the deprecated one, so the call is split by version; both give null when the extra is
        // missing.
        val dataFromIntent: EmergencyItem? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "data",
                EmergencyItem::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<EmergencyItem>("data")

        }
        setContent {
            MTRACKERTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The activity is passed as the context, and a null item is handed on
                    // unchanged.
                    EmergencyCreateWidget(
                        activityContext = this@EmergencyUpdateActivity,
                        emergencyItem = dataFromIntent
                    )
                }
            }
        }
    }
}
