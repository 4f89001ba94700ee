/*
 * Opens a fixed Spotify show, trying the spotify: URI in an installed app first and falling back
 * to an https web address for the show.
 */
package com.app.missionmigraine.presentation.main.podcast

import android.content.Intent
import android.net.Uri

import com.app.missionmigraine.presentation.main.HomeActivity

class OpenSpotifyAction(
    private val activityContext: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        val spotifyIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("spotify:show:0TToKUZ2ePd27YvKU5MSlR"))
        // resolveActivity returns null when no installed activity handles the spotify: URI, so the
        // web address is used instead.
        if (spotifyIntent.resolveActivity(activityContext.packageManager) != null) {
            activityContext.startActivity(spotifyIntent)
        } else {
            val webPlaylistIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://open.spotify.com/show/0TToKUZ2ePd27YvKU5MSlR?si=3c2ab7a935954c6b")
            )
            activityContext.startActivity(webPlaylistIntent)
        }
    }
}
