/*
 * Mirrors achievements from the Sudoku manager onto the hub client through two flows: one emits
 * single newly earned achievements, the other emits the whole status map. bind starts a collector
 * for each flow in a child scope. Both collectors turn an achievement into a hub definition, with
 * a tier taken from its XP, and then a progress record. Definitions are always sent before
 * progress, and exceptions from the hub calls or the flows are caught and dropped without any
 * report.
 */
package com.calrivik.library.util

import com.calrivik.games.sudoku.platform.SudokuAchievementsManager
import com.calrivik.sdk.games.AchievementDefinition
import com.calrivik.sdk.games.AchievementProgress
import com.calrivik.sdk.games.AchievementTier
import com.calrivik.sdk.games.GameHubClient

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GameHubReporter {
    /** Runs both collectors for one manager and client until the caller is cancelled. */
    suspend fun bind(legacyManager: SudokuAchievementsManager, hubClient: GameHubClient) = coroutineScope {
        launch { collectNewAchievement(legacyManager, hubClient) }
        launch { collectAchievementStatuses(legacyManager, hubClient) }
    }

    /**
     * Skips null emissions. Each other achievement is registered as a definition and then as
     * unlocked progress of 1.
     */
    suspend fun collectNewAchievement(legacyManager: SudokuAchievementsManager, hubClient: GameHubClient) {
        try {
            // collect reports each achievement in full before it takes the next one, so a newer
            // one cancels no report. An exception from the flow itself ends collection without
            // notice.
            legacyManager.newAchievement.collect { achievement ->
                if (achievement == null) return@collect
                // A failure in either hub call drops only this achievement, and collection goes
                // on. If the definition call throws, no progress is sent for that achievement.
                try {
                    hubClient.registerAchievementDefinitions(
                        listOf(
                            AchievementDefinition(
                                id = achievement.id,
                                name = achievement.name,
                                description = achievement.description,
                                xpReward = achievement.xpValue,
                                tier = when {
                                    // Thresholds are checked from the highest down, so the first
                                    // match wins: 1000 or more gives PLATINUM, 500 to 999 GOLD,
                                    // 250 to 499 SILVER, and anything lower, negatives included,
                                    // BRONZE.
                                    achievement.xpValue >= 1000 -> AchievementTier.PLATINUM
                                    achievement.xpValue >= 500 -> AchievementTier.GOLD
                                    achievement.xpValue >= 250 -> AchievementTier.SILVER
                                    else -> AchievementTier.BRONZE
                                }
                            )
                        )
                    )
                    // The unlock time is the moment of reporting, read from the wall clock, not a
                    // time supplied by the manager.
                    hubClient.registerAchievementProgress(
                        listOf(
                            AchievementProgress(
                                achievementId = achievement.id,
                                progress = 1,
                                isUnlocked = true,
                                unlockedAt = System.currentTimeMillis()
                            )
                        )
                    )
                } catch (e: Exception) {}
            }
        } catch (e: Exception) {}
    }

    suspend fun collectAchievementStatuses(legacyManager: SudokuAchievementsManager, hubClient: GameHubClient) {
        try {
            // collectLatest cancels a report still in progress when a newer map arrives, so only
            // the latest snapshot is certain to be sent in full.
            legacyManager.getAchievementStatuses().collectLatest { statuses ->
                try {
                    // Each map is sent whole, as one batch of definitions and then one batch of
                    // progress. An empty map sends two empty lists.
                    hubClient.registerAchievementDefinitions(
                        statuses.values.map { status ->
                            AchievementDefinition(
                                id = status.achievement.id,
                                name = status.achievement.name,
                                description = status.achievement.description,
                                xpReward = status.achievement.xpValue,
                                tier = when {
                                    // These are the same tier thresholds as the new-achievement
                                    // path, so change both together.
                                    status.achievement.xpValue >= 1000 -> AchievementTier.PLATINUM
                                    status.achievement.xpValue >= 500 -> AchievementTier.GOLD
                                    status.achievement.xpValue >= 250 -> AchievementTier.SILVER
                                    else -> AchievementTier.BRONZE
                                }
                            )
                        }
                    )

                    // Progress, unlock flag and unlock time are passed through from each status
                    // unchanged.
                    hubClient.registerAchievementProgress(
                        statuses.values.map { status ->
                            AchievementProgress(
                                achievementId = status.achievement.id,
                                progress = status.progress,
                                isUnlocked = status.unlocked,
                                unlockedAt = status.unlockedAt
                            )
                        }
                    )
                } catch (e: Exception) {}
            }
        } catch (e: Exception) {}
    }
}
