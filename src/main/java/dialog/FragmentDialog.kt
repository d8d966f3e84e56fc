package dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/** The dialog a DialogFragment shows: dismissing it also takes its fragment away (state loss allowed). */
open class FragmentDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    private var fragment: DialogFragment? = null

    fun setFragment(fragment: DialogFragment) {
        this.fragment = fragment
    }

    override fun dismiss() {
        val owner = fragment
        fragment = null
        super.dismiss()
        if (owner != null && owner.isAdded && !owner.isRemoving) {
            owner.dismissAllowingStateLoss()
        }
    }
}
