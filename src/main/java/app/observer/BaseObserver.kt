package app.observer

import reactive.Observer

abstract class BaseObserver<T> : Observer<T>
