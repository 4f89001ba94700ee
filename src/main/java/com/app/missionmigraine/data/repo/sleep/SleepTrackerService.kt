/*
 * Wraps three sleep-tracker endpoints (list, create and update) as suspend functions that always
 * return a Result rather than throwing. Each method takes the same path. It runs the blocking call
 * on the IO dispatcher, parses the raw body string with the shared Gson into the response type on
 * success or into ApiErrorMessageModel on failure, and maps IOException and any other Throwable to
 * fixed messages. Only the Gson instance is shared, and the calls need no particular order.
 */
package com.app.missionmigraine.data.repo.sleep

import android.util.Log
import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SleepTrackerService {

    /**
     * One Gson instance is reused for every success and error body parsed by the three methods.
     */
    private val gson = Gson()

    // -------------------- LIST --------------------
    suspend fun getList(request: SleepListRequest = SleepListRequest()): Result<SleepListResponse> =
        withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                val response = apiService.sleepList(request).execute()

                return@withContext if (response.isSuccessful) {
                    // The body is read as a raw string and parsed by Gson; a null string makes
                    // fromJson return null, which Success then carries.
                    val successBody = response.body()?.string()
                    val success = gson.fromJson(successBody, SleepListResponse::class.java)

                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(success)
                } else {
                    val errorBody = response.errorBody()?.string()
                    // If there is no error body, error is null and reading message throws, which
                    // lands in the Throwable catch as "Something went wrong".
                    val error = gson.fromJson(errorBody, ApiErrorMessageModel::class.java)
                    Log.e("+++++++", "API isFailed")
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                // IOException is caught first; reversing the catch order would let Throwable
                // swallow network failures.
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("SleepTrackerService", "Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }

    // -------------------- CREATE --------------------
    suspend fun create(
        request: SleepCreateRequest
    ): Result<SleepCreateResponse> =
        withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                // Same flow as getList, with SleepCreateRequest sent to sleepCreate and the body
                // parsed as SleepCreateResponse.
                val response = apiService.sleepCreate(request).execute()

                return@withContext if (response.isSuccessful) {
                    val successBody = response.body()?.string()
                    val success = gson.fromJson(successBody, SleepCreateResponse::class.java)

                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(success)
                } else {
                    val errorBody = response.errorBody()?.string()
                    val error = gson.fromJson(errorBody, ApiErrorMessageModel::class.java)
                    Log.e("+++++++", "API isFailed")
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("SleepTrackerService", "Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }

    // -------------------- UPDATE --------------------
    suspend fun update(
        request: SleepUpdateRequest
    ): Result<SleepUpdateResponse> =
        withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                // Same flow again for update; a non-2xx status becomes Result.Error with the
                // server's message or "Unknown error".
                val response = apiService.sleepUpdate(request).execute()

                return@withContext if (response.isSuccessful) {
                    val successBody = response.body()?.string()
                    val success = gson.fromJson(successBody, SleepUpdateResponse::class.java)

                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(success)
                } else {
                    val errorBody = response.errorBody()?.string()
                    val error = gson.fromJson(errorBody, ApiErrorMessageModel::class.java)
                    Log.e("+++++++", "API isFailed")
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("SleepTrackerService", "Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }
}
