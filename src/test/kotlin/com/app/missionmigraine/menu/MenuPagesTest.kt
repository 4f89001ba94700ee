/*
 * Robolectric tests that launch each information page with ActivityScenario and check what it
 * shows. The empty compose rule launches nothing itself and finds the Compose content of whatever
 * activity the scenario started, so each check has to run while that scenario is open. StubBackend
 * is started once for the class.
 */
package com.app.missionmigraine.menu

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.app.missionmigraine.presentation.main.FounderActivity
import com.app.missionmigraine.presentation.main.menu.EducatorsActivity
import com.app.missionmigraine.presentation.main.menu.QuizActivity
import com.app.missionmigraine.presentation.main.menu.SchoolTipsActivity
import com.app.missionmigraine.presentation.main.menu.YogaActivity
import com.app.missionmigraine.presentation.main.tracker.sosMigrainesList
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each information page starts and shows its own content. */
@RunWith(RobolectricTestRunner::class)
class MenuPagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * use closes the scenario after the check, destroying the activity so the next test starts
     * without it.
     */
    private fun <A : Activity> open(page: Class<A>, check: () -> Unit) =
        ActivityScenario.launch(page).use { check() }

    @Test
    fun schoolTips() = open(SchoolTipsActivity::class.java) {
        compose.onNodeWithText("SOS Migraines: School Tips").assertExists()
        // Guards the loop below, which would pass without checking anything if the list were
        // empty.
        assertTrue(sosMigrainesList.isNotEmpty())
        sosMigrainesList.forEach { compose.onNodeWithText(it.title).assertExists() }
    }

    @Test
    fun yoga() = open(YogaActivity::class.java) {
        compose.onNodeWithText("Breathe & Balance Yoga!").assertExists()
        compose.onNodeWithContentDescription("Preventive yoga").assertExists()
    }

    @Test
    fun founder() = open(FounderActivity::class.java) {
        compose.onNodeWithText("About Founder").assertExists()
    }

    @Test
    fun educators() = open(EducatorsActivity::class.java) {
        compose.onNodeWithText("For Educators").assertExists()
        compose.onNodeWithContentDescription("Educators poster two").assertExists()
    }

    @Test
    fun quiz() = open(QuizActivity::class.java) {
        // The quiz page is checked only by this greeting text.
        compose.onNodeWithText("Hello Android!").assertExists()
    }
}
