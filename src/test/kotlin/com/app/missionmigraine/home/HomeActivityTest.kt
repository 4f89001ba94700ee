/*
 * Robolectric tests that drive HomeActivity through its Compose semantics tree against
 * StubBackend, with a user seeded by StoredUser. The rule chain runs StoredUser first, so the
 * backend is up and the user id is stored before the compose rule launches the activity. Most
 * tests create data through the app's own services (AttackService, EmergencyService), then poll
 * with waitForText, because every screen loads asynchronously. Intents that the screen starts are
 * read from Robolectric's shadow of the activity, one per call, in the order the clicks produced
 * them.
 */
package com.app.missionmigraine.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.app.missionmigraine.data.repo.attack.AttackCreateRequest
import com.app.missionmigraine.data.repo.attack.AttackListRequest
import com.app.missionmigraine.data.repo.attack.AttackService
import com.app.missionmigraine.data.repo.emergency.CreateEmergencyRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.data.repo.emergency.EmergencyService
import com.app.missionmigraine.data.repo.emergency.UpdateEmergencyRequest
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.presentation.main.emergency.EmergencyUpdateActivity
import com.app.missionmigraine.stubs.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** HomeActivity with a stored user against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeActivityTest {
    /**
     * Its id is only set once the rule's before step has run, so it can be read inside test bodies
     * but not while fields initialise.
     */
    private val user = StoredUser()
    /**
     * Launches HomeActivity in its own before step, which has to run after the user is stored,
     * hence the chain below.
     */
    private val compose = createAndroidComposeRule<HomeActivity>()

    /**
     * The outer rule runs first, so the activity only launches after the backend has started and a
     * user id sits in shared preferences.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(user).around(compose)

    /**
     * Requiring a click action picks the bottom bar item rather than a heading that shows the same
     * words; onNode fails if more than one node matches.
     */
    private fun tab(title: String) = compose.onNode(hasText(title) and hasClickAction()).performClick()

    /**
     * Each call takes the next intent off Robolectric's queue of started activities, so checks
     * must follow the order of the clicks that started them.
     */
    private fun nextStarted(): Intent = shadowOf(compose.activity).nextStartedActivity

    @Test
    fun bottomBarSwitchesTabs() {
        // The walk starts and ends on Tracker, where Add attack shows that the first tab opened;
        // Menu has no text to wait for, so its logout icon is checked instead.
        compose.onNodeWithContentDescription("Profile").assertExists()
        compose.waitForText("Add attack")
        tab("Podcast")
        compose.waitForText("Podcasts")
        tab("Sleep tracker")
        compose.waitForText("Start sleep")
        tab("Emergency")
        compose.waitForText("Emergency kit")
        tab("Menu")
        compose.onNodeWithContentDescription("Click to logout").assertExists()
        tab("Tracker")
        compose.waitForText("Add attack")
    }

    @Test
    fun trackerShowsTheMonthsAttacksAndTurnsMonths() {
        val now = System.currentTimeMillis()
        // One hour past the first instant of the month, with a ten minute attack added below,
        // keeps both beginAt and endAt inside one month.
        val thisMonth = DateTimeUtils.getMillisForMonthBoundary(now).first + 3_600_000
        val lastMonth = DateTimeUtils.getPreviousMonthStart(now).first + 3_600_000
        runBlocking {
            for ((beginAt, pain) in listOf(thisMonth to 4, lastMonth to 2)) {
                // In Catalogue, symptom id 2 is Sensitivity to light and trigger id 1 is Stress,
                // the names the checks below expect; ok() throws unless the service answered
                // Success.
                AttackService().createAttack(
                    AttackCreateRequest(user.id, pain, arrayOf(1), arrayOf(), beginAt, beginAt + 600_000, 1, arrayOf("1"), arrayOf("2"))
                ).ok()
            }
        }
        // The tracker opens on the current month, so one step back shows only last month's attack,
        // whose hydration of 1 reads as water 1 litres.
        compose.onNodeWithContentDescription("Previous month").performClick()
        compose.waitForText("Pain 2/5, water 1 litres")
        compose.onNodeWithText(DateTimeUtils.getMonthFormatted(lastMonth)).assertExists()
        compose.onNodeWithText("Symptoms: Sensitivity to light").assertExists()
        compose.onNodeWithText("Triggers: Stress").assertExists()
        // No Pain 4/5 row may remain, so the list is replaced on a month change rather than added
        // to.
        assertEquals(0, compose.onAllNodes(hasText("Pain 4/5", substring = true)).fetchSemanticsNodes().size)

        compose.onNodeWithContentDescription("Next month").performClick()
        compose.waitForText("Pain 4/5, water 1 litres")
        compose.onNodeWithText(DateTimeUtils.getMonthFormatted(thisMonth)).assertExists()
        assertEquals(0, compose.onAllNodes(hasText("Pain 2/5", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun trackerShowsAFailedLoadInsteadOfTheLastShownMonth() {
        val beginAt = DateTimeUtils.getMillisForMonthBoundary(System.currentTimeMillis()).first + 3_600_000
        runBlocking {
            AttackService().createAttack(AttackCreateRequest(user.id, 4, arrayOf(1), arrayOf(), beginAt, beginAt + 600_000, 1, arrayOf(), arrayOf())).ok()
        }
        // The activity launched before the attack was created, so stepping back and forward makes
        // the tracker load the current month again.
        compose.onNodeWithContentDescription("Previous month").performClick()
        compose.onNodeWithContentDescription("Next month").performClick()
        compose.waitForText("Pain 4/5, water 1 litres")
        // While the test holds the backend's lock it answers nothing, so the app's request times out.
        synchronized(Store) {
            // This steps to next month, which has no attacks, and its request cannot be answered
            // while the lock is held.
            compose.onNodeWithContentDescription("Next month").performClick()
            compose.waitForText("No internet connection")
        }
        // Neither the previous month's rows nor the empty-month text may remain, so a failed load
        // must not read as an empty month or as the old one.
        assertEquals(0, compose.onAllNodes(hasText("Pain 4/5", substring = true)).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodes(hasText("No attacks this month")).fetchSemanticsNodes().size)
    }

    @Test
    fun addAttackThroughTheSixPages() {
        compose.waitForText("Add attack")
        compose.onNodeWithText("Add attack").performClick()
        compose.waitForText("What is the highest pain level", substring = true)
        // The pain slider is the only node with a SetProgress action; setting 4f is what the saved
        // discomfortLevel of 4 is checked against.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        compose.onNodeWithText("Next").performClick()
        // The third head image, which the checks at the end expect to be saved as area 2.
        compose.onAllNodesWithContentDescription("head")[2].performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Start").assertExists()
        // For the first calendar pill and then the first clock pill, the picker's default is
        // applied; waiting until no Apply button remains makes sure one dialog has closed before
        // the next opens.
        for (pill in listOf("calendar", "clock")) {
            compose.onAllNodes(hasContentDescription(pill) and hasClickAction())[0].performClick()
            compose.onNodeWithText("Apply").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Apply")).fetchSemanticsNodes().isEmpty() }
        }
        compose.onNodeWithText("Next").performClick()
        compose.waitForText("Nausea")
        compose.onNodeWithText("Nausea").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.waitForText("Stress")
        compose.onNodeWithText("Stress").performClick()
        compose.onNodeWithText("Next").performClick()
        // The water page starts at 3 litres without any input, which is the value the saved row
        // shows.
        compose.onNodeWithText("3 litres").assertExists()
        compose.onNodeWithText("Next").performClick()

        compose.waitForText("Pain 4/5, water 3 litres")
        // Hidden once the sheet closes; the tracker row reads Symptoms: Nausea, which an exact
        // text match does not count.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Nausea")).fetchSemanticsNodes().isEmpty() }
        // single() fails unless exactly one attack was saved, so a repeated submit would show up
        // here.
        val saved = runBlocking { AttackService().attackList(AttackListRequest(userIds = arrayOf(user.id))).ok() }.data.list.single()
        assertEquals(4, saved.discomfortLevel)
        assertEquals(listOf(2), saved.areaOfHead.toList())
        assertEquals(listOf("Nausea"), saved.symptomLinkings.map { it.symptomDetails.name })
        assertEquals(listOf("Stress"), saved.triggerLinkings.map { it.triggerDetails.name })
    }

    @Test
    fun podcastRowsOpenTheirUrlAndSpotifyOpensTheShow() {
        tab("Podcast")
        compose.waitForText("Understanding migraine")
        compose.onNodeWithText("Understanding migraine").performClick()
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/podcast/understanding-migraine", it.dataString)
        }
        compose.onNodeWithContentDescription("Hand").performClick()
        assertEquals("open.spotify.com", nextStarted().data!!.host)
    }

    @Test
    fun sleepStartsThenEnds() {
        tab("Sleep tracker")
        // Waits for the button to be both shown and enabled, as clicking a disabled node does
        // nothing.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Start sleep") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Start sleep").performClick()
        compose.waitForText("End: sleeping")
        compose.onNodeWithText("End sleep").performClick()
        // After End sleep the open entry is gone, Start sleep is back and a duration line is
        // shown.
        compose.waitForText("Duration: ", substring = true)
        compose.onNodeWithText("Start sleep").assertExists()
        assertEquals(0, compose.onAllNodes(hasText("End: sleeping")).fetchSemanticsNodes().size)
    }

    @Test
    fun emergencyAddAndEditOpenTheFormAndTheListReloadsOnResult() {
        // The service answers with a list holding the one created item; single() fails on any
        // other count.
        val item = runBlocking {
            EmergencyService().create(CreateEmergencyRequest(user.id, "Mornings", 1, "555 0100", "Dr. Lee")).ok()
        }.data.list.single()
        tab("Emergency")
        compose.waitForText("Dr. Lee")
        // The contact is created with localType 1, and this label is checked to be shown for it.
        compose.onNodeWithText("Medical contact").assertExists()

        // Add opens the form with no data extra, so it starts empty, while Edit passes the chosen
        // item as a parcelable.
        compose.onNodeWithContentDescription("Add").performClick()
        nextStarted().let {
            assertEquals(EmergencyUpdateActivity::class.java.name, it.component!!.className)
            assertFalse(it.hasExtra("data"))
        }

        // The edit button may lie below the visible part of the list, so it is scrolled into view
        // before the click.
        compose.onNodeWithContentDescription("Edit Dr. Lee").performScrollTo().performClick()
        val edit = nextStarted()
        assertEquals(EmergencyUpdateActivity::class.java.name, edit.component!!.className)
        // getParcelableExtra with only a key is deprecated from API 33 on, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(item.id, edit.getParcelableExtra<EmergencyItem>("data")!!.id)

        // The backend is changed directly, not through the form, so the new name can only appear
        // if the screen reloads its list.
        runBlocking {
            EmergencyService().update(UpdateEmergencyRequest(user.id, item.id, "Mornings", 1, "555 0100", "Dr. Ray Lee")).ok()
        }
        // Hands the edit intent back with RESULT_OK, as the form would on finishing, which is what
        // makes the list load again.
        shadowOf(compose.activity).receiveResult(edit, Activity.RESULT_OK, Intent())
        compose.waitForText("Dr. Ray Lee")
    }
}
