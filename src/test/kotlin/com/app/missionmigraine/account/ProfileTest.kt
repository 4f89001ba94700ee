/*
 * Checks the profile screen against a user created on the server. The screen loads the user whose
 * id is in shared preferences. Update writes name and age to the server and copies name and avatar
 * into preferences, and Back finishes with RESULT_OK and an avatar extra. The empty compose rule
 * lets each test launch ProfileActivity itself through launchFor, which writes the id first so the
 * activity finds it.
 */
package com.app.missionmigraine.account

import com.app.missionmigraine.home.waitForText
import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.data.repo.user.User
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.main.ProfileActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stored user is loaded, Update changes the server's copy, Back hands the avatar back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context is used because no activity exists yet when the id has to be
     * written.
     */
    private val prefs = SharedPreferencesHelper(ApplicationProvider.getApplicationContext<Context>())

    /**
     * The id must be stored before launch; writing it after the scenario starts would be too late
     * for the first load.
     */
    private fun launchFor(user: User): ActivityScenario<ProfileActivity> {
        prefs.setStringValue(SharedPreferencesHelper.USER_ID_KEY, user.id)
        return ActivityScenario.launch(ProfileActivity::class.java)
    }

    @Test
    fun loadUpdateBack() {
        val user = seedUser()
        launchFor(user).use { scenario ->
            lateinit var activity: Activity
            // The reference is kept because the shadow's result code and intent are read after
            // Back.
            scenario.onActivity { activity = it }
            // Waiting for the email shows that the stored user was fetched before any field is
            // typed over.
            compose.waitForText(user.email)

            compose.type("Name", "Bea Stone")
            compose.type("Age", "14")
            compose.onNodeWithText("Update").performClick()
            compose.waitForToast("Updated")
            val saved = serverUser(user.id)
            // Name and age are compared together as one pair so a mismatch shows both values.
            assertEquals("Bea Stone" to 14, saved.name to saved.age)
            assertEquals("Bea Stone", prefs.getStringValue(SharedPreferencesHelper.USER_NAME_KEY))
            // Update does not change the avatar, so preferences must hold the server's
            // avatarIndex.
            assertEquals(saved.avatarIndex, prefs.getIntValue(SharedPreferencesHelper.USER_AVATAR))

            // Back goes through the dispatcher on the main thread, as a real press would.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The extra carries avatarIndex plus one; an avatarIndex of 0 must come back as 1, and
            // the default of -9 makes a missing extra fail.
            assertEquals(saved.avatarIndex + 1, shadowOf(activity).resultIntent.getIntExtra("userAvatar", -9))
        }
    }

    @Test
    fun anInvalidAgeIsShownAndNotSent() {
        val user = seedUser()
        launchFor(user).use {
            compose.waitForText(user.email)
            // Restricting to editable nodes labelled Age targets the text field; emptying it must
            // give an age the form rejects.
            compose.onNode(hasSetTextAction() and hasText("Age")).performTextClearance()
            compose.onNodeWithText("Update").performClick()
            compose.waitForText("Enter valid age")
            // The server still holds the seeded age of 12, so the rejected form sent nothing.
            assertEquals(12, serverUser(user.id).age)
        }
    }
}
