// Stands in for the app's REST backend, which cannot be had here: what it stores (users, emergency
// contacts, sleep counters, migraines) and how each of the 16 calls reads its body and answers.
package com.app.missionmigraine.stubs

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.UUID

class UserRec(
    @SerializedName("_id") val id: String,
    @SerializedName("_name") var name: String,
    @SerializedName("_email") var email: String,
    @SerializedName("_password") var password: String,
    @SerializedName("_securityQuestionAnswer") var securityAnswer: String,
    @SerializedName("_age") var age: Int,
    @SerializedName("_type") val type: Int,
    @SerializedName("_avatharIndex") var avatarIndex: Int,
    @SerializedName("_createdAt") val createdAt: Long,
    @SerializedName("_status") val status: Int,
)

class EmergencyRec(
    @SerializedName("_id") val id: String,
    @SerializedName("_userId") var userId: String,
    @SerializedName("_name") var name: String,
    @SerializedName("_details") var details: String,
    @SerializedName("_localType") var localType: Int,
    @SerializedName("_contact") var contact: String,
    @SerializedName("_createdAt") val createdAt: Long,
    @SerializedName("_status") val status: Int,
)

class SleepRec(
    @SerializedName("_id") val id: String,
    @SerializedName("_userId") val userId: String,
    @SerializedName("_startAt") val startAt: Long,
    /** 0 while the sleep is still open. */
    @SerializedName("_endAt") var endAt: Long,
    @SerializedName("_status") val status: Int,
)

class SymptomLinking(val symptomDetails: CatalogueEntry)
class TriggerLinking(val triggerDetails: CatalogueEntry)

class MigraineRec(
    @SerializedName("_id") val id: String,
    @SerializedName("_userId") val userId: String,
    @SerializedName("_discomfortLevel") val discomfortLevel: Int,
    @SerializedName("_areaOfHead") val areaOfHead: List<Int>,
    @SerializedName("_frequency") val frequency: List<Int>,
    @SerializedName("_beginAt") val beginAt: Long,
    @SerializedName("_endAt") val endAt: Long,
    @SerializedName("_hydrationLevel") val hydrationLevel: Int,
    @SerializedName("_createdAt") val createdAt: Long,
    @SerializedName("_status") val status: Int,
    val symptomLinkings: List<SymptomLinking>,
    val triggerLinkings: List<TriggerLinking>,
)

/** Every call runs under the lock on this object (see StubBackend.handle). */
object Store {
    private val users = mutableListOf<UserRec>()
    private val emergencies = mutableListOf<EmergencyRec>()
    private val sleeps = mutableListOf<SleepRec>()
    private val migraines = mutableListOf<MigraineRec>()

    // ---- user ----

    fun addUser(b: JsonObject): Any {
        val email = b.need("email").trim()
        if (userByEmail(email) != null) throw ApiError(409, "This email is already registered")
        val user = UserRec(
            newId(), b.need("name"), email, b.need("password"), b.need("securityAnswer"),
            b.int("age", 0), type = 2, avatarIndex = b.int("avatarIndex", 0),
            createdAt = System.currentTimeMillis(), status = 1,
        )
        users += user
        return answer("User registered", user)
    }

    fun login(b: JsonObject): Any {
        val user = userByEmail(b.need("email")) ?: throw ApiError(404, "No account with this email")
        if (user.password != b.need("password")) throw ApiError(401, "Wrong password")
        return answer("Logged in", user)
    }

    fun updateUser(b: JsonObject): Any {
        val user = users.find { it.id == b.need("userId") } ?: throw ApiError(404, "User not found")
        val email = (b.str("email") ?: user.email).trim()
        if (userByEmail(email).let { it != null && it !== user }) {
            throw ApiError(409, "This email is already registered")
        }
        user.email = email
        user.name = b.str("name") ?: user.name
        user.securityAnswer = b.str("securityAnswer") ?: user.securityAnswer
        user.age = b.int("age", user.age)
        user.avatarIndex = b.int("avatharIndex", user.avatarIndex)
        return answer("Profile updated")
    }

    fun forgotPassword(b: JsonObject): Any {
        val user = userByEmail(b.need("email")) ?: throw ApiError(404, "No account with this email")
        if (user.securityAnswer != b.need("securityAnswer")) throw ApiError(401, "Wrong security answer")
        user.password = b.need("password")
        return answer("Password changed")
    }

    fun userList(b: JsonObject): Any {
        val ids = b.strings("userIds")
        val types = b.ints("type")
        val found = users.filter {
            ids.allows(it.id) && types.allows(it.type) &&
                b.statuses().allows(it.status)
        }
        val sorted = if (b.int("sortType", 0) == 1) found.sortedBy { it.status }
        else found.sortedBy { it.name.lowercase() }
        return listAnswer(if (b.int("sortOrder", 1) == 2) sorted.reversed() else sorted, b)
    }

    // ---- emergency kit ----

    fun emergencyCreate(b: JsonObject): Any {
        val item = EmergencyRec(
            newId(), b.need("userId"), b.need("name"), b.str("details") ?: "",
            b.int("localType", 0), b.need("contact"), System.currentTimeMillis(), status = 1,
        )
        emergencies += item
        return answer("Emergency contact added", mapOf("list" to listOf(item)))
    }

    fun emergencyUpdate(b: JsonObject): Any {
        val item = emergencies.find { it.id == b.need("emergencyKitId") }
            ?: throw ApiError(404, "Emergency contact not found")
        item.userId = b.str("userId") ?: item.userId
        item.name = b.str("name") ?: item.name
        item.details = b.str("details") ?: item.details
        item.localType = b.int("localType", item.localType)
        item.contact = b.str("contact") ?: item.contact
        return answer("Emergency contact updated")
    }

