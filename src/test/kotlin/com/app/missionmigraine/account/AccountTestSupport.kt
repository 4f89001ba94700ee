/*
 * Test helpers for account flows. They seed users on the backend and read them back through the
 * app's UserService, fill text fields by label, and wait for toasts and started activities while
 * idling Robolectric's paused main looper on each poll.
 */
package com.app.missionmigraine.account

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.AddRequest
import com.app.missionmigraine.data.repo.user.User
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.data.repo.user.UsersListRequest
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A random UUID gives a new address on every call, so seeded users do not collide on an email that
 * is already registered.
 */
fun uniqueEmail() = "${UUID.randomUUID()}@example.com"

/** Registers a user on the backend replacement through the app's own service. */
fun seedUser(email: String = uniqueEmail(), password: String = "secret", answer: String = "Rex", avatar: Int = 2): User =
    runBlocking {
        (UserService().addUser(AddRequest("Ann Lee", email, password, answer, 12, avatar)) as Result.Success).data.data
    }

/** Replaces the text of the text field whose label is [label]. */
fun ComposeTestRule.type(label: String, text: String) {
    // performTextInput appends, so the field is cleared first. hasText also matches the label,
    // which survives clearing, so the second lookup finds the same field.
    onNode(hasSetTextAction() and hasText(label)).performTextClearance()
    onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
}

/** waitUntil does not run the paused main looper by itself, so each poll idles it first. */
fun ComposeTestRule.waitForToast(text: String) =
    waitUntil(15_000) { waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

/** Waits for [activity] to start another activity and returns that intent. */
fun ComposeTestRule.waitForStarted(activity: Activity): Intent {
    var intent: Intent? = null
    // Each poll idles the main looper before reading nextStartedActivity, which removes the intent
    // it returns.
    waitUntil(15_000) { waitForIdle(); intent = shadowOf(activity).nextStartedActivity; intent != null }
    // waitUntil throws on timeout, so reaching this line means intent holds the non-null value
    // from the last poll.
    return intent!!
}

/** The server's copy of the user with [id], read through the app's own service. */
fun serverUser(id: String): User = runBlocking {
    (UserService().getUsersList(UsersListRequest(userIds = arrayOf(id)))
        as Result.Success).data.data.list.single()
}
