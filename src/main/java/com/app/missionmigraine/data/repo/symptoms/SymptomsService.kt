/*
 * Fetches the symptom list on the IO dispatcher and returns it as Result.Success or Result.Error
 * instead of throwing. A successful body is parsed by Gson into SymptomsListResponse. A failed
 * reply's error body is parsed as ApiErrorMessageModel for its message. Network and other
 * exceptions become fixed messages.
 */
package com.app.missionmigraine.data.repo.symptoms

import android.util.Log

import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService

import com.google.gson.Gson

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SymptomsService {
    private val gson = Gson()

    suspend fun getList(
        request: SymptomsListRequest = SymptomsListRequest()
    ): Result<SymptomsListResponse> = withContext(Dispatchers.IO) {
        Log.e("+++++++", "API CALL")
        try {
            // execute() blocks the thread, which is why the call runs inside
            // withContext(Dispatchers.IO).
            val response = apiService.symptomsList(request).execute()

            if (response.isSuccessful) {
                val symptomsResponse = gson.fromJson(
                    response.body()?.string(),
                    SymptomsListResponse::class.java
                )
                Log.e("+++++++", "API isSuccessful")
                Result.Success(symptomsResponse)
            } else {

                val errorMessage = gson.fromJson(
                    response.errorBody()?.string(),
                    ApiErrorMessageModel::class.java
                ).message ?: "Unknown error"
                Log.e("+++++++", "API isFailed")
                Result.Error(errorMessage)
            }
        } catch (e: IOException) {
            Result.Error("No internet connection")
        } catch (e: Throwable) {
            Log.e("SymptomsService", "Exception: ${e.message}", e)
            Result.Error("Something went wrong")
        }
    }
}
