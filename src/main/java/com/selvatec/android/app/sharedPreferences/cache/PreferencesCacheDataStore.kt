/*
 * Gives every Context one shared DataStore, through the preferencesDataStore delegate, persisted
 * to the cacheKeyRequest_prefs file.
 */
package com.selvatec.android.app.sharedPreferences.cache

import android.content.Context

import androidx.datastore.core.DataStore

import androidx.datastore.preferences.core.Preferences

import androidx.datastore.preferences.preferencesDataStore

internal val Context._cacheDataStore: DataStore<Preferences> by preferencesDataStore(name = "cacheKeyRequest_prefs")
