/*
 * A Robolectric test that walks the Menu tab of HomeActivity: each entry has to start its own
 * page, and logout has to start LoginActivity, remove the stored user id and finish home. The user
 * is seeded and stored before the launch, as StoredUser does elsewhere. The activity is captured
 * from the scenario so the intents it starts can be read after each click.
 */
package com.app.missionmigraine.menu

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.account.seedUser
import com.app.missionmigraine.account.waitForStarted
import com.app.missionmigraine.home.waitForText
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.presentation.main.FounderActivity
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.presentation.main.menu.EducatorsActivity
import com.app.missionmigraine.presentation.main.menu.ParentsActivity
import com.app.missionmigraine.presentation.main.menu.SchoolTipsActivity
import com.app.missionmigraine.presentation.main.menu.YogaActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Menu tab opens each page, and Logout clears the stored user and opens login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun entriesThenLogout() {
        val prefs = SharedPreferencesHelper(ApplicationProvider.getApplicationContext<Context>())
        val user = seedUser()
        // Stored before the launch so that HomeActivity starts for this user.
        prefs.setStringValue(SharedPreferencesHelper.USER_ID_KEY, user.id)
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            lateinit var home: Activity
            // Captured once; every click below is made on this same activity, and the intents it
            // starts are read from it.
            scenario.onActivity { home = it }
            compose.onNodeWithText("Menu").performClick()
            compose.waitForText("Educators")
            // mapOf keeps insertion order, so the entries are clicked in the order listed.
            mapOf(
                "Educators" to EducatorsActivity::class.java, "Parents" to ParentsActivity::class.java,
                "School tips" to SchoolTipsActivity::class.java, "Yoga" to YogaActivity::class.java,
                "Founder" to FounderActivity::class.java,
            ).forEach { (entry, page) ->
                compose.onNodeWithText(entry).performScrollTo().performClick()
                assertEquals(page.name, compose.waitForStarted(home).component!!.className)
            }

            // Logout must do three things, each checked below: start LoginActivity, remove the
            // stored id and finish home.
            compose.onNodeWithContentDescription("Click to logout").performClick()
            assertEquals(LoginActivity::class.java.name, compose.waitForStarted(home).component!!.className)
            assertEquals(null, prefs.getStringValue(SharedPreferencesHelper.USER_ID_KEY))
            assertTrue(home.isFinishing)
        }
    }
}
