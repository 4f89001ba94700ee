/*
 * Renders the Menu tab as a scrolling column. A title row comes first, and its button runs
 * LogOutAction. Below it is one clickable ListCard per entry, showing an icon, the title and a
 * right arrow. Each entry pairs a title and a drawable with an action built from homeActivity, and
 * that action is the card's onClick.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.ListCard
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * The Menu tab: one card per information page, each opened over HomeActivity by its Open*Action,
 * and a logout button that clears the stored user.
 */
@Composable
fun MenuScreen(modifier: Modifier = Modifier, homeActivity: HomeActivity) {
    // The list order is the on-screen card order. Adding a page means adding one Triple with a
    // title, a drawable and an action usable as a no-argument onClick.
    val entries = listOf(
        Triple("Educators", R.drawable.ic_educators, OpenEducatorsAction(homeActivity)),
        Triple("Parents", R.drawable.ic_parents, OpenParentsAction(homeActivity)),
        Triple("School tips", R.drawable.ic_hand_heart, OpenSchoolTipsAction(homeActivity)),
        Triple("Yoga", R.drawable.ic_yoga_poster, OpenYogaAction(homeActivity)),
        Triple("Founder", R.drawable.ic_founder_bg, OpenFounderAction(homeActivity)),
    )
    // verticalScroll comes before padding, so the 10dp padding lies inside the scrolled content
    // and moves with it.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BText(text = "Menu", style = TextStyle(fontSize = 20.sp))
            // The weighted Spacer takes all the width left over, pushing the logout button to the
            // far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // LogOutAction receives a SharedPreferencesHelper made from homeActivity, and the
            // action object itself is the click handler.
            IconButton(
                onClick = LogOutAction(SharedPreferencesHelper(homeActivity), homeActivity)
            ) {
                LogoutIcon()
            }
        }
        // Each Triple is destructured into title, icon and action; title doubles as the icon's
        // content description.
        entries.forEach { (title, icon, action) ->
            ListCard(modifier = Modifier.clickable(onClick = action)) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = title,
                    modifier = Modifier
                        .width(40.dp)
                        .aspectRatio(1f)
                )
                BText(
                    modifier = Modifier.padding(start = 2.dp),
                    text = title,
                    style = TextStyle(fontSize = 16.sp)
                )
                // Takes the space left by the icon and title so the arrow sits at the end of the
                // card.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = "Open $title",
                    modifier = Modifier.width(20.dp)
                )
            }
        }
    }
}
