/*
 * Runs the podcast list request on the IO dispatcher and turns every outcome into a Result. A
 * successful HTTP response becomes Success with the parsed body. An HTTP error becomes Error with
 * the server's message, and a network or other failure becomes Error with a fixed text.
 */
package com.app.missionmigraine.data.repo.podcast

import android.util.Log
import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class PodcastService {

    /**
     * One Gson instance parses both the success bodies and the error bodies.
     */
    private val gson = Gson()

    /**
     * execute() blocks the calling thread, so the call runs under Dispatchers.IO and not on the
     * caller's dispatcher.
     */
    suspend fun getPodcastList(request: PodcastListRequest = PodcastListRequest()): Result<PodcastListResponse> = withContext(Dispatchers.IO) {
        Log.e("+++++++", "API CALL")
        return@withContext try {
            val response = apiService.podcastList(request).execute()

            if (response.isSuccessful) {
                // The body is read as raw text and then parsed with Gson into the response
                // envelope.
                val jsonRes = response.body()?.string()
                val data = gson.fromJson(jsonRes, PodcastListResponse::class.java)
                Log.e("+++++++", "API isSuccessful")
                Result.Success(data)
            } else {
                val errorStr = response.errorBody()?.string()
                val error = gson.fromJson(errorStr, ApiErrorMessageModel::class.java)
                // Falls back to "Unknown error" when the error model has no message.
                val errorMsg = error.message ?: "Unknown error"
                Log.e("+++++++", "API isFailed")
                Result.Error(errorMsg)
            }

        } catch (e: IOException) {
            Result.Error("No internet connection")
        } catch (e: Throwable) {
            Log.e("PodcastService", "Exception: ${e.message}", e)
            Result.Error("Something went wrong")
        }
    }
}
