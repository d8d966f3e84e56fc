// Stand-in for the wheel option picker the app was built with (AndroidPicker's OptionPicker, renamed
// picker.* in the app), which no registry serves: a dialog listing the options on one column; the
// option tapped is the selection, "OK" hands its position and value to the callback. Only the
// members the app calls.
package picker

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import items.NamedItem

fun interface OnValuePickedListener {
    fun onValuePicked(position: Int, value: Any?)
}

class NamedValuePicker(activity: Activity) : Dialog(activity) {
    var data: List<*> = emptyList<Any>()
    var selectedPosition = 0
    var callback: OnValuePickedListener? = null
    var initialized = false
        private set
    val wheelLayout = WheelLayout(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialized = true
        wheelLayout.setData(data)
        wheelLayout.setDefaultPosition(selectedPosition)
        val ok = Button(context).apply {
            id = android.R.id.button1
            setText(android.R.string.ok)
            setOnClickListener {
                val position = wheelLayout.wheelView.checkedItemPosition
                callback?.onValuePicked(position, data.getOrNull(position))
                dismiss()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(wheelLayout)
            addView(ok)
        })
    }

    class WheelLayout(activity: Activity) : LinearLayout(activity) {
        val wheelView = WheelView(activity)

        init {
            addView(wheelView)
        }

        fun setData(list: List<*>) {
            wheelView.adapter = wheelView.Options(list)
        }

        fun setDefaultPosition(position: Int) {
            wheelView.setItemChecked(position, true)
        }
    }

    class WheelView(activity: Activity) : ListView(activity) {
        private var style = 0

        init {
            choiceMode = CHOICE_MODE_SINGLE
        }

        fun setStyle(style: Int) {
            this.style = style
        }

        inner class Options(list: List<*>) :
            ArrayAdapter<Any?>(context, android.R.layout.simple_list_item_single_choice, list) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                val item = getItem(position)
                view.text = if (item is NamedItem) item.displayName() else item.toString()
                if (style != 0) TextViewCompat.setTextAppearance(view, style)
                return view
            }
        }
    }
}
