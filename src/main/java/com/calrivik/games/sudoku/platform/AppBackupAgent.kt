/*
 * Backs up and restores the app's stored data as one zip blob under the key "full_backup".
 * onBackup has BackupHelper write the default data store and "sudoku_stats" into a temporary zip
 * in the cache directory. It sends the zip only when the zip's modification time is later than the
 * time kept in the old state. onRestore unpacks that blob through a temporary zip as well. Both
 * state files hold a single 8-byte long written by writeState.
 */
package com.calrivik.games.sudoku.platform

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor

import com.calrivik.library.util.BackupHelper
import com.calrivik.library.util.DataStoreUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer

class AppBackupAgent : BackupAgent() {
    companion object {
        /**
         * Reads the state as one big-endian long, or 0 when fewer than 8 bytes exist, such as an
         * empty state on first backup, so any zip time then counts as newer.
         */
        private fun ParcelFileDescriptor.readState() = FileInputStream(fileDescriptor).use { it.readBytes().let { b -> if (b.size >= 8) ByteBuffer.wrap(b).long else 0L } }
        @JvmStatic
        fun ParcelFileDescriptor.writeState(l: Long) = FileOutputStream(fileDescriptor).use { it.write(ByteBuffer.allocate(8).putLong(l).array()) }
    }

    override fun onBackup(oldState: ParcelFileDescriptor?, data: BackupDataOutput?, newState: ParcelFileDescriptor?) {
        val backupFile = File(cacheDir, "backup.zip")
        FileOutputStream(backupFile).use { output ->
            BackupHelper.performFullBackup(this, emptyList(), listOf(DataStoreUtils.DEFAULT_STORE), listOf("sudoku_stats"), emptyList(), output)
        }
        // The zip was just rewritten, so this is roughly the current time; a state of 0 or an
        // older stored time lets the upload through.
        val lastBackupMetadata = backupFile.lastModified()
        val lastRestoreMetadata = oldState?.readState() ?: 0L
        if (lastBackupMetadata > lastRestoreMetadata) {
            val backupBytes = FileInputStream(backupFile).use { it.readBytes() }
            // The header's size must equal the byte count written next.
            data?.writeEntityHeader("full_backup", backupBytes.size)
            data?.writeEntityData(backupBytes, backupBytes.size)
            newState?.writeState(lastBackupMetadata)
        } else if (oldState != null && newState != null) {
            // Copying the old state's time through unchanged keeps it for the next comparison;
            // readState has already read, and closed, the old state.
            newState.writeState(lastRestoreMetadata)
        }
        // The temporary zip is deleted whichever branch ran.
        backupFile.delete()
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        // The loop ends when there is no input or no further header.
        while (data != null && data.readNextHeader()) {
            when (data.key) {
                "full_backup" -> {
                    // The whole entity is held in memory before it is written to disk.
                    val dataBytes = ByteArray(data.dataSize)
                    data.readEntityData(dataBytes, 0, data.dataSize)

                    val restoreFile = File(cacheDir, "restore.zip")
                    FileOutputStream(restoreFile).use { it.write(dataBytes) }

                    FileInputStream(restoreFile).use { input ->
                        BackupHelper.performFullRestore(this, emptyList(), listOf(DataStoreUtils.DEFAULT_STORE), listOf("sudoku_stats"), emptyMap(), input)
                    }
                    restoreFile.delete()

                    // write the restore time to track metadata
                    newState?.writeState(System.currentTimeMillis())
                }
                else -> data.skipEntityData()
            }
        }
    }
}
