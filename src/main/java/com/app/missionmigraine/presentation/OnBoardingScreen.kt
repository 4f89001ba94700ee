/*
 * Shows a centred welcome view with the logo, a greeting and a short line of text. It keeps no
 * state of its own. Each composition reads the stored user name from SharedPreferences through a
 * helper built from the activity that is passed in.
 */
package com.app.missionmigraine.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.MText
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper

/**
 * The welcome view shown after registration, greeting the user stored by the register screen.
 */
@Composable
fun OnBoardingScreen(modifier: Modifier = Modifier, activity: OnBoardingActivity) {
    // The name is read on each composition and is not observed. A name stored later shows up only
    // after something else makes this screen recompose.
    val userName = SharedPreferencesHelper(activity).getStringValue(SharedPreferencesHelper.USER_NAME_KEY)
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = "Migraine Logo",
            modifier = Modifier
                .width(120.dp)
                .aspectRatio(1f)
        )
        // A stored name gives "Welcome, <name>!" with that name filled in. When the helper returns
        // null, the greeting falls back to the plain "Welcome!".
        BText(
            text = if (userName != null) "Welcome, $userName!" else "Welcome!",
            style = TextStyle(fontSize = 26.sp, textAlign = TextAlign.Center)
        )
        MText(
            text = "Your migraine diary is ready.",
            style = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center)
        )
    }
}
