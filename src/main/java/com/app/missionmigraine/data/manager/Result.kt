/*
 * Holds either a payload or an error message. Error extends Result<Nothing>, so covariance lets it
 * stand for any Result<T>.
 */
package com.app.missionmigraine.data.manager

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
