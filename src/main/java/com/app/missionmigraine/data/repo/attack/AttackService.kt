/*
 * Runs the two attack API calls and turns each reply into a Result. Each method moves to the IO
 * dispatcher, runs its Retrofit call synchronously and reads the raw body as a string. It decodes
 * that string with the one shared Gson into the expected type. A non-success status decodes the
 * error body into ApiErrorMessageModel and uses its message. Any thrown exception becomes a fixed
 * error text.
 */
package com.app.missionmigraine.data.repo.attack

import android.util.Log
import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttackService {

    private val gson = Gson()
    suspend fun createAttack(request: AttackCreateRequest): Result<AttackCreateResponse> =
        withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                val response = apiService.attackCreate(request).execute()
                if (response.isSuccessful) {
                    // string() reads the whole body in one go; Gson returns null for a null
                    // string.
                    val jsonString = response.body()?.string()
                    val contentResponse =
                        gson.fromJson(jsonString, AttackCreateResponse::class.java)
                    Log.e("+++++++", "API isSuccessful")

                    Result.Success(contentResponse)
                } else {
                    val jsonString = response.errorBody()?.string()
                    // If the error body is empty, Gson yields null, the next line throws, and the
                    // Throwable branch turns it into "Something went wrong".
                    val errorResponse = gson.fromJson(jsonString, ApiErrorMessageModel::class.java)
                    val contentResponse = errorResponse.message ?: "Unknown error"
                    Log.e("+++++++", "API isFailed")

                    Result.Error(contentResponse)
                }
            } catch (e: IOException) {
                // This catch must stay before the Throwable one, because IOException is also a
                // Throwable and would otherwise get the generic message.
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("AttackService", "Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }


    /**
     * Same flow as createAttack, but it uses the migraineList endpoint and also logs the raw
     * success body.
     */
    suspend fun attackList(request: AttackListRequest): Result<AttackListResponse> =
        withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                val response = apiService.migraineList(request).execute()
                if (response.isSuccessful) {
                    val jsonString = response.body()?.string()
                    val contentResponse =
                        gson.fromJson(jsonString, AttackListResponse::class.java)
                    Log.e("+++++++", "API isSuccessful")

                    // Logs the raw JSON, or "body error" when the body was null.
                    Log.e("+++++++", jsonString ?: "body error")

                    Result.Success(contentResponse)
                } else {
                    val jsonString = response.errorBody()?.string()
                    val errorResponse = gson.fromJson(jsonString, ApiErrorMessageModel::class.java)
                    val contentResponse = errorResponse.message ?: "Unknown error"
                    Log.e("+++++++", "API isFailed")

                    Result.Error(contentResponse)
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("AttackService", "Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }


}
