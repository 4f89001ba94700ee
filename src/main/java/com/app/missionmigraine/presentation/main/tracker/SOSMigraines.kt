/*
 * Holds a title with its content text; equal when both match.
 */
package com.app.missionmigraine.presentation.main.tracker

data class SOSMigraines(
    val title: String,
    val content: String
)
