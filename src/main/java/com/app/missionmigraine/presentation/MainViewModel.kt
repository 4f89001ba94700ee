/*
 * Holds a Compose-observable int that starts at 0 and is raised to 1 by init, which also logs one
 * error-level line for each instance created.
 */
package com.app.missionmigraine.presentation

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    var a by mutableIntStateOf(0)

    init {
        a += 1
        Log.e("_____", "added so many times")
    }
}
