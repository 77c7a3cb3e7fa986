/*
 * Collects each subscription to RxBus events of a given class into one CompositeDisposable held by
 * the instance, so all of them are handled together.
 */
package com.selvatec.android.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlin.reflect.KClass

class RxBusSubscriber {
    private val subscriptions = CompositeDisposable()

    /**
     * The Java class of clazz is what RxBus filters on, so callback sees only events of exactly
     * that type or its subtypes.
     */
    fun <T : Any> subscribe(clazz: KClass<T>, callback: (T) -> Unit){
        subscriptions +=
                RxBus.events(clazz.java)
                        .retry(10)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({callback(it)}, {it.printStackTrace()})
    }

    fun unsubscribe() = subscriptions.clear()
}
