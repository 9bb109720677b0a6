/*
 * Keeps one Preferences DataStore per file for the whole process and gives typed string-set and
 * long access to the default store. DataStore does not allow two active instances over one file in
 * a process, so every store is opened through the shared map here.
 */
package com.calrivik.library.util

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keyed by the store file's absolute path and accessed only while synchronized on the map.
 */
private val stores = HashMap<String, DataStore<Preferences>>()

/** The Preferences DataStore of that name: one instance per file in the process. */
fun Context.preferencesStore(name: String): DataStore<Preferences> {
    val file = applicationContext.preferencesDataStoreFile(name)
    return synchronized(stores) {
        // The first call for a file creates its store; later calls, from any context, return that
        // same instance.
        stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
    }
}

/** Typed reads and writes over the app's default store, `datastore_default`. */
class DataStoreUtils private constructor(val store: DataStore<Preferences>) {
    companion object {
        const val DEFAULT_STORE = "datastore_default"

        @Volatile
        private var instance: DataStoreUtils? = null

        /** The one instance over this process's default store. */
        fun getInstance(application: Application): DataStoreUtils {
            val store = application.preferencesStore(DEFAULT_STORE)
            // The cached instance is reused only while it wraps the same store object; otherwise a
            // new one replaces it.
            return instance?.takeIf { it.store === store } ?: DataStoreUtils(store).also { instance = it }
        }
    }

    /**
     * A missing key reads as an empty set.
     */
    fun stringSetFlow(key: String): Flow<Set<String>> =
        store.data.map { it[stringSetPreferencesKey(key)] ?: emptySet() }

    /**
     * A missing key reads as 0.
     */
    fun longFlow(key: String): Flow<Long> = store.data.map { it[longPreferencesKey(key)] ?: 0L }

    /**
     * Reads the current value once instead of following later changes.
     */
    suspend fun getStringSet(key: String): Set<String> = stringSetFlow(key).first()

    suspend fun putStringSet(key: String, value: Set<String>) {
        // The edit replaces the whole set stored under the key.
        store.edit { it[stringSetPreferencesKey(key)] = value }
    }

    suspend fun putLong(key: String, value: Long) {
        store.edit { it[longPreferencesKey(key)] = value }
    }
}
