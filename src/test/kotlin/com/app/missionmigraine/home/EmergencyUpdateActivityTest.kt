/*
 * Tests the emergency contact form in both modes. Launched with no extra, it creates a contact for
 * the stored user; launched with a contact in the data extra, it edits that contact in place. The
 * StoredUser rule is set up before the compose rule and torn down after it through RuleChain.
 * After Save, each test waits for the activity to finish, then reads the user's contacts from
 * EmergencyService to check what reached the server.
 */
package com.app.missionmigraine.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.data.repo.emergency.CreateEmergencyRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyListRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyService
import com.app.missionmigraine.presentation.main.emergency.EmergencyUpdateActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The emergency contact form, started without an item (create) and with one (update). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmergencyUpdateActivityTest {
    /**
     * Neither field is a rule itself; only the chain is, so their order comes from RuleChain and
     * not from field order.
     */
    private val user = StoredUser()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(user).around(compose)

    /**
     * Restricting to nodes with a set-text action picks the text field, not some other node
     * showing the same text.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Lists the stored user's contacts straight from the service, blocking the test thread.
     */
    private fun contacts() = runBlocking {
        EmergencyService().list(EmergencyListRequest(userIds = arrayOf(user.id))).ok()
    }.data.list

    /**
     * Launches the form with the given intent, hands the activity to body, and closes the scenario
     * when body returns or throws.
     */
    private fun launch(intent: Intent, body: (Activity) -> Unit) =
        ActivityScenario.launch<EmergencyUpdateActivity>(intent).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            body(activity)
        }

    // The form's result reaches its collector on the main looper, which nothing else advances here.
    private fun finished(activity: Activity) = compose.waitUntil(10_000) {
        // Each poll idles the main looper once before reading isFinishing, and waitUntil fails
        // after ten seconds.
        ShadowLooper.idleMainLooper()
        activity.isFinishing
    }

    private fun intent() = Intent(ApplicationProvider.getApplicationContext<Context>(), EmergencyUpdateActivity::class.java)

    @Test
    fun emptyFieldsShowErrorsThenTheFormCreatesTheContact() = launch(intent()) { activity ->
        compose.onNodeWithText("Save and Continue").performClick()
        compose.waitUntil(5_000) {
            // Three fields are blank, and each gets the minimum-length error, so exactly three
            // nodes show it.
            compose.onAllNodes(hasText("The field needs to consist of at least 2 characters")).fetchSemanticsNodes().size == 3
        }
        field("Name").performTextInput("Grandma Rose")
        // Clicking the current type, Close family, must bring up the other choices, and Pharmacy
        // is picked once it shows.
        compose.onNodeWithText("Close family").performClick()
        compose.waitForText("Pharmacy")
        compose.onNodeWithText("Pharmacy").performClick()
        field("Contact Number with country code").performTextInput("+44 20 7946 0000")
        field("Other Emergency details").performTextInput("Open until 8pm")
        compose.onNodeWithText("Save and Continue").performClick()

        // The result code is only checked after finishing, once the form has set it.
        finished(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = contacts().single()
        assertEquals(listOf("Grandma Rose", "+44 20 7946 0000", "Open until 8pm"), listOf(saved.name, saved.contact, saved.details))
        // The Pharmacy choice is stored as localType 2.
        assertEquals(2, saved.localType)
    }

    @Test
    fun startedWithAnItemTheFormUpdatesIt() {
        // The contact is created on the server first, so the form gets a real id to update.
        val item = runBlocking {
            EmergencyService().create(CreateEmergencyRequest(user.id, "Weekdays", 1, "555 0100", "Dr. Lee")).ok()
        }.data.list.single()
        // The item goes into the data extra; putExtra accepts it only as a Parcelable or
        // Serializable.
        launch(intent().putExtra("data", item)) { activity ->
            compose.waitForText("Dr. Lee")
            // The type given as 1 at creation must show as Medical contact.
            compose.onNodeWithText("Medical contact").assertExists()
            field("Other Emergency details").performTextReplacement("Weekdays and Saturdays")
            compose.onNodeWithText("Save and Continue").performClick()
            // finished is awaited inside the block, before the scenario closes, so the save
            // completes first.
            finished(activity)
        }
        // single() shows that the save edited the item rather than adding a second one.
        val saved = contacts().single()
        assertEquals(item.id, saved.id)
        assertEquals("Weekdays and Saturdays", saved.details)
    }
}
