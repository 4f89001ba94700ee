/*
 * A JUnit rule that, before each test, starts StubBackend, seeds a user with seedUser and stores
 * its id in shared preferences under USER_ID_KEY, as a logged-in app would hold it. Two helpers
 * used across the tests sit beside it: ok unwraps a Result, and waitForText polls the compose tree
 * for a text.
 */
package com.app.missionmigraine.home

import com.app.missionmigraine.account.seedUser
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.stubs.StubBackend
import org.junit.rules.ExternalResource

/** Starts the backend replacement, registers a fresh user through UserService and stores it as the app does. */
class StoredUser : ExternalResource() {
    /**
     * Only assigned in before(); reading it earlier throws.
     */
    lateinit var id: String

    override fun before() {
        StubBackend.start()
        id = seedUser().id
        SharedPreferencesHelper(ApplicationProvider.getApplicationContext())
            .setStringValue(SharedPreferencesHelper.USER_ID_KEY, id)
    }
}

/**
 * Gives the data of a Success and fails the test on any other Result, naming it in the message.
 */
fun <T> Result<T>.ok(): T = (this as? Result.Success)?.data ?: throw AssertionError("expected Success, got $this")

/**
 * Polls for up to 15 seconds until some node matches; without substring the whole text has to
 * match.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(15_000) {
    onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
}
