package com.calrivik.library.util

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** One achievement of the list that ships with the app; target is the progress that unlocks it. */
@Serializable
data class Achievement(
    val id: String,
    val name: String,
    val description: String,
    val xpValue: Int,
    val target: Int = 1,
)

/** Where an achievement stands; unlockedAt is not kept, so it is null. */
data class AchievementStatus(
    val achievement: Achievement,
    val progress: Int,
    val unlocked: Boolean,
    val unlockedAt: Long? = null,
)

val achievementsJson = Json { ignoreUnknownKeys = true }
