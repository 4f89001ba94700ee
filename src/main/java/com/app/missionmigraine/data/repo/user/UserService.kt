/*
 * Wraps five user API calls in suspend functions that return a Result instead of throwing. Each
 * method follows one path: switch to Dispatchers.IO, run the Retrofit call synchronously, read the
 * raw body as a string, and parse it with the shared Gson instance into that method's response
 * type. A non-2xx response is parsed as an ApiErrorMessageModel instead. IOExceptions and any
 * other throwable become fixed messages, so callers only branch on Success or Error.
 */
package com.app.missionmigraine.data.repo.user

import android.util.Log
import com.app.missionmigraine.data.manager.ApiErrorMessageModel
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.manager.apiService
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserService {
    /**
     * Gson is thread-safe, so concurrent calls running on the IO dispatcher can share this single
     * instance.
     */
    private val gson = Gson()

    /**
     * execute() blocks the thread until the HTTP exchange finishes, which is why the whole body
     * runs inside withContext(Dispatchers.IO) rather than on the caller's dispatcher.
     */
    suspend fun login(request: LoginRequest): Result<UserData> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.login(request).execute()
            // Only 2xx responses take this branch; anything else is read as an
            // ApiErrorMessageModel.
            if (response.isSuccessful) {
                // string() reads the whole body into memory and closes it. A missing body leaves
                // null here, and Gson returns null for null or empty input.
                val body = response.body()?.string()
                val parsed = gson.fromJson(body, UserData::class.java)
                Result.Success(parsed)
            } else {
                val errorJson = response.errorBody()?.string()
                // If the error body is absent or empty, fromJson yields null and reading message
                // throws, so that case ends in the generic Throwable branch below.
                val error = gson.fromJson(errorJson, ApiErrorMessageModel::class.java)
                // An error JSON without a message field falls back to "Unknown error".
                Result.Error(error.message ?: "Unknown error")
            }
        } catch (e: IOException) {
            // IOException is caught before Throwable so connection failures get their own message;
            // with the order reversed they would land in the generic branch.
            Result.Error("No internet connection")
        } catch (e: Throwable) {
            // Everything else, including Gson parse failures on a malformed 2xx body, is logged
            // with its stack trace and reported as a generic error.
            Log.e("UserService","Exception: ${e.message}", e)
            Result.Error("Something went wrong")
        }
    }

    /**
     * Same request, parse and error mapping as login, with AddRequestResponse as the success type.
     */
    suspend fun addUser(request: AddRequest): Result<AddRequestResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.addUser(request).execute()
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    val parsed = gson.fromJson(body, AddRequestResponse::class.java)
                    Result.Success(parsed)
                } else {
                    val errorJson = response.errorBody()?.string()
                    val error = gson.fromJson(errorJson, ApiErrorMessageModel::class.java)
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("UserService","Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }

    /**
     * Calls forgetPassword and parses a ResetPasswordResponse; error handling matches login.
     */
    suspend fun forgetPassword(request: ResetPasswordRequest): Result<ResetPasswordResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.forgetPassword(request).execute()
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    val parsed = gson.fromJson(body, ResetPasswordResponse::class.java)
                    Result.Success(parsed)
                } else {
                    val errorJson = response.errorBody()?.string()
                    val error = gson.fromJson(errorJson, ApiErrorMessageModel::class.java)
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("UserService","Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }

    /**
     * The request goes to apiService.userList, and the body is parsed as UsersListResponse.
     */
    suspend fun getUsersList(request: UsersListRequest): Result<UsersListResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.userList(request).execute()
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    val parsed = gson.fromJson(body, UsersListResponse::class.java)
                    Result.Success(parsed)
                } else {
                    val errorJson = response.errorBody()?.string()
                    val error = gson.fromJson(errorJson, ApiErrorMessageModel::class.java)
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("UserService","Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }
    /**
     * Parses UpdateUserResponse on success; failures map to the same three messages as the other
     * methods.
     */
    suspend fun updateUser(request: UpdateUserRequest): Result<UpdateUserResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.updateUser(request).execute()
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    val parsed = gson.fromJson(body, UpdateUserResponse::class.java)
                    Result.Success(parsed)
                } else {
                    val errorJson = response.errorBody()?.string()
                    val error = gson.fromJson(errorJson, ApiErrorMessageModel::class.java)
                    Result.Error(error.message ?: "Unknown error")
                }
            } catch (e: IOException) {
                Result.Error("No internet connection")
            } catch (e: Throwable) {
                Log.e("UserService","Exception: ${e.message}", e)
                Result.Error("Something went wrong")
            }
        }
}
