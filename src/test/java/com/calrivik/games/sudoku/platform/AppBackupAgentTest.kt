/*
 * Runs AppBackupAgent's key-value backup and restore against files in the agent's cache dir. The
 * first test saves achievement and stats data, backs it up, clears both stores and restores. The
 * second gives an old state that claims to be newer. State files are 8 bytes, and the second test
 * writes one as a big-endian long.
 */
package com.calrivik.games.sudoku.platform

import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider

import com.calrivik.library.util.DataStoreUtils
import com.calrivik.library.util.preferencesStore

import java.io.File
import java.nio.ByteBuffer

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.BackupAgentController
import org.robolectric.shadows.BackupDataEntity
import org.robolectric.shadows.BackupDataInputBuilder

@RunWith(RobolectricTestRunner::class)
class AppBackupAgentTest {
    private val agent = BackupAgentController.of(AppBackupAgent()).create().get()
    private val store = DataStoreUtils.getInstance(ApplicationProvider.getApplicationContext())
    private val stats = ApplicationProvider.getApplicationContext<android.app.Application>().preferencesStore("sudoku_stats")

    /**
     * Each call rewrites the named file, so state("data") starts empty on every backup.
     */
    private fun state(name: String, bytes: ByteArray = ByteArray(0)) =
        File(agent.cacheDir, name).apply { writeBytes(bytes) }

    private fun open(file: File, mode: Int) = ParcelFileDescriptor.open(file, mode)

    /**
     * The old state is opened read-only and the new one write-only, as onBackup receives them. The
     * sent entities are read back from the shadow of the output.
     */
    private fun backup(oldState: File, newState: File): List<BackupDataEntity> =
        open(state("data"), ParcelFileDescriptor.MODE_READ_WRITE).use { file ->
            val data = BackupDataOutput(file.fileDescriptor)
            open(oldState, ParcelFileDescriptor.MODE_READ_ONLY).use { old ->
                open(newState, ParcelFileDescriptor.MODE_WRITE_ONLY).use { new -> agent.onBackup(old, data, new) }
            }
            shadowOf(data).entities
        }

    /**
     * Restore passes 1 as the app version code.
     */
    private fun restore(data: BackupDataInput, newState: File) =
        open(newState, ParcelFileDescriptor.MODE_WRITE_ONLY).use { agent.onRestore(data, 1, it) }

    @Test
    fun achievementsAndStatsComeBackAfterARestore() = runBlocking {
        store.putLong("achievement_progress_ten_wins", 4)
        store.putStringSet("achievements_unlocked", setOf("first_win"))
        // One recorded win, so after the restore the next recordWin must return 2.
        SudokuStatsRepository(agent).recordWin()
        val sentState = state("new")
        val entities = backup(state("old"), sentState)
        // All data goes out as one entity under the key full_backup.
        assertEquals(listOf("full_backup"), entities.map { it.key() })
        assertEquals(8L, sentState.length())

        // A fresh install: the stores are empty when the restore comes.
        store.store.edit { it.clear() }
        stats.edit { it.clear() }
        // An unknown entity comes first, so the restore must skip it and still apply full_backup.
        val data = BackupDataInputBuilder.newBuilder()
            .addEntity(BackupDataEntity.create("other", byteArrayOf(1, 2)))
            .addEntity(entities.single())
            .build()
        val newState = state("restored")
        restore(data, newState)
        assertEquals(4L, store.longFlow("achievement_progress_ten_wins").first())
        assertEquals(setOf("first_win"), store.getStringSet("achievements_unlocked"))
        assertEquals(2, SudokuStatsRepository(agent).recordWin())
        // The restore also writes an 8-byte new state.
        assertEquals(8L, newState.length())
    }

    @Test
    fun anOldStateNewerThanTheZipSendsNothingAndIsCopied() {
        // Long.MAX_VALUE is later than any real state, so the agent sends no entity and writes the
        // old state back as the new one.
        val future = ByteBuffer.allocate(8).putLong(Long.MAX_VALUE).array()
        val newState = state("new")
        assertTrue(backup(state("old", future), newState).isEmpty())
        assertArrayEquals(future, newState.readBytes())
    }
}
