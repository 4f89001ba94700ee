package com.app.missionmigraine.data.manager

data class ApiErrorMessageModal(
    val message: String?
)
