package app.ads.view

import android.view.View

interface AdView<T : View> : AdComponent {
    fun getView(): T
}
