/*
 * Renders the forget-password widget in the IDE preview, using the same theme and full-size
 * Surface wrapping as the activity.
 */
package com.app.missionmigraine.presentation.forgetPassword

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Preview(showBackground = true)
@Composable
fun ForgetPasswordPreview() {
    MTRACKERTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // The context passed here is an activity built directly with its constructor rather
            // than launched, so it has run no lifecycle callbacks such as onCreate.
            ForgetPasswordWidget(activityContext = ForgetPasswordActivity())
        }
    }
}
