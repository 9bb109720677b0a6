package com.calrivik.sdk.games

import android.content.ContentValues

class GameHubClientRegisterAchievements2 {
    /**
     * Does nothing when the hub is absent or the list is empty. Each definition is inserted on its
     * own, so a failure skips only that one. The caller cannot tell which definitions landed.
     */
    suspend fun registerDefinitions(client: GameHubClient, achievements: List<AchievementDefinition>) {
        if (!client.isHubInstalled() || achievements.isEmpty()) return
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("defs")
            .build()

        achievements.forEach { def ->
            val values = ContentValues().apply {
                put("game_id", "sudoku")
                put("achievement_id", def.id)
                put("name", def.name)
                put("description", def.description)
                put("xp_reward", def.xpReward)
                put("target_progress", def.targetProgress)
                put("is_secret", if (def.isSecret) 1 else 0)
                put("tier", def.tier.name)
                // The cast selects the String overload of put, since a bare null would be
                // ambiguous. This stores an explicit null column.
                put("icon_res_name", null as String?)
            }
            try {
                client.appContext.contentResolver.insert(uri, values)
            } catch (e: Exception) {
            }
        }
    }

    suspend fun registerProgress(client: GameHubClient, progress: List<AchievementProgress>) {
        if (!client.isHubInstalled() || progress.isEmpty()) return
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("progress")
            .build()

        // One timestamp is taken for the whole batch, so every row gets the same last_updated.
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
                // Insert only, with no update fallback like the one in unlockProgress.
                client.appContext.contentResolver.insert(uri, values)
            } catch (e: Exception) {
            }
        }
    }
}
