/*
 * Declares an abstract RxJava Observer base type that subclasses complete with their own handlers.
 */
package app.observer

import io.reactivex.Observer

abstract class BaseObserver<T> : Observer<T>
