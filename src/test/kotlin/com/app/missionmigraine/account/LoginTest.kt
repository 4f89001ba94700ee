/*
 * Checks the login screen. Pressing Login on an empty form shows both field errors, and a wrong
 * password gives a toast. The forgot-password link starts its activity, and the right password
 * starts HomeActivity and stores the user's id, name and avatar in shared preferences. A second
 * test follows the register link. Each test gets a fresh LoginActivity from the rule, while the
 * backend is started once for the class.
 */
package com.app.missionmigraine.account

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.forgetPassword.ForgetPasswordActivity
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.presentation.register.RegisterActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Field errors, a wrong password, the two links and a login that stores the user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    @Test
    fun errorsWrongPasswordLinksThenLogin() {
        // The activity is captured once, so later checks of started intents and the preferences
        // helper use the same instance.
        val activity = compose.activity
        val user = seedUser(avatar = 3)
        compose.onNodeWithText("Login").performClick()
        compose.onNodeWithText("The email can't be blank").assertExists()
        compose.onNodeWithText("The password needs to consist of at least 4 characters").assertExists()

        compose.type("Email", user.email)
        compose.type("Password", "wrong")
        compose.onNodeWithText("Login").performClick()
        compose.waitForToast("Wrong password")

        // Starting ForgetPasswordActivity only records an intent here; the login form stays on
        // screen, which is why the steps below go on typing into it.
        compose.onNodeWithText("Forget Password?").performClick()
        assertEquals(ForgetPasswordActivity::class.java.name, compose.waitForStarted(activity).component!!.className)

        // The email typed earlier is still in place, so only the password changes, to the one the
        // seeded user must have for this login to pass.
        compose.type("Password", "secret")
        compose.onNodeWithText("Login").performClick()
        assertEquals(HomeActivity::class.java.name, compose.waitForStarted(activity).component!!.className)
        // A helper on the same activity context reads what the login wrote.
        val prefs = SharedPreferencesHelper(activity)
        assertEquals(user.id, prefs.getStringValue(SharedPreferencesHelper.USER_ID_KEY))
        assertEquals(user.name, prefs.getStringValue(SharedPreferencesHelper.USER_NAME_KEY))
        // The avatar is stored as an int and must match the avatar = 3 given to seedUser.
        assertEquals(3, prefs.getIntValue(SharedPreferencesHelper.USER_AVATAR))
    }

    @Test
    fun registerLink() {
        // Unlike the links above, this test starts from a fresh form and touches nothing else
        // first.
        compose.onNodeWithText("Don't have account? Register").performClick()
        assertEquals(RegisterActivity::class.java.name, compose.waitForStarted(compose.activity).component!!.className)
    }
}
