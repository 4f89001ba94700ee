/*
 * Invoked as a plain function, it starts FounderActivity from the home activity without finishing
 * it, so Back returns to the home screen.
 */
package com.app.missionmigraine.presentation.main.menu

import android.content.Intent

import com.app.missionmigraine.presentation.main.FounderActivity
import com.app.missionmigraine.presentation.main.HomeActivity

class OpenFounderAction(
    private val activityContext: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        val jumpIntent = Intent(activityContext, FounderActivity::class.java)
        activityContext.startActivity(jumpIntent)
    }
}
