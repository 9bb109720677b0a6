/*
 * Defines the content URIs that GameHubClient writes to and the records it sends there. A
 * session's insert and its later end-time update both go through buildSessionItemUri, so both
 * address the same row, under sessions/sudoku/<id>.
 */
package com.calrivik.sdk.games

import android.net.Uri

/** Where the Games Hub app keeps games, sessions and achievements. */
object GameHubContract {
    const val AUTHORITY = "com.calrivik.sdk.games.hub"

    @JvmField
    val BASE_URI: Uri = Uri.parse("content://$AUTHORITY")

    fun buildSessionItemUri(sessionId: String): Uri =
        BASE_URI.buildUpon().appendPath("sessions").appendPath("sudoku").appendPath(sessionId).build()
}

enum class AchievementTier { BRONZE, SILVER, GOLD, PLATINUM }

/**
 * targetProgress defaults to one step and isSecret to false. GameHubClient stores isSecret as 1 or
 * 0 and tier by its enum name.
 */
data class AchievementDefinition(
    val id: String,
    val name: String,
    val description: String,
    val xpReward: Int,
    val tier: AchievementTier,
    val targetProgress: Int = 1,
    val isSecret: Boolean = false,
)

/**
 * unlockedAt is null while the achievement is locked, and it is written to unlocked_at as it
 * stands.
 */
data class AchievementProgress(
    val achievementId: String,
    val progress: Int,
    val isUnlocked: Boolean,
    val unlockedAt: Long?,
)
