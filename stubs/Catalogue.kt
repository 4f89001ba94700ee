// Stands in for the app's REST backend, which cannot be had here: the seeded catalogue of
// symptoms, triggers and podcasts that the real backend serves from its own data.
package com.app.missionmigraine.stubs

import com.google.gson.annotations.SerializedName

/** A symptom or a trigger; both lists answer with the same keys. */
class CatalogueEntry(
    @SerializedName("_id") val id: String,
    @SerializedName("_name") val name: String,
    @SerializedName("_url") val url: String,
    @SerializedName("_createdAt") val createdAt: Long,
    @Transient val status: Int = 1,
)

/** type 0 = parents' FAQ (ParentsActivity asks for type [0]), type 1 = the Podcast tab's episodes. */
class PodcastEntry(
    @SerializedName("_id") val id: String,
    @SerializedName("_url") val url: String,
    @SerializedName("_caption") val caption: String,
    @SerializedName("_createdAt") val createdAt: Long,
    @Transient val type: Int,
    @Transient val status: Int = 1,
)

object Catalogue {
    private const val DAY = 86_400_000L
    private const val T0 = 1_735_689_600_000L // 2025-01-01T00:00:00Z

    val symptoms = listOf(
        "Nausea", "Sensitivity to light", "Sensitivity to sound", "Dizziness",
        "Blurred vision", "Aura", "Fatigue", "Neck pain",
    ).mapIndexed { i, name -> CatalogueEntry("${i + 1}", name, "", T0 + i * DAY) }

    val triggers = listOf(
        "Stress", "Lack of sleep", "Skipped meal", "Dehydration",
        "Bright light", "Screen time", "Weather change", "Loud noise",
    ).mapIndexed { i, name -> CatalogueEntry("${i + 1}", name, "", T0 + i * DAY) }

    val podcasts = listOf(
        PodcastEntry("1", "https://example.com/podcast/understanding-migraine", "Understanding migraine", T0, type = 1),
        PodcastEntry("2", "https://example.com/podcast/sleep-and-headaches", "Sleep and headaches", T0 + DAY, type = 1),
        PodcastEntry("3", "https://example.com/podcast/food-and-water", "Food, water and migraine", T0 + 2 * DAY, type = 1),
        PodcastEntry("4", "https://example.com/podcast/retired-episode", "Retired episode", T0 + 3 * DAY, type = 1, status = 2),
        PodcastEntry("5", "https://example.com/podcast/parents-faq-school", "Parents FAQ: migraine at school", T0 + 4 * DAY, type = 0),
        PodcastEntry("6", "https://example.com/podcast/parents-faq-doctor", "Parents FAQ: when to see a doctor", T0 + 5 * DAY, type = 0),
    )
}
