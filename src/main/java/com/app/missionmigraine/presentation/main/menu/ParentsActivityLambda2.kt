package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ParentsActivityLambda2() {
    // A full-size Surface in the theme background colour keeps unpainted areas from showing behind
    // ParentsActivityLambda1.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        ParentsActivityLambda1()
    }
}
