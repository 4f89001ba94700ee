// Stands in for the app's REST backend, which cannot be had here: a small in-process HTTP server
// on 127.0.0.1 that answers the 16 calls of data/manager/ApiService.kt under /api/.
package com.app.missionmigraine.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** A non-2xx answer; its text goes out as {"message": ...}. */
class ApiError(val status: Int, message: String) : RuntimeException(message)

object StubBackend {
    private var url: String? = null
    private val gson = Gson()

    /**
     * Starts the server once (later calls return the same URL), on the port in the system property
     * stub.port or a free one, and points the app at it through the system property api.base.url.
     */
    @Synchronized
    fun start(): String {
        url?.let { return it }
        val port = System.getProperty("stub.port")?.toIntOrNull() ?: 0
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        server.createContext("/api/") { handle(it) }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/api/"
        System.setProperty("api.base.url", base)
        url = base
        return base
    }

    private val routes: Map<String, (JsonObject) -> Any> = mapOf(
        "POST user" to Store::addUser,
        "POST user/login" to Store::login,
        "PUT user" to Store::updateUser,
        "POST user/forgot_password" to Store::forgotPassword,
        "POST user/list" to Store::userList,
        "POST podcast/list" to Store::podcastList,
        "POST sleep-counter" to Store::sleepCreate,
        "POST sleep-counter/list" to Store::sleepList,
        "PUT sleep-counter" to Store::sleepUpdate,
        "POST emergency-kit/list" to Store::emergencyList,
        "PUT emergency-kit" to Store::emergencyUpdate,
        "POST emergency-kit" to Store::emergencyCreate,
        "POST migraine" to Store::migraineCreate,
        "POST migraine/list" to Store::migraineList,
        "POST triggers/list" to Store::triggersList,
        "POST symptoms/list" to Store::symptomsList,
    )

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val path = exchange.requestURI.path.removePrefix("/api/").trimEnd('/')
            val route = routes["${exchange.requestMethod} $path"]
                ?: throw ApiError(404, "No route for ${exchange.requestMethod} /api/$path")
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw ApiError(400, "The request body is not a JSON object")
            }
            200 to synchronized(Store) { route(body) }
        } catch (e: ApiError) {
            e.status to mapOf("message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("message" to (e.message ?: e.toString()))
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
