/*
 * Covers the splash and onboarding screens, whose navigation waits on the main looper. Each test
 * therefore launches its activity with ActivityScenario and advances Robolectric's paused looper
 * by hand. The splash must start nothing after one second, and must have finished and started its
 * next screen after two; with a stored user id, that screen is HomeActivity. Onboarding greets the
 * stored name and starts HomeActivity within two seconds. A Back press followed by destruction
 * must leave nothing started.
 */
package com.app.missionmigraine.account

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.MainActivity
import com.app.missionmigraine.presentation.OnBoardingActivity
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.stubs.StubBackend
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The splash opens home for a stored user (AppStartTest takes the login branch), and the onboarding step after registering. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the class name of whatever the splash starts after checking its title and timing, so
     * each test only has to set the stored state first.
     */
    private fun nextAfterSplash(): String = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        compose.onNodeWithText("MISSION MIGRAINE").assertExists()
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        // One second in, nothing may have started yet; the second idle then requires the switch,
        // so the delay lies between one and two seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The splash must finish itself as well as start the next screen.
        assertEquals(true, activity.isFinishing)
        shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun splashOpensHomeForAStoredUser() {
        // Only a stored id is set; the splash's choice is checked from that alone.
        SharedPreferencesHelper(ApplicationProvider.getApplicationContext<Context>())
            .setStringValue(SharedPreferencesHelper.USER_ID_KEY, "u1")
        assertEquals(HomeActivity::class.java.name, nextAfterSplash())
    }

    @Test
    fun onBoardingWelcomesThenOpensHome() {
        SharedPreferencesHelper(ApplicationProvider.getApplicationContext<Context>())
            .setStringValue(SharedPreferencesHelper.USER_NAME_KEY, "Ann")
        ActivityScenario.launch(OnBoardingActivity::class.java).use { scenario ->
            compose.onNodeWithText("Welcome, Ann!").assertExists()
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            // Two seconds of looper time must be enough for onboarding to move on to HomeActivity.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun backDuringOnBoardingOpensNothing() {
        ActivityScenario.launch(OnBoardingActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            // Back is pressed inside onActivity, so it runs on the main thread while the activity
            // is still resumed.
            scenario.onActivity { activity = it; it.onBackPressedDispatcher.onBackPressed() }
            // Destroying the activity before idling means any start still pending on the looper
            // would show up below.
            scenario.moveToState(Lifecycle.State.DESTROYED)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            // nextStartedActivity is null only if no intent was started during the two idled
            // seconds.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        }
    }
}
