/*
 * Writes this game's rows into the hub's content provider, each under a path built from BASE_URI
 * with the fixed game id sudoku. startSession makes the session id that endSession later needs to
 * stamp an end time, so the caller has to keep it between the two calls. Resolver exceptions in
 * each write are caught and turned into false or null, or, in the two bulk registrations, skipped
 * per row so the loop goes on.
 */
package com.calrivik.sdk.games

import android.content.ContentValues
import android.content.Context

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The game's side of the Games Hub. Every call first asks whether the hub is installed and,
 * without it, sends nothing and returns false, null or nothing.
 */
class GameHubClient(context: Context) {
    /**
     * The application context lives as long as the process, so the client can outlive whatever
     * context built it.
     */
    val appContext: Context = context.applicationContext

    /** The hub's provider resolves. */
    fun isHubInstalled(): Boolean =
        appContext.contentResolver.acquireContentProviderClient(GameHubContract.AUTHORITY)?.also { it.close() } != null

    /**
     * Inserts one row at games/sudoku; true only when the resolver returns a uri for it.
     */
    suspend fun registerGame(metadata: GameMetadata): Boolean {
        if (!isHubInstalled()) return false
        val contentResolver = appContext.contentResolver
        val uri = GameHubContract.BASE_URI.buildUpon().appendPath("games").appendPath("sudoku").build()
        val packageName = appContext.packageName
        // One clock reading serves both stamps, so a fresh registration has registered_at equal to
        // last_seen_at.
        val currentTimeMillis = System.currentTimeMillis()
        val values = ContentValues().apply {
            put("game_id", "sudoku")
            put("package_name", packageName)
            put("display_name", metadata.displayName)
            // The description column is always sent as null.
            put("description", null as String?)
            put("version_name", metadata.versionName)
            put("version_code", metadata.versionCode)
            put("registered_at", currentTimeMillis)
            put("last_seen_at", currentTimeMillis)
        }
        return try {
            contentResolver.insert(uri, values) != null
        } catch (e: Exception) {
            false
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun startSession(): String? {
        if (!isHubInstalled()) return null
        // The id is made here, before the insert, and is returned only if the insert at its own
        // item uri yields a uri.
        val sessionId = Uuid.random().toString()
        val now = System.currentTimeMillis()
        return try {
            val values = ContentValues().apply {
                put("game_id", "sudoku")
                put("session_id", sessionId)
                put("start_time", now)
            }
            val insertedUri = appContext.contentResolver.insert(
                GameHubContract.buildSessionItemUri(sessionId),
                values
            )
            if (insertedUri != null) sessionId else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs action at once, with no hub check and no exception handling.
     */
    suspend fun runAction(action: () -> Unit) {
        action()
    }

    suspend fun endSession(sessionId: String) = if (!isHubInstalled()) false else try {
        val values = ContentValues().apply {
            put("end_time", System.currentTimeMillis())
        }
        val rowsUpdated = appContext.contentResolver.update(
            GameHubContract.buildSessionItemUri(sessionId),
            values,
            null,
            null
        )
        // When no row matches the session uri, rowsUpdated is 0 and the result is false.
        rowsUpdated > 0
    } catch (e: Exception) {
        false
    }

    suspend fun unlockProgress(achievementId: String): Boolean = if (!isHubInstalled()) {
        false
    } else try {
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("progress")
            .appendPath(achievementId)
            .build()

        val values = ContentValues().apply {
            put("game_id", "sudoku")
            put("achievement_id", achievementId)
            // Progress 1 and unlocked 1 are written whatever the achievement's target is.
            put("progress", 1)
            put("is_unlocked", 1)
            put("unlocked_at", System.currentTimeMillis())
            put("last_updated", System.currentTimeMillis())
        }

        val insertedUri = appContext.contentResolver.insert(uri, values)
        // Fall back to updating the existing row when the insert is rejected.
        insertedUri != null || appContext.contentResolver.update(uri, values, null, null) > 0
    } catch (e: Exception) {
        false
    }

    suspend fun registerAchievementDefinitions(achievements: List<AchievementDefinition>) {
        // An empty list returns before any uri is built.
        if (!isHubInstalled() || achievements.isEmpty()) return
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("defs")
            .build()

        // Each definition is its own insert; a throwing insert is dropped, the rest still go, and
        // nothing reports which ones landed.
        achievements.forEach { def ->
            val values = ContentValues().apply {
                put("game_id", "sudoku")
                put("achievement_id", def.id)
                put("name", def.name)
                put("description", def.description)
                put("xp_reward", def.xpReward)
                put("target_progress", def.targetProgress)
                // Booleans go in as 1 or 0.
                put("is_secret", if (def.isSecret) 1 else 0)
                put("tier", def.tier.name)
                put("icon_res_name", null as String?)
            }
            try {
                appContext.contentResolver.insert(uri, values)
            } catch (e: Exception) {
            }
        }
    }

    suspend fun registerAchievementProgress(progress: List<AchievementProgress>) {
        if (!isHubInstalled() || progress.isEmpty()) return
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("progress")
            .build()

        // Every row of one call carries the same last_updated stamp.
        val now = System.currentTimeMillis()
        progress.forEach { p ->
            val values = ContentValues().apply {
                put("game_id", "sudoku")
                put("achievement_id", p.achievementId)
                put("progress", p.progress)
                put("is_unlocked", if (p.isUnlocked) 1 else 0)
                put("unlocked_at", p.unlockedAt)
                put("last_updated", now)
            }
            try {
                // Rows go to the table path, not to an item uri per achievement.
                appContext.contentResolver.insert(uri, values)
            } catch (e: Exception) {
            }
        }
    }
}
