package com.app.missionmigraine.domain.usecase

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

object DateTimeUtils {

    // Common formatters
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    private val timeDateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
    private val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())


    /**
     * Uses a 12-hour clock with AM/PM, the device time zone and the default locale. All formatters
     * here share one instance each.
     */
    fun getTimeFormatted(timeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        return timeFormat.format(calendar.time)
    }

    // Format to "dd MMM yyyy"
    fun getDateFormatted(timeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        return dateFormat.format(calendar.time)
    }

    // Format to "MMM yyyy"
    fun getMonthFormatted(timeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        return monthFormat.format(calendar.time)
    }

    // Format to "dd MMM yyyy hh:mm a"
    fun getTimeDateFormatted(timeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        return timeDateFormat.format(calendar.time)
    }
    /**
     * Counts calendar-date boundaries in UTC, not the device zone, so 23:00 to 01:00 UTC the next
     * day gives 1. The result is negative when end is before start.
     */
    fun getDaysDifference(startDateMillis: Long, endDateMillis: Long): Int {

        val startDate = Instant.fromEpochMilliseconds(startDateMillis).toLocalDateTime(TimeZone.UTC)
        val endDate = Instant.fromEpochMilliseconds(endDateMillis).toLocalDateTime(TimeZone.UTC)
        return startDate.date.daysUntil(endDate.date)
    }
     fun isNightTime(timeInMillis: Long): Boolean {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Night runs from 18:00 through 05:59 local time, crossing midnight.
        return hour >= 18 || hour < 6
    }

    // Get the day of the week in "EEE" format (like "Fri")
    fun getDayOfWeek(timeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        return dayOfWeekFormat.format(calendar.time)
    }

    // Extract the hour of the day from a Long value
    fun getHourFromMillis(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar.get(Calendar.HOUR_OF_DAY)
    }
    // Extract the minute of the hour from a Long value
    fun getMinuteFromMillis(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar.get(Calendar.MINUTE)
    }
    /**
     * Seconds and milliseconds are kept. Calendar is lenient, so newHour 25 rolls over to 01:00
     * the next day.
     */
    fun changeHourMinuteInMillis(millis: Long, newHour: Int,newMinute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis

        // Set the new hour and minute
        calendar.set(Calendar.HOUR_OF_DAY, newHour)
        calendar.set(Calendar.MINUTE, newMinute)

        // Return the updated time in millis
        return calendar.timeInMillis
    }
    fun calculateTimeDifference(startMillis: Long, endMillis: Long): String {
        // Calculate difference in milliseconds
        val differenceMillis = abs(endMillis - startMillis) // Absolute difference in milliseconds

        // Convert milliseconds to hours and minutes
        val totalMinutes = differenceMillis / (1000 * 60) // Convert milliseconds to minutes
        val hours = totalMinutes / 60                    // Get full hours
        val minutes = totalMinutes % 60                  // Get remaining minutes

        // Format the result as "HHh MMm"
        return String.format("%02dh %02dm", hours, minutes) // Format with leading zeros
    }
    /**
     * Both bounds are in the device time zone. The end is the last millisecond of the month.
     */
    fun getMillisForMonthBoundary(currentMillis: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance().apply { timeInMillis = currentMillis }

        // Start of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfMonth = calendar.timeInMillis

        // End of the month
        calendar.add(Calendar.MONTH, 1)
        // Day 0 of the next month resolves to the last day of this month. From Jan 1, adding a
        // month gives Feb 1, and day 0 gives Jan 31.
        calendar.set(Calendar.DAY_OF_MONTH, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfMonth = calendar.timeInMillis

        return Pair(startOfMonth, endOfMonth)
    }
    fun getUpcomingMonthStart(millisecond: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisecond

        // Add one month and set to the first day of the upcoming month
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Return first and last milliseconds of the month
        return getMillisForMonthBoundary(calendar.timeInMillis)
    }
    fun getPreviousMonthStart(millisecond: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisecond

        // Go to the previous month and set to the first day
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return getMillisForMonthBoundary(calendar.timeInMillis)
    }
}
