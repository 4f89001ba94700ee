/*
 * Fetches the trigger list through the shared apiService on the IO dispatcher and turns each
 * outcome into a Result. A success gives the Gson-parsed body, an HTTP failure gives the server's
 * error message, and an exception gives a fixed message.
 */
package com.app.missionmigraine.data.repo.triggers

import android.util.Log

import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService

import com.google.gson.Gson

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TriggersService {

    private val gson = Gson()

    suspend fun getList(
        request: TriggersListRequest = TriggersListRequest()
    ): Result<TriggerListResponse> = withContext(Dispatchers.IO) {
        Log.e("+++++++", "API CALL")
        try {
            // execute() blocks the calling thread, which is why the whole call runs inside
            // withContext(Dispatchers.IO).
            val response = apiService.triggersList(request).execute()

            if (response.isSuccessful) {
                val body = response.body()?.string()
                val triggerList = gson.fromJson(body, TriggerListResponse::class.java)

                Log.e("+++++++", "API isSuccessful")

                Result.Success(triggerList)
            } else {
                val errorBody = response.errorBody()?.string()

                // A missing message field falls back to Unknown error.
                val msg = gson.fromJson(errorBody, ApiErrorMessageModel::class.java).message
                    ?: "Unknown error"

                Log.e("+++++++", "API isFailed")

                Result.Error(msg)
            }

        } catch (e: IOException) {
            // Network failures are caught here, so this catch must stay above the Throwable one,
            // which would otherwise take them too. Gson parse errors are not IOExceptions and fall
            // to the next branch.
            Result.Error("No internet connection")
        } catch (e: Throwable) {
            Log.e("TriggersService", "Exception: ${e.message}", e)
            Result.Error("Something went wrong")
        }
    }
}
