/*
 * Process-wide event bus: post pushes any object into one shared subject, and events returns a
 * typed Flowable view of it.
 */
package com.selvatec.android.events

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/*
    Events can be fired from one fragment, activity by fragment, activity other to listeners
*/
object RxBus {

    /**
     * A PublishSubject replays nothing, so subscribers only get events posted after they
     * subscribe.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    internal fun <T> events(type: Class<T>): Flowable<T> {

        // With LATEST, only the newest pending event is kept when a consumer falls behind; ofType
        // drops events of other classes and casts the rest to T.
        return bus.toFlowable(BackpressureStrategy.LATEST).ofType(type)

    }
}
