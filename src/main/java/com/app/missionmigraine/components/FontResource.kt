/*
 * Bundles the regular, medium and bold files of one typeface into a single Compose FontFamily, so
 * text styles choose a file by FontWeight.
 */
package com.app.missionmigraine.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.app.missionmigraine.R

object FontResource {
    val customFont = FontFamily(
        Font(R.font.sfprodisplayregular, FontWeight.Normal),
        Font(R.font.sfprodisplaybold, FontWeight.Bold),
        Font(R.font.sfprodisplaymedium, FontWeight.Medium)
    )
}
