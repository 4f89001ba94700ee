/*
 * Hosts the date and time picker dialogs in a plain activity and drives them through snapshot
 * state. Setting an open flag shows a dialog on the next recomposition, and changing the stored
 * value changes what the next opening starts from. Every value a dialog hands to its close
 * callback is appended to closed, which the tests compare in order. One test reopens each dialog
 * after its value changed, closing it once with Apply and once with Back. The other shows the date
 * content in input mode, clears the text and expects Apply to report nothing.
 */
package com.app.missionmigraine.home

import androidx.activity.compose.setContent
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import com.app.missionmigraine.presentation.main.DatePickerDialog
import com.app.missionmigraine.presentation.main.DatePickerDialogContent
import com.app.missionmigraine.presentation.main.TimePickerDialog
import com.app.missionmigraine.presentation.main.menu.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The add-attack sheet's date and time dialogs, which serve both the start and the end field. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AddAttackDialogsTest {
    // Any activity of the manifest can host the dialogs; the quiz page loads nothing.
    @get:Rule
    val compose = createAndroidComposeRule<QuizActivity>()

    private val march10 = 1_741_564_800_000L // 2025-03-10T00:00Z
    /**
     * Ten days later, at 86 400 000 ms per day.
     */
    private val march20 = march10 + 10 * 86_400_000L
    /**
     * These are Compose state, so the content set in show() recomposes whenever a test assigns
     * them.
     */
    private var date by mutableStateOf(march10)
    private var time by mutableStateOf(9 to 30)
    private var dateOpen by mutableStateOf(false)
    private var timeOpen by mutableStateOf(false)
    /**
     * Dates are recorded as Long and times as hour to minute pairs, in the order the callbacks
     * fire.
     */
    private val closed = mutableListOf<Any>()

    private fun dismiss() {
        compose.waitForIdle()
        // Back on the newest showing dialog closes it without Apply; the idle before it lets the
        // dialog appear, and the idle after lets its callback and recomposition run.
        ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
        compose.waitForIdle()
    }

    private fun apply() {
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
    }

    /**
     * Each callback records its value, then clears its own open flag so the dialog leaves the
     * composition before the next opening.
     */
    private fun show() = compose.activity.setContent {
        DatePickerDialog(currentValue = date, isOpen = dateOpen) { closed += it; dateOpen = false }
        TimePickerDialog(time.first, time.second, isOpen = timeOpen) { h, m -> closed += h to m; timeOpen = false }
    }

    @Test
    fun eachOpeningStartsFromTheValueOfTheFieldItServes() {
        show()
        dateOpen = true
        // Apply with nothing changed must return march10, the value the dialog opened with.
        apply()
        date = march20
        dateOpen = true
        // Back still reports a value, and it must be march20, so the dialog may not keep the date
        // from its earlier opening.
        dismiss()
        timeOpen = true
        apply()
        time = 18 to 5
        timeOpen = true
        dismiss()
        // The expected order is date by Apply, date by Back, time by Apply, time by Back.
        assertEquals(listOf(march10, march20, 9 to 30, 18 to 5), closed)
    }

    @Test
    fun applyWithTheDateTextClearedClosesNothing() {
        compose.activity.setContent {
            // Input mode shows the date as a text field that the test can clear.
            DatePickerDialogContent(rememberDatePickerState(march10, initialDisplayMode = DisplayMode.Input)) { closed += it }
        }
        compose.onNodeWithText("Apply").assertExists()
        // The focused text field's cursor blinks for ever, so the clock stops here.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasSetTextAction()).performTextClearance()
        // With auto advance off, the clock is moved on by hand so the clearance settles before
        // Apply is clicked.
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Apply").performClick()
        // With no date in the field, Apply must not call back, so closed stays empty.
        assertEquals(emptyList<Any>(), closed)
    }
}
