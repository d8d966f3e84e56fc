package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/** A dialog over one layout, with click listeners by view id; made by [AlertDialogBuilder]. */
class AlertDialogs private constructor(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    fun getView(@IdRes id: Int): View? = findViewById(id)

    class AlertDialogBuilder(private val context: Context) {
        var cancelable = true
        var dismissOnTouchOutside = true
        @StyleRes
        var themeResId = 0
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT

        @LayoutRes
        private var layoutId = 0
        private val clickListeners = LinkedHashMap<Int, (View) -> Unit>()

        fun setLayout(@LayoutRes layoutId: Int) {
            this.layoutId = layoutId
        }

        fun setClickListener(@IdRes id: Int, listener: (View) -> Unit) {
            clickListeners[id] = listener
        }

        fun build(): AlertDialogs {
            val dialog = AlertDialogs(context, themeResId)
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            dialog.setContentView(view)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
            dialog.window?.setLayout(width, height)
            for ((id, listener) in clickListeners) {
                view.findViewById<View>(id)?.setOnClickListener(listener)
            }
            return dialog
        }
    }
}
