/*
 * Builds the home screen: a top bar with a logo and a tappable profile image, a bottom bar of
 * tabs, and a NavHost that shows the chosen tab's screen between them. The bottomNavigationItems
 * list drives the bar. Each tap saves the tab's index in selectedItemIndex, which sets the
 * highlight, then pops the current back-stack entry and navigates to that item's path. The NavHost
 * starts at HomeActivity.TRACKER and gets its routes from addNavigation. The activity passed in
 * supplies the profile icon, the profile navigation and the route setup, and both the bar and the
 * NavHost share the one navController.
 */
package com.app.missionmigraine.presentation.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.app.missionmigraine.R

/**
 * Tracker is first, so index 0, the initial highlight, matches the NavHost's startDestination.
 * Every path here must also be a route registered by addNavigation, or navigating to it fails with
 * an IllegalArgumentException.
 */
val bottomNavigationItems = listOf(
    BottomNavigationItem(
        title = "Tracker",
        path = HomeActivity.TRACKER,
        selectedIcon = R.drawable.ic_tracker_selected,
        unSelectedIcon = R.drawable.ic_tracker,
    ),

    BottomNavigationItem(
        title = "Podcast",
        path = HomeActivity.PODCAST,
        selectedIcon = R.drawable.ic_podcast_selected,
        unSelectedIcon = R.drawable.ic_podcast,
    ),

    BottomNavigationItem(
        title = "Sleep tracker",
        path = HomeActivity.SLEEP,
        selectedIcon = R.drawable.ic_sleep_selected,
        unSelectedIcon = R.drawable.ic_sleep,
    ),

    BottomNavigationItem(
        title = "Emergency",
        path = HomeActivity.EMERGENCY,
        selectedIcon = R.drawable.ic_emergency_selected,
        unSelectedIcon = R.drawable.ic_emergency,
    ),

    BottomNavigationItem(
        title = "Menu",
        path = HomeActivity.MENU,
        selectedIcon = R.drawable.ic_menu_selected,
        unSelectedIcon = R.drawable.ic_menu,
    )
)


/**
 * The caller's modifier is applied to the logo, the profile image and the NavHost, not to the
 * outer Surface, so anything passed in affects all three.
 */
@Composable
fun HomeLayout(
    modifier: Modifier = Modifier,
    activityContext: HomeActivity,
) {
    // rememberNavController keeps one controller across recompositions. The bottom-bar clicks and
    // the NavHost must use this same instance, or taps would navigate a graph that is not shown.
    val navController = rememberNavController()
    //navbar index selected

    var selectedItemIndex by rememberSaveable {
        // Index 0 is the first entry of bottomNavigationItems. rememberSaveable keeps the choice
        // across configuration changes.
        mutableIntStateOf(0)
    }

    // Fills the area behind the Scaffold with the theme background colour.
    Surface(color = MaterialTheme.colorScheme.background) {
        Scaffold(
            topBar = {
                Surface {
                    // Lays the bar out left to right: the logo, a flexible gap, then the profile
                    // image. The row takes the primary colour with 12dp side padding.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.primary)
                                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The logo is 60dp wide, and aspectRatio(1f) makes it 60dp tall as well.
                        Image(
                            painter = painterResource(id = R.drawable.ic_logo),
                            contentDescription = "Migraine Logo",
                            modifier =
                                modifier
                                    .width(60.dp)
                                    .aspectRatio(1f),
                        )

                        // weight(1f) takes all the width the two images leave free, which pushes
                        // the profile image to the far right.
                        Spacer(modifier = Modifier.weight(1f))
                        // The drawable id is read from the activity each time this bar composes.
                        Image(
                            painter = painterResource(id = activityContext.profileIcon),
                            contentDescription = "Profile",
                            modifier =
                                modifier
                                    .width(48.dp)
                                    .clickable {
                                        // Profile navigation is left to the activity, so tapping
                                        // here does not change selectedItemIndex or this
                                        // navController.
                                        activityContext.navigateProfilePage()
                                    }.aspectRatio(1f),
                        )
                    }
                }
            },
            bottomBar = {
                NavigationBar {
                    // Each item's position in bottomNavigationItems is the index stored in
                    // selectedItemIndex, so reordering them changes which tab starts highlighted.
                    // The highlight changes only on bar taps, not when navController is driven
                    // from elsewhere.
                    bottomNavigationItems.forEachIndexed { index, item ->
                        NavigationBarItem(
                            selected = selectedItemIndex == index,
                            onClick = {
                                selectedItemIndex = index

                                //pop stack for the path, opens a fresh screen on navigation.
                                navController.popBackStack()
                                navController.navigate(item.path)
                            },
                            label = { Text(text = item.title) },
                            icon = {
                                Icon(
                                    painter = painterResource(
                                        id = if (index == selectedItemIndex) {
                                            // This uses the same comparison as selected above. For
                                            // example, tapping Podcast sets selectedItemIndex to
                                            // 1, so Podcast shows ic_podcast_selected.
                                            item.selectedIcon
                                        } else {
                                            // Every tab whose index differs from selectedItemIndex
                                            // shows its plain icon, such as ic_tracker once
                                            // Podcast is chosen.
                                            item.unSelectedIcon
                                        },
                                    ),
                                    contentDescription = item.title,
                                )
                            },
                        )
                    }
                }
            },
        ) {
            // Navigation bar routes, registered by addNavigation. padding(it) is the Scaffold's
            // inner padding, which keeps the tabs clear of the top and bottom bars.
            NavHost(
                navController = navController,
                startDestination = HomeActivity.TRACKER,
                modifier = modifier
                    .padding(it)
                    .background(MaterialTheme.colorScheme.background),
            ) {
                // The activity is passed to addNavigation, which registers the routes that the tab
                // paths and HomeActivity.TRACKER navigate to.
                addNavigation(activityContext)
            }
        }
    }
}
