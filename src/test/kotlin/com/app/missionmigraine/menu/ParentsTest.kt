/*
 * A Robolectric test that ParentsActivity lists only the parents' FAQ podcasts, the type 0 entries
 * in Catalogue, and leaves out the Podcast tab's Understanding migraine. Tapping an episode has to
 * start a view intent for that episode's url, read back from the activity with waitForStarted.
 */
package com.app.missionmigraine.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.missionmigraine.account.waitForStarted
import com.app.missionmigraine.home.waitForText
import com.app.missionmigraine.presentation.main.menu.ParentsActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Only the parents' FAQ podcasts are listed, and a tap opens the episode's url. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ParentsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<ParentsActivity>()

    @Test
    fun listsParentPodcastsAndOpensOne() {
        // The list loads asynchronously, so its first row is waited for before anything is
        // checked.
        compose.waitForText("Parents FAQ: migraine at school")
        compose.onNodeWithText("Parents FAQ: when to see a doctor").assertExists()
        // Understanding migraine is a type 1 entry, so it must not be listed here.
        compose.onNodeWithText("Understanding migraine").assertDoesNotExist()

        compose.onNodeWithText("Parents FAQ: migraine at school").performClick()
        val intent = compose.waitForStarted(compose.activity)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The url of Catalogue's podcast 5, the entry titled Parents FAQ: migraine at school.
        assertEquals("https://example.com/podcast/parents-faq-school", intent.dataString)
    }
}
