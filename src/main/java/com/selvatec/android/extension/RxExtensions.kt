/*
 * Moves Rx work to the IO scheduler and its results to the main thread. Callers use both
 * x.scheduleIOUI() and scheduleIOUI(x).
 */
package com.selvatec.android.extension

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.scheduleIOUI(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.scheduleIOUI(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.scheduleIOUI(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

@JvmName("scheduleSingleIOUI")
fun <T> scheduleIOUI(single: Single<T>): Single<T> = single.scheduleIOUI()

@JvmName("scheduleCompletableIOUI")
fun scheduleIOUI(completable: Completable): Completable = completable.scheduleIOUI()
