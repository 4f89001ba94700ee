/*
 * Robolectric tests of the rules under the tracker and the add-attack sheet: toggling selections
 * in AttackViewModel, stepping months in TrackerListViewModel and the boundaries and formats of
 * DateTimeUtils. changeMonth takes a user id, and StubBackend is started once for the whole class.
 * Expected instants are built with millis in the default time zone.
 */
package com.app.missionmigraine.home

import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.presentation.main.AttackFormEvent
import com.app.missionmigraine.presentation.main.AttackViewModel
import com.app.missionmigraine.presentation.main.tracker.TrackerListViewModel
import com.app.missionmigraine.stubs.StubBackend
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the tracker and the add-attack sheet rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    /**
     * clear() zeroes every field first, so only the given parts count; months are Calendar's
     * zero-based constants.
     */
    private fun millis(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0, ms: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, minute, second); set(Calendar.MILLISECOND, ms) }.timeInMillis

    @Test
    fun attackSelectionsToggle() {
        val viewModel = AttackViewModel()
        // Each id toggles: 3 in, 5 in, 3 out, 7 in leaves [5, 7], in the order they were first
        // added.
        listOf(3, 5, 3, 7).forEach { viewModel.onEvent(AttackFormEvent.AreaOfHeadChanged(it)) }
        assertEquals(listOf(5, 7), viewModel.state.areaOfHead.toList())
        listOf("1", "2", "1").forEach { viewModel.onEvent(AttackFormEvent.SymptomsChanged(it)) }
        assertEquals(listOf("2"), viewModel.state.symptomsIds.toList())
        // Choosing the same trigger twice removes it again, leaving nothing.
        listOf("4", "4").forEach { viewModel.onEvent(AttackFormEvent.TriggersChanged(it)) }
        assertEquals(emptyList<String>(), viewModel.state.triggerIds.toList())
    }

    @Test
    fun trackerMonthChangesCrossMonthEndsAndYears() {
        val viewModel = TrackerListViewModel()
        // Starting on 31 January at 22:00, one step forward must land on 1 February to 28 February
        // 23:59:59.999 in 2025, not on a date 31 days on.
        viewModel.currentMonth = DateTimeUtils.getMillisForMonthBoundary(millis(2025, Calendar.JANUARY, 31, 22))
        viewModel.changeMonth(true, "u")
        assertEquals(millis(2025, Calendar.FEBRUARY, 1) to millis(2025, Calendar.FEBRUARY, 28, 23, 59, 59, 999), viewModel.currentMonth)
        // Two steps back pass January and cross into December of the year before.
        viewModel.changeMonth(false, "u")
        viewModel.changeMonth(false, "u")
        assertEquals(millis(2024, Calendar.DECEMBER, 1) to millis(2024, Calendar.DECEMBER, 31, 23, 59, 59, 999), viewModel.currentMonth)
    }

    @Test
    fun dateTimeBoundaries() {
        // 2024 is a leap year, so February ends on the 29th at 23:59:59.999.
        assertEquals(millis(2024, Calendar.FEBRUARY, 29, 23, 59, 59, 999),
            DateTimeUtils.getMillisForMonthBoundary(millis(2024, Calendar.FEBRUARY, 10)).second)
        // Only hour and minute change; the 30 seconds are kept.
        assertEquals(millis(2025, Calendar.MARCH, 9, 18, 5, 30),
            DateTimeUtils.changeHourMinuteInMillis(millis(2025, Calendar.MARCH, 9, 7, 45, 30), 18, 5))
        // 90 minutes and 59 seconds give 01h 30m: seconds are dropped, not rounded.
        assertEquals("01h 30m", DateTimeUtils.calculateTimeDifference(0, 90 * 60_000L + 59_000))
        // Night runs from 18:00 through 05:59; 06:00 and 17:59 are both day.
        assertTrue(DateTimeUtils.isNightTime(millis(2025, 0, 1, 18)))
        assertTrue(DateTimeUtils.isNightTime(millis(2025, 0, 1, 5, 59)))
        assertFalse(DateTimeUtils.isNightTime(millis(2025, 0, 1, 6)))
        assertFalse(DateTimeUtils.isNightTime(millis(2025, 0, 1, 17, 59)))
    }
}
