/*
 * Tracks achievements decoded from a JSON string. It keeps the unlocked ids as one string set and
 * each achievement's progress as a long in a DataStore. getAchievementStatuses merges these stored
 * values into a live map from id to status. onProgressUpdated stores the progress and, once it
 * reaches the target, calls onAchievementUnlocked. That method adds the id under a mutex and
 * publishes the achievement on newAchievement.
 */
package com.calrivik.games.sudoku.platform

import android.app.Application

import com.calrivik.library.util.Achievement
import com.calrivik.library.util.AchievementStatus
import com.calrivik.library.util.DataStoreUtils
import com.calrivik.library.util.achievementsJson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SudokuAchievementsManager(application: Application, achievementsString: String, val statsRepository: SudokuStatsRepository) {
    companion object

    /**
     * With an empty prefix, keys read e.g. "achievement_progress_daily".
     */
    val keyPrefix = ""
    val ds = DataStoreUtils.getInstance(application)

    val achievements = achievementsJson.decodeFromString<List<Achievement>>(achievementsString)

    /**
     * SupervisorJob stops one failed launch from cancelling the scope for later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Unlocks read and then write the unlocked set, so they take turns. */
    private val unlockLock = Mutex()

    val _newAchievement = MutableStateFlow<Achievement?>(null)
    val newAchievement = _newAchievement.asStateFlow()

    fun getAchievementStatuses(): Flow<Map<String, AchievementStatus>> {
        // distinctUntilChanged drops repeats of an equal stored value.
        val unlockedFlow = ds.stringSetFlow(keyPrefix + "achievements_unlocked").distinctUntilChanged()
        val progressFlows = achievements.map { ach ->
            ds.longFlow(keyPrefix + "achievement_progress_${ach.id}").distinctUntilChanged()
        }
        val progressFlow = combine(progressFlows) { it.toList() }
        // progressVals[i] belongs to achievements[i] because progressFlows maps the same list in
        // the same order.
        return combine(unlockedFlow, progressFlow) { unlockedIds, progressVals ->
            achievements.mapIndexed { i, ach ->
                ach.id to AchievementStatus(
                    achievement = ach,
                    progress = progressVals[i].toInt(),
                    unlocked = ach.id in unlockedIds
                )
            }.toMap()
        }
    }

    fun onAchievementUnlocked(achievementId: String) {
        // Ids not in the decoded list are ignored.
        val achievement = achievements.find { it.id == achievementId } ?: return
        scope.launch { unlockLock.withLock {
            val unlockedKey = keyPrefix + "achievements_unlocked"
            val unlockedIds = ds.getStringSet(unlockedKey)
            // A repeat unlock changes neither the set nor newAchievement, so each id is announced
            // once.
            if (achievementId !in unlockedIds) {
                ds.putStringSet(unlockedKey, unlockedIds + achievementId)
                _newAchievement.value = achievement
            }
        } }
    }

    fun onProgressUpdated(achievementId: String, newProgress: Int) {
        val achievement = achievements.find { it.id == achievementId } ?: return
        scope.launch {
            // Example: with target 10, storing 10 unlocks; a later 12 calls unlock again, which
            // does nothing.
            ds.putLong(keyPrefix + "achievement_progress_$achievementId", newProgress.toLong())
            if (newProgress >= achievement.target) {
                onAchievementUnlocked(achievementId)
            }
        }
    }
}
