package com.calrivik.stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in for the Games Hub, another app on the device that this project can't ship: a
 * ContentProvider at the contract's authority that keeps, in memory, the rows it is given.
 *
 * A table is a path (`games`, `sessions/sudoku`, `achievements/sudoku/progress`, ...); a row's key
 * is its first id column (achievement_id, session_id, game_id). A uri whose last segment is that
 * key addresses the row itself: inserting there again is rejected (null), and update changes it.
 * An insert into the table's own path stores the row under its key, replacing an older one.
 * Query returns a table's rows, or one row.
 */
class GamesHubStubProvider : ContentProvider() {
    private val tables = LinkedHashMap<String, LinkedHashMap<String, ContentValues>>()

    override fun onCreate() = true

    private fun keyOf(values: ContentValues) =
        listOf("achievement_id", "session_id", "game_id").firstNotNullOfOrNull { values.getAsString(it) }

    /** The table and key that uri names when it addresses one row with that key, else null. */
    private fun item(uri: Uri, key: String?): Pair<String, String>? {
        val segments = uri.pathSegments
        if (segments.size < 2 || (key != null && segments.last() != key)) return null
        return segments.dropLast(1).joinToString("/") to segments.last()
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values ?: return null)
        val key = keyOf(row) ?: return null
        val item = item(uri, key)
        if (item != null) {
            val table = tables.getOrPut(item.first) { LinkedHashMap() }
            if (key in table) return null
            table[key] = row
            return uri
        }
        tables.getOrPut(uri.pathSegments.joinToString("/")) { LinkedHashMap() }[key] = row
        return uri.buildUpon().appendPath(key).build()
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, key) = item(uri, null) ?: return 0
        val row = tables[table]?.get(key) ?: return 0
        values?.let { row.putAll(it) }
        return 1
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val path = uri.pathSegments.joinToString("/")
        val rows = tables[path]?.values?.toList()
            ?: item(uri, null)?.let { (table, key) -> listOfNotNull(tables[table]?.get(key)) }
            ?: emptyList()
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
