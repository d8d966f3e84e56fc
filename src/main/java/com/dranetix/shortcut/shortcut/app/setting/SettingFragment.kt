package com.dranetix.shortcut.shortcut.app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.GuideActivity
import com.dranetix.shortcut.shortcut.app.guide.GuideWidgetActivity
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.FragmentSettingBinding
import tracking.Analytics

/** The Settings tab: the guides, rating and feedback. */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Created once per fragment, so it outlives each view. onDestroyView detaches it from the old
     * list.
     */
    private val settingsAdapter: SettingsAdapter by lazy {
        SettingsAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSettingBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.title.setText(R.string.settings)
        // This layout manager logs index errors during layout instead of crashing.
        binding.rvSettings.layoutManager = WrapperLinearLayoutManager(requireContext())
        settingsAdapter.setList(
            listOf(
                Settings(R.string.how_to_get_app_icons) {
                    GuideActivity.start(requireActivity(), "setting")
                },
                Settings(R.string.how_to_get_widgets) {
                    // No argument is passed here, unlike the "setting" source the icon guide gets.
                    GuideWidgetActivity.start(requireActivity(), null)
                    Analytics.logEvent("setting_widget", "click")
                },
                Settings(R.string.rate_us) {
                    // The dialog is shown on the child manager, so it belongs to this fragment.
                    RateDialogFragment().showDialog(childFragmentManager, "rate")
                },
                Settings(R.string.feedback) {
                    Analytics.logEvent("setting_feedback", "click")
                    ScreenUtils.sendFeedbackEmail(requireContext(), getString(R.string.feedback_email), getString(R.string.feedback))
                }
            )
        )
        // The row's Settings is read from the clicked view's tag, not from the position. A tag
        // that is not a Settings fails the cast. A null action does nothing.
        settingsAdapter.setOnItemClickListener { _, view, _ ->
            (view.tag as Settings).action?.invoke()
        }
        binding.rvSettings.adapter = settingsAdapter
    }

    override fun initObserves() {
    }

    override fun onDestroyView() {
        // Lets the destroyed RecyclerView go while the adapter stays with the fragment.
        binding.rvSettings.adapter = null
        super.onDestroyView()
    }
}
