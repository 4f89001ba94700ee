/*
 * Stores and reads user values in one private preferences file named myPref, where setters write
 * asynchronously through apply and logOut wipes every stored key.
 */
package com.app.missionmigraine.domain.usecase

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesHelper(context: Context) {
    private val sharedPref: SharedPreferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE)

    companion object{
        const val USER_NAME_KEY = "userName"
        const val USER_ID_KEY = "userId"
        const val USER_AVATAR = "userAvatar"
    }

    fun setStringValue(key: String, value: String) {
        val editor = sharedPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun setIntValue(key: String, value: Int) {
        val editor = sharedPref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getStringValue(key: String): String?{
        // Returns null when the key has never been set or was cleared.
        return sharedPref.getString(key, null)
    }

    fun getIntValue(key: String): Int{
        // Returns -1 when the key is absent, so a stored -1 reads the same as missing.
        return sharedPref.getInt(key, -1)
    }

    fun logOut(){
        val editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }
}
