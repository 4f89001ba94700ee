/*
 * Wraps three emergency-kit endpoints (create, update and list) as suspend calls that each return
 * a Result. Each method switches to Dispatchers.IO, executes the call from apiService, and decodes
 * the raw body string with the shared Gson instance. A successful status yields Result.Success
 * with the decoded response, and any other status yields Result.Error with the server's message.
 * I/O failures map to one fixed message and every other throwable to another, so no exception
 * reaches the caller.
 */
package com.app.missionmigraine.data.repo.emergency

import android.util.Log
import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class EmergencyService {

    /**
     * Gson is thread-safe, so this one instance can serve concurrent calls from all three methods.
     */
    private val gson = Gson()


    /**
     * Runs the create call; update and list repeat these success, error and catch paths unchanged.
     */
    suspend fun create(request: CreateEmergencyRequest): Result<CreateEmergencyResponse> {
        return withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                // execute() is called inside the IO context so the request does not run on the
                // caller's dispatcher.
                val response = apiService.emergencyCreate(request).execute()
                return@withContext if (response.isSuccessful) {
                    // Decoding goes through the class token; a null or empty body makes fromJson
                    // return null rather than throw.
                    val responseBody: String? = response.body()?.string()
                    val res = gson.fromJson<CreateEmergencyResponse>(
                        responseBody,
                        CreateEmergencyResponse::class.java
                    )
                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(res)
                } else {
                    val responseBody: String? = response.errorBody()?.string()
                    val res = gson.fromJson<ApiErrorMessageModel>(
                        responseBody,
                        ApiErrorMessageModel::class.java
                    )
                    Log.e("+++++++", "API isFailed")
                    // A missing error body makes fromJson return null, so reading message throws
                    // and ends in the Throwable branch; a decoded body with no message gives
                    // "Unknown error".
                    Result.Error(res.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                // This catch sits before Throwable so that I/O failures, including ones while
                // string() reads a body, are reported as a connectivity error.
                return@withContext Result.Error("No internet connection")
            } catch (e: Throwable) {
                // Handles everything else, such as Gson's JsonSyntaxException for malformed JSON
                // or the null error body above, by logging it and returning a generic message.
                Log.e("EmergencyService", "Exception: ${e.message}", e)
                return@withContext Result.Error("Something went wrong")
            }
        }
    }

    /**
     * Same flow as create, against emergencyUpdate, decoding an UpdateEmergencyResponse.
     */
    suspend fun update(request: UpdateEmergencyRequest): Result<UpdateEmergencyResponse> {
        return withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                val response = apiService.emergencyUpdate(request).execute()
                return@withContext if (response.isSuccessful) {
                    val responseBody: String? = response.body()?.string()
                    val res = gson.fromJson<UpdateEmergencyResponse>(
                        responseBody,
                        UpdateEmergencyResponse::class.java
                    )
                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(res)
                } else {
                    val responseBody: String? = response.errorBody()?.string()
                    val res = gson.fromJson<ApiErrorMessageModel>(
                        responseBody,
                        ApiErrorMessageModel::class.java
                    )
                    Log.e("+++++++", "API isFailed")
                    Result.Error(res.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                return@withContext Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("EmergencyService", "Exception: ${e.message}", e)
                return@withContext Result.Error("Something went wrong")
            }
        }
    }

    /**
     * Same flow as create, against emergencyKitList, decoding an EmergencyListResponse.
     */
    suspend fun list(request: EmergencyListRequest): Result<EmergencyListResponse> {
        return withContext(Dispatchers.IO) {
            Log.e("+++++++", "API CALL")
            try {
                val response = apiService.emergencyKitList(request).execute()
                return@withContext if (response.isSuccessful) {
                    val responseBody: String? = response.body()?.string()
                    val res = gson.fromJson<EmergencyListResponse>(
                        responseBody,
                        EmergencyListResponse::class.java
                    )
                    Log.e("+++++++", "API isSuccessful")
                    Result.Success(res)
                } else {
                    val responseBody: String? = response.errorBody()?.string()
                    val res = gson.fromJson<ApiErrorMessageModel>(
                        responseBody,
                        ApiErrorMessageModel::class.java
                    )
                    Log.e("+++++++", "API isFailed")
                    Result.Error(res.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                return@withContext Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("EmergencyService", "Exception: ${e.message}", e)
                return@withContext Result.Error("Something went wrong")
            }
        }
    }
}
