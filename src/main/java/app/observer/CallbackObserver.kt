/*
 * Forwards each RxJava value and error to the two lambdas given at construction, while
 * subscription and completion signals are ignored.
 */
package app.observer

import io.reactivex.disposables.Disposable

class CallbackObserver(@JvmField val errorHandler: (Throwable) -> Unit, @JvmField val nextHandler: (Any?) -> Unit) : BaseObserver<Any>() {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        errorHandler(e)
    }

    override fun onComplete() {
    }

    override fun onNext(t: Any) {
        nextHandler(t)
    }
}
