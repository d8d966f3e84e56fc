package com.dranetix.shortcut.shortcut.app.privacy

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.widget.AllowingStateLossDialogFragment
import com.dranetix.shortcut.shortcut.databinding.PrivacyDialogBinding
import tracking.Analytics

/** The privacy policy asked at the first start: accepting saves privacy_has_show, cancelling declines. */
class PrivacyDialogFragment : AllowingStateLossDialogFragment() {

    interface ResultListener {
        fun onResult(result: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrivacyDialogBinding.inflate(inflater, container, false)
        // Outside taps do not close the dialog. A cancel goes to onCancel and counts as declining.
        dialog?.setCanceledOnTouchOutside(false)
        binding.content.setText(R.string.privacy_content)
        // Makes the links in the policy text tappable.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.yes.setText(R.string.privacy_accept)
        binding.yes.setOnClickListener {
            Analytics.logEvent("privacy", "accept")
            // The flag is written before dismissing, so it is saved even when the host is not a
            // ResultListener.
            decodeBoolFlag("privacy_has_show", true)
            dismissAllowingStateLoss()
            (activity as? ResultListener)?.onResult(true)
        }
        Analytics.logEvent("privacy", "show")
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        // Declining stores no flag; only the host's listener hears false.
        super.onCancel(dialog)
        Analytics.logEvent("privacy", "decline")
        (activity as? ResultListener)?.onResult(false)
    }
}
