package com.app.missionmigraine.presentation.main

/**
 * One bottom-bar entry; selectedIcon and unSelectedIcon are Int ids, one per selection state.
 */
data class BottomNavigationItem(
    val title: String,
    val path: String,
    val selectedIcon: Int,
    val unSelectedIcon: Int,
)
