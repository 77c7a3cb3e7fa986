/*
 * The screens' holder of Rx subscriptions, cleared when the screen goes: RxJava's CompositeDisposable.
 */
package disposal

typealias Disposables = io.reactivex.disposables.CompositeDisposable
