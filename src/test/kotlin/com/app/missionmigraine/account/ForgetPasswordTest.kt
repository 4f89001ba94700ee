/*
 * Drives the password reset screen end to end: one test enters a wrong security answer and expects
 * the refusal toast, then changes only the answer and expects LoginActivity, a success toast and a
 * working new password. StubBackend.start() runs once for the class before the activity rule
 * launches ForgetPasswordActivity, and the device configuration is pinned by qualifiers. The final
 * check calls UserService directly, so it proves the server's state, not just what the screen
 * showed.
 */
package com.app.missionmigraine.account

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.LoginRequest
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.presentation.forgetPassword.ForgetPasswordActivity
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.stubs.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A wrong security answer is refused; the right one sets the new password and opens login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForgetPasswordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<ForgetPasswordActivity>()

    @Test
    fun wrongAnswerThenReset() {
        val user = seedUser(answer = "Rex")
        compose.type("Email", user.email)
        compose.type("Answer", "Max")
        compose.type("New Password", "newsecret")
        compose.onNodeWithText("Reset").performScrollTo().performClick()
        compose.waitForToast("Wrong security answer")

        // Email and New Password are not typed again, so the second Reset depends on their earlier
        // text still being in the form.
        compose.type("Answer", "Rex")
        compose.onNodeWithText("Reset").performScrollTo().performClick()
        // The started intent is read from the activity under test, and its component is compared
        // to LoginActivity by class name.
        assertEquals(LoginActivity::class.java.name, compose.waitForStarted(compose.activity).component!!.className)
        compose.waitForToast("Password reset successful")
        // runBlocking calls the suspend login outside the UI, proving the server now accepts the
        // new password.
        assertTrue(runBlocking { UserService().login(LoginRequest(user.email, "newsecret")) } is Result.Success)
    }
}
