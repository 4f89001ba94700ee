/*
 * Invoked as a plain function, it calls logOut on the shared-preferences helper, starts the login
 * activity, then finishes the home activity.
 */
package com.app.missionmigraine.presentation.main.menu

import android.content.Intent

import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.presentation.main.HomeActivity

class LogOutAction(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val activityContext: HomeActivity
) : () -> Unit {
    override fun invoke() {
        sharedPreferencesHelper.logOut()
        val loginIntent = Intent(activityContext, LoginActivity::class.java)
        activityContext.startActivity(loginIntent)
        // Finishing the home activity drops it from the back stack, so Back from the login screen
        // does not return here.
        activityContext.finish()
    }
}
