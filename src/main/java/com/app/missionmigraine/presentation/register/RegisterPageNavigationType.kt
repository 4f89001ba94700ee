/*
 * Names the register page's navigation targets, currently only the login screen.
 */
package com.app.missionmigraine.presentation.register

enum class RegisterPageNavigationType {
    LOGIN
}
