/*
 * Draws the logout drawable at its own size with no click handling. MenuScreen places it inside an
 * IconButton, and that button performs the logout.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.app.missionmigraine.R

@Composable
internal fun LogoutIcon() {
    // Screen readers announce contentDescription, so keep it matching the action if the icon
    // changes.
    Image(painter = painterResource(id = R.drawable.ic_logout), contentDescription = "Click to logout")
}
