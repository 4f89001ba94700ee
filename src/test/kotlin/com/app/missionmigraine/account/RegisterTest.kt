/*
 * Tests the registration screen. An empty Submit shows one error per field, and a non-numeric age
 * is refused. An email that already exists gives a toast and stores nothing. A fresh email creates
 * the server user, stores its id, name and avatar 0, and starts OnBoardingActivity. A second test
 * checks that Back, and only Back, starts LoginActivity. fill types valid values into every field
 * and submits, so each call differs only in the email.
 */
package com.app.missionmigraine.account

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.OnBoardingActivity
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.presentation.register.RegisterActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Field errors, a good registration (stored user, onboarding) and a duplicate email. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RegisterTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<RegisterActivity>()

    /**
     * Submit sits below the fields, so it is scrolled into view before the click.
     */
    private fun fill(email: String) {
        compose.type("Email", email)
        compose.type("Name", "Ann Lee")
        compose.type("Age", "12")
        compose.type("Password", "secret")
        compose.type("Answer", "Rex")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
    }

    @Test
    fun errorsDuplicateThenRegister() {
        val activity = compose.activity
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // The five messages are the email, name, age, password and minimum-length string failures,
        // the last one coming from the security answer field.
        listOf(
            "The email can't be blank", "The name needs to consist of at least 2 characters", "Enter valid age",
            "The password needs to consist of at least 4 characters", "The field needs to consist of at least 2 characters",
        ).forEach { compose.onNodeWithText(it).assertExists() }
        // Text that parses to no number fails the age check just as an empty field does.
        compose.type("Age", "twelve")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.onNodeWithText("Enter valid age").assertExists()

        // The seeded user's email is taken, so this first full submission must be refused.
        fill(seedUser().email)
        compose.waitForToast("This email is already registered")
        val prefs = SharedPreferencesHelper(activity)
        // The refused attempt must leave no user id in preferences.
        assertEquals(null, prefs.getStringValue(SharedPreferencesHelper.USER_ID_KEY))

        val email = uniqueEmail()
        fill(email)
        assertEquals(OnBoardingActivity::class.java.name, compose.waitForStarted(activity).component!!.className)
        // The id comes from preferences and is then checked against the server, linking the stored
        // id to the user actually created.
        val id = prefs.getStringValue(SharedPreferencesHelper.USER_ID_KEY)!!
        assertEquals(email, serverUser(id).email)
        assertEquals("Ann Lee", prefs.getStringValue(SharedPreferencesHelper.USER_NAME_KEY))
        // A new account starts with avatar 0.
        assertEquals(0, prefs.getIntValue(SharedPreferencesHelper.USER_AVATAR))
    }

    @Test
    fun backOpensLogin() {
        // Asking for the back dispatchers, as the framework and androidx do while setting up, is no Back.
        compose.activity.onBackInvokedDispatcher
        val dispatcher = compose.activity.onBackPressedDispatcher
        compose.waitForIdle()
        // Nothing has been started and the activity is not finishing before Back, so a later
        // LoginActivity intent can only come from the Back press.
        assertEquals(null to false, shadowOf(compose.activity).peekNextStartedActivity() to compose.activity.isFinishing)
        dispatcher.onBackPressed()
        assertEquals(LoginActivity::class.java.name, compose.waitForStarted(compose.activity).component!!.className)
    }
}
