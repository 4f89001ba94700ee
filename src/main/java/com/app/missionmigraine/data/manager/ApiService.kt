/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method takes a request object,
 * which the converter turns into the HTTP body, and returns a Call that has not yet run. Listing
 * endpoints and most creates use POST. Updates to user, sleep-counter and emergency-kit records
 * use PUT on the same path that creates them. Every response arrives as a raw ResponseBody, so
 * callers must parse it into typed data such as AttackData. Nothing is sent until execute or
 * enqueue runs the Call, and each Call can be run only once.
 */
package com.app.missionmigraine.data.manager

import com.app.missionmigraine.data.repo.attack.AttackCreateRequest
import com.app.missionmigraine.data.repo.attack.AttackListRequest
import com.app.missionmigraine.data.repo.emergency.CreateEmergencyRequest
import com.app.missionmigraine.data.repo.emergency.EmergencyListRequest
import com.app.missionmigraine.data.repo.emergency.UpdateEmergencyRequest
import com.app.missionmigraine.data.repo.podcast.PodcastListRequest
import com.app.missionmigraine.data.repo.sleep.SleepCreateRequest
import com.app.missionmigraine.data.repo.sleep.SleepListRequest
import com.app.missionmigraine.data.repo.sleep.SleepUpdateRequest
import com.app.missionmigraine.data.repo.symptoms.SymptomsListRequest
import com.app.missionmigraine.data.repo.triggers.TriggersListRequest
import com.app.missionmigraine.data.repo.user.AddRequest
import com.app.missionmigraine.data.repo.user.LoginRequest
import com.app.missionmigraine.data.repo.user.ResetPasswordRequest
import com.app.missionmigraine.data.repo.user.UpdateUserRequest
import com.app.missionmigraine.data.repo.user.UsersListRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Paths have no leading slash, so Retrofit resolves them below the base URL's path. A leading
 * slash would resolve from the host root instead and drop a base segment such as api/.
 */
interface ApiService {

    //User Register
    @POST("user")
    fun addUser(@Body postData: AddRequest): Call<ResponseBody>

    //User Login
    @POST("user/login")
    fun login(@Body postData: LoginRequest): Call<ResponseBody>

    //Update Profile
    @PUT("user")
    fun updateUser(@Body request: UpdateUserRequest): Call<ResponseBody>

    //Reset Password
    @POST("user/forgot_password")
    fun forgetPassword(@Body request: ResetPasswordRequest): Call<ResponseBody>

    //List Users
    @POST("user/list")
    fun userList(@Body request: UsersListRequest): Call<ResponseBody>

    //List Podcast
    @POST("podcast/list")
    fun podcastList(@Body postData: PodcastListRequest): Call<ResponseBody>

    //Create Sleep
    @POST("sleep-counter")
    fun sleepCreate(@Body request: SleepCreateRequest): Call<ResponseBody>

    //List Sleep
    @POST("sleep-counter/list")
    fun sleepList(@Body request: SleepListRequest): Call<ResponseBody>

    //Update Sleep
    @PUT("sleep-counter")
    fun sleepUpdate(@Body request: SleepUpdateRequest): Call<ResponseBody>

    //List Emergency
    @POST("emergency-kit/list")
    fun emergencyKitList(@Body request: EmergencyListRequest): Call<ResponseBody>

    //Update Emergency
    @PUT("emergency-kit")
    fun emergencyUpdate(@Body request: UpdateEmergencyRequest): Call<ResponseBody>

    //Add Emergency
    @POST("emergency-kit")
    fun emergencyCreate(@Body request: CreateEmergencyRequest): Call<ResponseBody>

    //Add Attack
    @POST("migraine")
    fun attackCreate(@Body request: AttackCreateRequest): Call<ResponseBody>

    //List Attack
    @POST("migraine/list")
    fun migraineList(@Body request: AttackListRequest): Call<ResponseBody>

    //List Triggers
    @POST("triggers/list")
    fun triggersList(@Body request: TriggersListRequest): Call<ResponseBody>

    //List Symptoms
    @POST("symptoms/list")
    fun symptomsList(@Body request: SymptomsListRequest): Call<ResponseBody>
}
