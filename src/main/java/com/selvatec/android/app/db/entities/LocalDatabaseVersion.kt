/*
 * Single compile-time constant holding the local database version number.
 */
package com.selvatec.android.app.db.entities

const val DATABASE_VERSION = 26
