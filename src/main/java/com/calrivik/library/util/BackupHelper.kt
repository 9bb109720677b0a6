/*
 * Writes the app's stored data into one zip, reads it back, and ties a composition to a Games Hub
 * session. A backup copies each listed shared-preferences file and filesDir file that exists, and
 * serializes each listed DataStore's current snapshot. A restore walks the zip entries and writes
 * back only those whose names appear in the given lists, putting store entries into the live
 * store. Both block the calling thread until they finish.
 */
package com.calrivik.library.util

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.PreferencesFileSerializer

import com.calrivik.games.sudoku.platform.SudokuAchievementsManager
import com.calrivik.sdk.games.GameHubClient
import com.calrivik.sdk.games.GameMetadata

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * One zip holds shared preferences (`shared_prefs/<name>.xml`), Preferences DataStore stores
 * (`datastore/<name>`, written and read back through the live store) and files under filesDir
 * (`files/<name>`).
 */
object BackupHelper {
    private const val PREFS = "shared_prefs/"
    private const val STORE = "datastore/"
    private const val FILES = "files/"

    /**
     * The shared_prefs directory sits beside filesDir, so name settings maps to
     * shared_prefs/settings.xml in filesDir's parent.
     */
    private fun Context.sharedPrefsFile(name: String) = File(filesDir.parentFile, "$PREFS$name.xml")

    fun performFullBackup(
        context: Context,
        sharedPreferences: List<String>,
        dataStores: List<String>,
        statsStores: List<String>,
        files: List<String>,
        output: OutputStream,
    ) = runBlocking {
        val zip = ZipOutputStream(output)
        fun put(entry: String, file: File) {
            // A missing file gets no entry, so a later restore leaves that target untouched.
            if (!file.exists()) return
            zip.putNextEntry(ZipEntry(entry))
            file.inputStream().use { it.copyTo(zip) }
        }
        sharedPreferences.forEach { put(PREFS + it, context.sharedPrefsFile(it)) }
        for (name in dataStores + statsStores) {
            // Every listed store gets an entry, even an empty one, because first() always yields
            // the current snapshot.
            zip.putNextEntry(ZipEntry(STORE + name))
            PreferencesFileSerializer.writeTo(context.preferencesStore(name).data.first(), zip)
        }
        files.forEach { put(FILES + it, File(context.filesDir, it)) }
        // finish completes the zip without closing the caller's stream; the caller must close it.
        zip.finish()
    }

    /** files maps a file's name in the zip to the name it is restored under. */
    fun performFullRestore(
        context: Context,
        sharedPreferences: List<String>,
        dataStores: List<String>,
        statsStores: List<String>,
        files: Map<String, String>,
        input: InputStream,
    ) = runBlocking {
        val zip = ZipInputStream(input)
        val stores = dataStores + statsStores
        while (true) {
            // nextEntry returns null after the last entry, which ends the loop.
            val name = zip.nextEntry?.name ?: break
            val target = when {
                // An entry is used only if its prefix and name match a given list; any other entry
                // is skipped.
                name.startsWith(PREFS) && name.removePrefix(PREFS) in sharedPreferences ->
                    context.sharedPrefsFile(name.removePrefix(PREFS))
                name.startsWith(FILES) && name.removePrefix(FILES) in files ->
                    File(context.filesDir, files.getValue(name.removePrefix(FILES)))
                name.startsWith(STORE) && name.removePrefix(STORE) in stores -> {
                    // The store entry is parsed from the zip stream and set as the store's whole
                    // data. Returning null means nothing is copied below.
                    val restored = PreferencesFileSerializer.readFrom(zip)
                    context.preferencesStore(name.removePrefix(STORE)).updateData { restored }
                    null
                }
                else -> null
            }
            // Parent directories are created first, and the target file is overwritten with the
            // entry's bytes.
            target?.apply { parentFile?.mkdirs() }?.outputStream()?.use { zip.copyTo(it) }
        }
    }

    /**
     * While composed: the game is registered with the Games Hub, one session is open and the
     * achievements are mirrored; the session ends when the composition leaves.
     */
    @JvmStatic
    @Composable
    fun GameHubComposeHook(manager: SudokuAchievementsManager) {
        val context = LocalContext.current
        // Keyed on manager, so a new manager cancels the running block, which ends its session,
        // and starts a new one.
        LaunchedEffect(manager) {
            val client = GameHubClient(context)
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            client.registerGame(GameMetadata(context.applicationInfo.loadLabel(context.packageManager).toString(), info.versionName, info.longVersionCode))
            // bind suspends until cancellation. NonCancellable lets endSession suspend while the
            // coroutine is being cancelled; a null session id ends nothing.
            val sessionId = client.startSession()
            try {
                GameHubReporter().bind(manager, client)
            } finally {
                if (sessionId != null) withContext(NonCancellable) { client.endSession(sessionId) }
            }
        }
    }
}
