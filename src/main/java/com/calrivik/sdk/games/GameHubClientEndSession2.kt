package com.calrivik.sdk.games

class GameHubClientEndSession2 {
    /**
     * Returns false when the hub is not installed or on any exception. It returns true only when
     * the update touched at least one session row.
     */
    suspend fun endSession(client: GameHubClient, sessionId: String) = if (!client.isHubInstalled()) false else try {
        val values = android.content.ContentValues().apply {
            put("end_time", System.currentTimeMillis())
        }
        val rowsUpdated = client.appContext.contentResolver.update(
            GameHubContract.buildSessionItemUri(sessionId),
            values,
            null,
            null
        )
        rowsUpdated > 0
    } catch (e: Exception) {
        false
    }

    suspend fun unlockProgress(client: GameHubClient, achievementId: String): Boolean = if (!client.isHubInstalled()) {
        false
    } else try {
        // The achievement id is the last path segment, so this row is addressed directly rather
        // than through the shared progress collection.
        val uri = GameHubContract.BASE_URI.buildUpon()
            .appendPath("achievements")
            .appendPath("sudoku")
            .appendPath("progress")
            .appendPath(achievementId)
            .build()

        val values = android.content.ContentValues().apply {
            put("game_id", "sudoku")
            put("achievement_id", achievementId)
            put("progress", 1)
            put("is_unlocked", 1)
            // The clock is read twice, so unlocked_at and last_updated can differ by a
            // millisecond.
            put("unlocked_at", System.currentTimeMillis())
            put("last_updated", System.currentTimeMillis())
        }

        val insertedUri = client.appContext.contentResolver.insert(uri, values)
        // Fall back to updating the existing row when the insert is rejected.
        insertedUri != null || client.appContext.contentResolver.update(uri, values, null, null) > 0
    } catch (e: Exception) {
        false
    }
}
