/*
 * Renders MenuScreen at full size with a HomeActivity made by its constructor. MenuScreen only
 * hands that instance to its page actions and to the logout action.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.missionmigraine.presentation.main.HomeActivity

@Composable
internal fun MenuScreenPreviewContent() {
    // Passes a new HomeActivity instance as MenuScreen's second argument and fills the available
    // area.
    MenuScreen(Modifier.fillMaxSize(), HomeActivity())
}