    fun emergencyList(b: JsonObject): Any {
        val users = b.strings("userIds")
        val ids = b.strings("emergencyKitIds")
        val found = emergencies.filter {
            users.allows(it.userId) && ids.allows(it.id) &&
                b.statuses().allows(it.status)
        }
        return listAnswer(ordered(found, b.int("sortOrder", -1)) { it.createdAt }, b)
    }

    // ---- sleep counter ----

    fun sleepCreate(b: JsonObject): Any {
        val item = SleepRec(newId(), b.need("userId"), b.long("startAt", System.currentTimeMillis()), 0, 1)
        sleeps += item
        return answer("Sleep started", item)
    }

    fun sleepUpdate(b: JsonObject): Any {
        val item = sleeps.find { it.id == b.need("sleepCounterId") } ?: throw ApiError(404, "Sleep counter not found")
        item.endAt = b.long("endtAt", System.currentTimeMillis())
        return answer("Sleep ended", item)
    }

    fun sleepList(b: JsonObject): Any {
        val users = b.strings("userIds")
        val ids = b.strings("sleepCounterIds")
        val found = sleeps.filter {
            users.allows(it.userId) && ids.allows(it.id) &&
                b.statuses().allows(it.status)
        }
        return listAnswer(ordered(found, b.int("sortOrder", -1)) { if (b.int("sortType", 0) == 1) it.endAt else it.startAt }, b)
    }

    // ---- migraine ----

    fun migraineCreate(b: JsonObject): Any {
        val symptoms = b.strings("symptomsIds").map { id ->
            SymptomLinking(Catalogue.symptoms.find { it.id == id } ?: throw ApiError(400, "Unknown symptom id $id"))
        }
        val triggers = b.strings("triggerIds").map { id ->
            TriggerLinking(Catalogue.triggers.find { it.id == id } ?: throw ApiError(400, "Unknown trigger id $id"))
        }
        migraines += MigraineRec(
            newId(), b.need("userId"), b.int("discomfortLevel", 0), b.ints("areaOfHead"), b.ints("freequency"),
            b.long("beginAt", 0), b.long("endAt", 0), b.int("hydrationLevel", 0), System.currentTimeMillis(),
            status = 1, symptomLinkings = symptoms, triggerLinkings = triggers,
        )
        return answer("Migraine added")
    }

    fun migraineList(b: JsonObject): Any {
        val users = b.strings("userIds")
        val ids = b.strings("migraineIds")
        fun within(value: Long, start: String, end: String) =
            b.long(start, -1).let { it == -1L || value >= it } && b.long(end, -1).let { it == -1L || value <= it }
        val found = migraines.filter {
            users.allows(it.userId) && ids.allows(it.id) &&
                b.statuses().allows(it.status) &&
                within(it.beginAt, "beginAtStart", "beginAtEnd") && within(it.endAt, "endAtStart", "endAtEnd")
        }
        return listAnswer(ordered(found, b.int("sortOrder", -1)) { if (b.int("sortType", 0) == 1) it.endAt else it.beginAt }, b)
    }

    // ---- catalogue ----

    fun symptomsList(b: JsonObject): Any = catalogueList(Catalogue.symptoms, b.strings("symptomIds"), b)

    fun triggersList(b: JsonObject): Any = catalogueList(Catalogue.triggers, b.strings("triggerIds"), b)

    fun podcastList(b: JsonObject): Any {
        val ids = b.strings("podcastIds")
        val types = b.ints("type")
        val found = Catalogue.podcasts.filter {
            ids.allows(it.id) && types.allows(it.type) &&
                b.statuses().allows(it.status)
        }
        return listAnswer(ordered(found, b.int("sortOrder", 1)) { it.createdAt }, b)
    }

    private fun catalogueList(all: List<CatalogueEntry>, ids: List<String>, b: JsonObject): Any {
        val found = all.filter { ids.allows(it.id) && b.statuses().allows(it.status) }
        return listAnswer(ordered(found, b.int("sortOrder", 1)) { it.createdAt }, b)
    }

    // ---- helpers ----

    /** An empty filter array lets everything through. */
    private fun <T> List<T>.allows(value: T) = isEmpty() || value in this

    private fun userByEmail(email: String) = users.find { it.email.equals(email.trim(), ignoreCase = true) }

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    /** sortOrder 1 is ascending, anything else descending. */
    private fun <T> ordered(items: List<T>, sortOrder: Int, key: (T) -> Long) =
        if (sortOrder == 1) items.sortedBy(key) else items.sortedByDescending(key)

    private fun answer(message: String, data: Any? = null): Map<String, Any?> =
        mapOf("message" to message, "data" to data, "success" to true)

    /** skip and limit of -1 mean unset; totalCount counts the matches before paging. */
    private fun listAnswer(items: List<Any>, b: JsonObject): Any {
        val skip = b.int("skip", -1).coerceAtLeast(0)
        val limit = b.int("limit", -1)
        val page = items.drop(skip).let { if (limit >= 0) it.take(limit) else it }
        return answer("OK", mapOf("list" to page, "totalCount" to items.size))
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.need(key: String): String =
        str(key)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$key is required")

    private fun JsonObject.int(key: String, default: Int) = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: default

    private fun JsonObject.long(key: String, default: Long) = get(key)?.takeIf { !it.isJsonNull }?.asLong ?: default

    private fun JsonObject.strings(key: String): List<String> =
        getAsJsonArray(key)?.map { it.asString } ?: emptyList()

    /** Only active records (status 1) unless the request names other statuses. */
    private fun JsonObject.statuses() = ints("statusArray", listOf(1))

    private fun JsonObject.ints(key: String, default: List<Int> = emptyList()): List<Int> =
        getAsJsonArray(key)?.map { it.asInt } ?: default
}
