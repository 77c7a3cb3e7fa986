/*
 * Saves a UseState into a Bundle or Intent as JSON text under "use_state" and reads it back
 * through Gson. Readers and writers must share that key. putUseStateExtra returns the
 * Intent so calls can chain.
 */
@file:JvmName("UseStateKt")

package com.selvatec.android.data

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson

fun Bundle.getUseState(): UseState? =
        Gson().fromJson(getString("use_state"), UseState::class.java)

fun Intent.getUseStateExtra(): UseState? =
        Gson().fromJson(getStringExtra("use_state"), UseState::class.java)
fun Bundle.putUseState(state: UseState) = putString(
        "use_state", Gson().toJson(state))

fun Intent.putUseStateExtra(state: UseState): Intent = putExtra(
        "use_state", Gson().toJson(state))
