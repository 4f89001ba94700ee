/*
 * Calls each validator's execute directly and compares the whole ValidationResult, so the success
 * flag and the exact message must both match. The inputs sit on either side of each limit: blank
 * and malformed emails, one character against two for names, passwords and plain strings, and
 * null, zero and negative ages against 1.
 */
package com.app.missionmigraine.account

import com.app.missionmigraine.domain.usecase.ValidateAge
import com.app.missionmigraine.domain.usecase.ValidateContactType
import com.app.missionmigraine.domain.usecase.ValidateEmail
import com.app.missionmigraine.domain.usecase.ValidateName
import com.app.missionmigraine.domain.usecase.ValidatePassword
import com.app.missionmigraine.domain.usecase.ValidateString
import com.app.missionmigraine.domain.usecase.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form rules the register, login, reset, profile and emergency forms rest on. */
@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    /**
     * ok is built from the flag alone, so a passing result must equal whatever ValidationResult
     * holds by default for its message.
     */
    private val ok = ValidationResult(true)
    private fun fail(message: String) = ValidationResult(false, message)

    @Test
    fun rules() {
        val email = ValidateEmail()
        // A string of only spaces gets the blank message, not the format one, so blankness is
        // checked first.
        assertEquals(fail("The email can't be blank"), email.execute("  "))
        assertEquals(fail("That's not a valid email"), email.execute("ann@"))
        assertEquals(ok, email.execute("ann@example.com"))

        assertEquals(fail("The name needs to consist of at least 2 characters"), ValidateName().execute("A"))
        assertEquals(ok, ValidateName().execute("Al"))
        // One character fails and two pass; these are the password limits the test pins, whatever
        // the message says.
        assertEquals(fail("The password needs to consist of at least 4 characters"), ValidatePassword().execute("a"))
        assertEquals(ok, ValidatePassword().execute("ab"))
        assertEquals(fail("The field needs to consist of at least 2 characters"), ValidateString().execute("x"))
        assertEquals(ok, ValidateString().execute("xy"))

        // null, zero and negative ages all fail, and 1 is the smallest age accepted.
        listOf(null, 0, -3).forEach { assertEquals(fail("Enter valid age"), ValidateAge().execute(it)) }
        assertEquals(ok, ValidateAge().execute(1))
        // -1 fails and 0 passes the contact type check.
        assertEquals(fail("Choose valid contact type"), ValidateContactType().execute(-1))
        assertEquals(ok, ValidateContactType().execute(0))
    }
}
