/*
 * Exercises each service class directly with runBlocking, covering users, emergency contacts,
 * sleep records, attacks with symptom and trigger links, and the symptom, trigger and podcast
 * lists. Every test makes its own random ids and emails. The tests therefore share the backend,
 * started once for the class, without colliding or depending on order. Calls return Result; ok()
 * unwraps a Success and fails the test on anything else, while expected failures are compared as
 * whole Result.Error values with their message.
 */
package com.app.missionmigraine.data

import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.attack.AttackCreateRequest
import com.app.missionmigraine.data.repo.attack.AttackListRequest
import com.app.missionmigraine.data.repo.attack.AttackService
import com.app.missionmigraine.data.repo.emergency.CreateEmergencyRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyListRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyService
import com.app.missionmigraine.data.repo.emergency.UpdateEmergencyRequest
import com.app.missionmigraine.data.repo.podcast.PodcastListRequest
import com.app.missionmigraine.data.repo.podcast.PodcastService
import com.app.missionmigraine.data.repo.sleep.SleepCreateRequest
import com.app.missionmigraine.data.repo.sleep.SleepListRequest
import com.app.missionmigraine.data.repo.sleep.SleepTrackerService
import com.app.missionmigraine.data.repo.sleep.SleepUpdateRequest
import com.app.missionmigraine.data.repo.symptoms.SymptomsService
import com.app.missionmigraine.data.repo.triggers.TriggersService
import com.app.missionmigraine.data.repo.user.AddRequest
import com.app.missionmigraine.data.repo.user.LoginRequest
import com.app.missionmigraine.data.repo.user.ResetPasswordRequest
import com.app.missionmigraine.data.repo.user.UpdateUserRequest
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.data.repo.user.UsersListRequest
import com.app.missionmigraine.stubs.StubBackend
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's service classes against the backend replacement in stubs/. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            StubBackend.start()
        }
    }

    /**
     * as? turns an Error, or a Success whose data is null, into null, and the elvis then throws an
     * AssertionError that names the result, so the server's message appears in the failure.
     */
    private fun <T> Result<T>.ok(): T = (this as? Result.Success)?.data ?: throw AssertionError("expected Success, got $this")

    /**
     * A random UUID per call keeps ids and emails apart across tests and runs.
     */
    private fun newId() = UUID.randomUUID().toString()

    @Test
    fun user() = runBlocking {
        val users = UserService()
        val email = "${newId()}@example.com"
        // blue is the security answer, as the reset below shows; ok().data.id reaches through the
        // Result and the response body to the new user's id.
        val id = users.addUser(AddRequest("Ann", email, "secret", "blue", 12, 3)).ok().data.id
        // Every field but the email differs, so the refusal rests on the email alone.
        assertEquals(Result.Error("This email is already registered"), users.addUser(AddRequest("Bo", email, "x", "y", 9, 1)))
        assertEquals(id, users.login(LoginRequest(email, "secret")).ok().data.id)
        assertEquals(Result.Error("Wrong password"), users.login(LoginRequest(email, "wrong")))

        // ResetPasswordRequest takes the email, the new password and the answer; red does not
        // match the registered answer.
        assertEquals(Result.Error("Wrong security answer"), users.forgetPassword(ResetPasswordRequest(email, "new", "red")))
        // With the right answer the reset succeeds, and the login below proves the new password
        // took effect.
        users.forgetPassword(ResetPasswordRequest(email, "new", "blue")).ok()
        users.login(LoginRequest(email, "new")).ok()

        // UpdateUserRequest repeats the email and answer while changing name, age and avatar to
        // Anna, 13 and 5.
        users.updateUser(UpdateUserRequest(id, "Anna", email, "blue", 13, 5)).ok()
        // Filtering by this id must give exactly one user; single() throws otherwise.
        val listed = users.getUsersList(UsersListRequest(userIds = arrayOf(id))).ok().data.list.single()
        assertEquals(listOf("Anna", 13, 5), listOf(listed.name, listed.age, listed.avatarIndex))
    }

    @Test
    fun emergencyKit() = runBlocking {
        val kit = EmergencyService()
        val userId = newId()
        // The created contact comes back inside a list, and its server id is taken for the update.
        val created = kit.create(CreateEmergencyRequest(userId, "GP", 1, "555 0100", "Dr. Lee")).ok().data.list.single()
        // A contact for another user is added so the list below proves filtering by user id.
        kit.create(CreateEmergencyRequest(newId(), "other user", 2, "555 0199", "Elsewhere")).ok()
        // The update names both the owner and the item id before the new fields.
        kit.update(UpdateEmergencyRequest(userId, created.id, "GP, mornings", 1, "555 0101", "Dr. Lee")).ok()

        val list = kit.list(EmergencyListRequest(userIds = arrayOf(userId))).ok().data.list
        assertEquals(listOf("Dr. Lee" to "555 0101"), list.map { it.name to it.contact })
        // An unknown item id gives an Error rather than creating a contact.
        assertEquals(Result.Error("Emergency contact not found"), kit.update(UpdateEmergencyRequest(userId, "nope", "", 1, "", "")))
    }

    @Test
    fun sleepCounter() = runBlocking {
        val sleep = SleepTrackerService()
        val userId = newId()
        val open = sleep.create(SleepCreateRequest(userId, 1_000L)).ok().data
        // A new record has endAt 0 until an update sets it.
        assertEquals(0L, open.endAt)
        // Update takes only the record id and the end time, and returns the updated record.
        assertEquals(9_000L, sleep.update(SleepUpdateRequest(open.id, 9_000L)).ok().data.endAt)

        val list = sleep.getList(SleepListRequest(userIds = arrayOf(userId))).ok().data.list
        assertEquals(listOf(Triple(open.id, 1_000L, 9_000L)), list.map { Triple(it.id, it.startAt, it.endAt) })
    }

    @Test
    fun migraine() = runBlocking {
        val attacks = AttackService()
        val userId = newId()
        // The first entries of the fixed symptom and trigger lists give real ids to link to.
        val symptom = SymptomsService().getList().ok().data.list.first()
        val trigger = TriggersService().getList().ok().data.list.first()
        // Two attacks begin at 1 000 and 50 000 ms, each ending 500 ms later; only the first
        // begins inside the 0 to 10 000 range queried below.
        for (beginAt in listOf(1_000L, 50_000L)) {
            attacks.createAttack(
                AttackCreateRequest(userId, 6, arrayOf(1, 4), arrayOf(), beginAt, beginAt + 500, 2, arrayOf(trigger.id), arrayOf(symptom.id))
            ).ok()
        }

        // beginAtStart and beginAtEnd filter on beginAt: 1 000 lies inside and 50 000 does not.
        val inRange = attacks.attackList(AttackListRequest(userIds = arrayOf(userId), beginAtStart = 0, beginAtEnd = 10_000)).ok().data.list
        assertEquals(listOf(1_000L), inRange.map { it.beginAt })
        // Each linking comes back with the linked symptom or trigger details filled in, matched
        // here by name.
        assertEquals(symptom.name, inRange[0].symptomLinkings.single().symptomDetails.name)
        assertEquals(trigger.name, inRange[0].triggerLinkings.single().triggerDetails.name)
        val all = attacks.attackList(AttackListRequest(userIds = arrayOf(userId))).ok().data.list
        // Without a range both attacks come back, the later beginAt first.
        assertEquals(listOf(50_000L, 1_000L), all.map { it.beginAt })
    }

    @Test
    fun lists() = runBlocking {
        assertTrue(SymptomsService().getList().ok().data.list.isNotEmpty())
        assertTrue(TriggersService().getList().ok().data.list.isNotEmpty())
        val podcasts = PodcastService()
        // Filtering by type 0 must give a non-empty subset of the list filtered by status 1 alone.
        val parents = podcasts.getPodcastList(PodcastListRequest(type = arrayOf(0))).ok().data.list
        val all = podcasts.getPodcastList(PodcastListRequest(statusArray = arrayOf(1))).ok().data.list
        // all must be strictly larger than parents, so at least one podcast has a type other than
        // 0.
        assertTrue(parents.isNotEmpty() && all.size > parents.size && all.containsAll(parents))
        // No id appears twice in the status list.
        assertEquals(all.size, all.map { it.id }.toSet().size)
    }
}
