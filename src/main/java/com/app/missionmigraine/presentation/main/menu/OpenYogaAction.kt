/*
 * Invoked as a plain function, it starts YogaActivity from the home activity, which is not
 * finished and stays beneath it.
 */
package com.app.missionmigraine.presentation.main.menu

import android.content.Intent

import com.app.missionmigraine.presentation.main.HomeActivity

class OpenYogaAction(
    private val activityContext: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        val jumpIntent = Intent(activityContext, YogaActivity::class.java)
        activityContext.startActivity(jumpIntent)
    }
}
