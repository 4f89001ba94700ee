/*
 * Numbers the attack form's six pages, one through six, in declaration order.
 */
package com.app.missionmigraine.presentation.main

enum class AddAttackPages(val value: Int) {
    STRESS_LEVEL(1),
    AREA_OF_PAIN(2),
    DATE_OF_ATTACK(3),
    SYMPTOMS(4),
    TRIGGER(5),
    WATER_LEVEL(6)
}
