/*
 * Hosts the Compose home screen and routes results from the profile and emergency pages back into
 * it. The avatar drawable is held as Compose state. It is seeded in onCreate from the stored
 * avatar value and replaced when the profile page returns RESULT_OK. One emergency launcher serves
 * both edit and create, and on RESULT_OK it calls whatever emergencyAddedCallBack screen code has
 * registered. The attack sheet's visibility lives in showAttackSheet, which both
 * changeAttackSheetStatus and the sheet's own callback write, and any AttackItem the sheet reports
 * is handed to sheetCallBack.
 */
package com.app.missionmigraine.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.app.missionmigraine.R
import com.app.missionmigraine.data.repo.attack.AttackItem
import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.main.emergency.EmergencyUpdateActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme

class HomeActivity : ComponentActivity() {

    /**
     * Held in Compose state so composables reading it recompose when a profile result swaps the
     * drawable.
     */
    var profileIcon by mutableIntStateOf(R.drawable.ic_cow)

    //ActivityResult contract for update
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {  // a result from ProfileActivity
            // If the result has no intent or no userAvatar extra, the current profileIcon is
            // passed in as the fallback.
            profileIcon = getAvatarImage(result.data?.getIntExtra("userAvatar", profileIcon)?: profileIcon,false)
        }
    }
    //Emergency callback

    var emergencyAddedCallBack : (()-> Unit)?=null


    private val resultLauncherEmergencyPage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Does nothing unless a screen has assigned the callback beforehand.
            emergencyAddedCallBack?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setContent so the first composition already shows the stored avatar.
        profileIcon = getAvatarImage(
                SharedPreferencesHelper(this).getIntValue(SharedPreferencesHelper.USER_AVATAR)+1
            ,false)
        super.onCreate(savedInstanceState)
        setContent {
            MTRACKERTheme {
                HomeLayout(activityContext = this@HomeActivity)
                // The sheet reports its new visibility and an item. The item is forwarded only
                // when there is one and sheetCallBack is set.
                AddAttack(showAttackSheet) { status,item->
                    showAttackSheet = status
                    item?.let { sheetCallBack?.invoke(it) }

                }
            }
        }
    }

    var sheetCallBack: ((AttackItem)->Unit)?=null

     fun navigateProfilePage() {
        val intent = Intent(this@HomeActivity, ProfileActivity::class.java)
        resultLauncher.launch(intent)
    }

    fun navigateEditEmergencyPage(data : EmergencyItem) {
        Log.e("navigateEditEmergencyPage",data.toString())
        val intent = Intent(this@HomeActivity, EmergencyUpdateActivity::class.java)
        intent.putExtra("data", data)
        // Shares its launcher with the create path, so a RESULT_OK from either page fires
        // emergencyAddedCallBack.
        resultLauncherEmergencyPage.launch(intent)
    }

    /**
     * Passed to AddAttack on each composition; writing it shows or hides the sheet.
     */
    internal var showAttackSheet by mutableStateOf(false)

    fun changeAttackSheetStatus(status : Boolean){
        showAttackSheet = status
    }


    companion object{
        const val TRACKER = "tracker"
        const val EMERGENCY = "emergency"
        const val MENU = "menu"
        const val PODCAST = "podcast"
        const val SLEEP = "sleepTracker"
    }

    fun navigateToEmergencyCreate() {
        val intent = Intent(this@HomeActivity, EmergencyUpdateActivity::class.java)
        resultLauncherEmergencyPage.launch(intent)
    }
}
