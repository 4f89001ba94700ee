/*
 * Invoked as a plain function, it sends the podcast item's url to the system as an ACTION_VIEW
 * intent, so any installed app that handles that link can open it.
 */
package com.app.missionmigraine.presentation.main.podcast

import android.content.Intent
import android.net.Uri

import com.app.missionmigraine.data.repo.podcast.PodcastItem
import com.app.missionmigraine.presentation.main.HomeActivity

class OpenPodcastItemAction(
    private val item: PodcastItem,
    private val activityContext: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activityContext.startActivity(intent)
    }
}
