/*
 * Shows the text "Reset" through MText; it is declared on RowScope, so it can only be called
 * inside a Row's content.
 */
package com.app.missionmigraine.presentation.forgetPassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.app.missionmigraine.components.MText

@Composable
fun RowScope.ForgetPasswordResetLabel() {
    MText(text = "Reset")
}
