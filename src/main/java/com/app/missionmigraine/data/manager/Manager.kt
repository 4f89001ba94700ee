package com.app.missionmigraine.data.manager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL that does not end with a slash. The system property api.base.url
 * points the app at another backend.
 */
val retrofit: Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("api.base.url", "https://backend.example/api/"))
    .addConverterFactory(GsonConverterFactory.create())
    .build()

val apiService: ApiService = retrofit.create(ApiService::class.java)
