/*
 * Shows the icons of a theme or icon pack and lets the user bind icons to installed apps and
 * install them as shortcuts. initView reads the Theme or IconBean argument, keeps its icons and
 * VIP flag, and starts loading through the view model. initObserves wires the buttons and collects
 * flows from the view model, the adapter and the app-list view model into collector objects that
 * are handed this fragment. An edit event opens a bottom sheet of apps; picking one attaches its
 * AppInfo to the icon, adds the icon to the adapter's selection and refreshes the install count,
 * which install-all then hands to the view model.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.applist.adapter.AppListAdapter
import com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.guide.GuideActivity
import com.dranetix.shortcut.shortcut.app.icons.adapter.ChangeIconAdapter
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.utils.ShortcutPermissionUtils
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.databinding.FragmentChangeIconBinding
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding
import app.info.AppInfo
import dagger.hilt.android.AndroidEntryPoint
import model.IconData
import tracking.Analytics
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepository

@AndroidEntryPoint
class ChangeIconFragment : Hilt_ChangeIconFragment<FragmentChangeIconBinding>() {

    internal val viewModel by viewModels<ChangeIconViewModel>()
    private val appListViewModel by viewModels<AppListViewModel>()
    internal val changeIconAdapter: ChangeIconAdapter = ChangeIconAdapter()
    internal val loadingViewModel by viewModels<LoadingViewModel>()
    private var dialogFragment: RateDialogFragment? = null
    /**
     * Read once when the fragment is built, from the remote config key with a default of 500; the
     * same value labels the gems button and is what onCoinUnlockClick spends.
     */
    private val cost = RemoteConfigRepository.getLong("iconpack_cost", 500)
    /**
     * Non-null only while a sheet exists; the dismiss listener clears it and appListAdapter
     * together.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set only when a Theme argument was supplied; it picks the guide source in onGuideClick.
     */
    private var isThemeDetail = false

    internal var vip: Boolean = false
    var icons: List<Icon>? = null
    internal var appListAdapter: AppListAdapter? = null
    internal var installImg:String? = null

    /**
     * Switches between two mutually exclusive controls: true shows the unlock bar and hides
     * install-all, false does the reverse.
     */
    fun initUnlockBtn(show: Boolean) {
        if (show) {
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            binding.tvInstallAll.visibility = View.GONE
        } else {
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.tvInstallAll.visibility = View.VISIBLE
        }
    }

    /**
     * The pair carries the icon being edited and its row holder, whose layoutPosition is used
     * later to refresh just that row. Returning while a sheet is showing keeps a second edit event
     * from stacking another sheet and replacing appListAdapter.
     */
    fun showBottomSheetDialog(pair: Pair<IconData, BaseBindViewHolder<ItemChangeIconBinding>>) {
        if (bottomSheetDialog?.isShowing == true) {
            return
        }
        context?.let { context ->
            Analytics.logEvent("select_app", "show")
            bottomSheetDialog = BottomSheetDialog(context)
            val view = View.inflate(context, R.layout.dialog_bottom_sheet_app_list, null)
            bottomSheetDialog?.setContentView(view)
            // Let the rounded dialog layout show through the sheet container
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            val rvApps = view.findViewById<RecyclerView>(R.id.rvApps)
            val ivClose = view.findViewById<ImageView>(R.id.ivClose)
            ivClose.setOnClickListener {
                onDismissClick(it)
            }
            // A fresh adapter is made for each sheet and set to null on dismiss, so it lives only
            // as long as that sheet.
            appListAdapter = AppListAdapter()
            rvApps.layoutManager = LinearLayoutManager(context)
            rvApps.adapter = appListAdapter
            bottomSheetDialog?.show()
            // Any dismissal resets both fields, so the next edit event can open a new sheet. This
            // covers the close button, an app pick, or a tap outside.
            bottomSheetDialog?.setOnDismissListener {
                bottomSheetDialog = null
                appListAdapter = null
                Analytics.logEvent("select_app", "close")
            }
            appListAdapter?.setOnItemClickListener { adapter, itemView, position ->
                onAppItemClick(pair, adapter, itemView, position)
            }
            // The list is requested after the sheet is wired; its result comes back through the
            // appList flow collected in initObserves.
            lifecycleScope.launch {
                appListViewModel.fetchAppList()
            }
        }
    }

    /**
     * For VIP content with no subscription, install is blocked unless every loaded item is
     * unlocked. For example, 10 icons with one locked logs subs_entry and returns. An empty data
     * list passes, because all() on it is true.
     */
    private fun onInstallAllClick(view: View) {
        if (vip && !isSubscribed()) {
            val selectAll = changeIconAdapter.data.all {
                it.unlocked
            }
            if (!selectAll) {
                Analytics.logEvent("subs_entry", "click")
                activity?.let {
                }
                return
            }
        }
        // Does nothing with an empty selection. toMutableList hands the view model a new list
        // rather than the adapter's own. The install event is logged whether or not permission was
        // present.
        if (changeIconAdapter.selectIconList.isNotEmpty()) {
            context?.let {
                if (ShortcutPermissionUtils.hasShortcutPermission(it)) {
                    viewModel.installAllShortCut(it, changeIconAdapter.selectIconList.toMutableList())
                } else {
                    ShortcutPermissionUtils.showPermissionDialogHint(it)
                }
                Analytics.logEvent("install", "click")
            }
        }
    }

    private fun onGuideClick(view: View) {
        // Decided by the argument type, unlike the source property, which checks the host activity
        // type.
        val source = if (!isThemeDetail) "icon_detail" else "theme_detail"
        activity?.let {
            GuideActivity.start(it, source)
        }
    }

    private fun onSubsEntryClick(view: View) {
        Analytics.logEvent("subs_entry", "click")
        activity?.let {
        }
    }

    /**
     * Only logs the tap and asks GemsRepository to spend cost; this method changes no icon or
     * button state itself.
     */
    private fun onCoinUnlockClick(view: View) {
        Analytics.logEvent("icon" + "_coin", "click", null)
        GemsRepository.instance.spendGems(cost.toInt())
    }

    /**
     * Acts as a toggle: with nothing selected it selects all icons; with any selection, for
     * example 3 of 10, it clears them all.
     */
    private fun onSelectSwitchClick(view: View) {
        Analytics.logEvent("select_switch", "click")
        if (changeIconAdapter.selectIconList.isEmpty()) {
            changeIconAdapter.selectAllIcon()
        } else {
            changeIconAdapter.clearSelectIconList()
        }
    }

    /**
     * Assumes the sheet's adapter holds AppInfo items, since the item is cast directly. The chosen
     * app is stored on the icon's IconData before the icon joins the selection, so install-all
     * later sees icon and app together.
     */
    private fun onAppItemClick(
        appItem: Pair<IconData, BaseBindViewHolder<ItemChangeIconBinding>>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        Analytics.logEvent("select_app", "click")
        appItem.first.appInfo = adapter.data[position] as AppInfo
        changeIconAdapter.selectIconList.add(appItem.first)
        binding.tvInstallAll.text = getString(
            R.string.install_icon_count,
            changeIconAdapter.selectIconList.size.toString()
        )
        // Only the edited row is redrawn, using the holder position captured when the sheet
        // opened. Dismissing afterwards fires the listener that clears the sheet fields.
        changeIconAdapter.notifyItemChanged(appItem.second.layoutPosition)
        bottomSheetDialog?.dismiss()
    }

    private fun onDismissClick(view: View) {
        bottomSheetDialog?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun gemsUnlock() {
        val data = changeIconAdapter.data
        if (data.isNotEmpty()) {
            lifecycleScope.launch {
                val def = async(block = ChangeIconFragmentGemsUnlockJobClosure1x1(data, this@ChangeIconFragment))
                def.await()
                changeIconAdapter.notifyDataSetChanged()
                initUnlockBtn(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserves() {
        binding.layoutUnlock.vipUnlock.setOnClickListener {
            onSubsEntryClick(it)
        }
        binding.layoutUnlock.gemsUnlock.setOnClickListener {
            onCoinUnlockClick(it)
        }
        binding.tvSelect.setOnClickListener {
            onSelectSwitchClick(it)
        }
        binding.tvInstallAll.setOnClickListener {
            onInstallAllClick(it)
        }
        binding.tvHelp.setOnClickListener {
            onGuideClick(it)
        }
        lifecycleScope.launch {
            viewModel.icons.collect(IconListCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            changeIconAdapter.editIcon.collect(BottomSheetCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            changeIconAdapter.installIcon.collect(InstallShortcutCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            changeIconAdapter.selectIcons.collect(SelectAllTextCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            changeIconAdapter.unlock.collect(UnlockStateCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            appListViewModel.appList.collect(AppListCollector(this@ChangeIconFragment))
        }
        // Whatever value the subscription state emits, the unlock bar is hidden and every row is
        // redrawn.
        subscriptionState.onEach {
            initUnlockBtn(false)
            changeIconAdapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            viewModel.installSuccess.collect(InstallSuccessCollector(this@ChangeIconFragment))
        }
    }

    /**
     * The view model and adapter links are set first, before any loading starts. Without a Theme
     * or IconBean argument the screen stays unconfigured.
     */
    override fun initView(bundle: Bundle?) {
        Analytics.logEvent("get_icon", "show")
        viewModel.activity = activity
        changeIconAdapter.viewModel = viewModel
        arguments?.let {
            val theme = it.getParcelable<Theme>(THEME)
            val iconBean: IconBean? = it.getParcelable(ICON)
            if (null != iconBean || null != theme) {
                loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
                loadingViewModel.hintIV = binding.emptyLayout.hintIV
                loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
                theme?.let { t ->
                    icons = t.icons
                    vip = t.isVip
                    isThemeDetail = true
                }
                // When both arguments are present, the IconBean is applied second, so its icons
                // and VIP flag win while isThemeDetail stays true.
                iconBean?.let { i ->
                    icons = i.icons
                    vip = i.isVip
                }
                // The unlock bar appears only for VIP content when the user is not subscribed.
                initUnlockBtn(vip && !isSubscribed())

                binding.rvIcons.run {
                    adapter = changeIconAdapter
                    layoutManager = LinearLayoutManager(context)
                }
                binding.tvInstallAll.text = getString(R.string.install_icon_count, "0")
                binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
                // setVip and showLoading run before loadData inside one coroutine, so the adapter
                // knows the VIP state and the loading view is up before icons arrive.
                lifecycleScope.launch {
                    changeIconAdapter.setVip(vip)
                    loadingViewModel.showLoading()
                    viewModel.loadData(icons, vip)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentChangeIconBinding {
       return FragmentChangeIconBinding.inflate(inflater, root, false)
    }

    /**
     * The dialog reference and the adapter's resources are released before the superclass tears
     * the view down.
     */
    override fun onDestroyView() {
        dialogFragment = null
        changeIconAdapter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Chosen by the host activity type, not by which argument was passed.
     */
    override val source: String
        get() = if (activity is ThemeDetailActivity) {
            "theme_detail"
        } else
            "icon_detail"

    /**
     * Calls the view model's onResume on every resume, but only while a context is attached.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            viewModel.onResume(it)
        }
    }

    /**
     * The show event is logged again when the fragment becomes visible, and only for icon-pack
     * arguments, not themes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && null != arguments?.getParcelable<IconBean>(ICON)) {
            Analytics.logEvent("get_icon", "show")
        }
    }

    /**
     * Argument keys read by initView and onHiddenChanged for the Theme and IconBean parcelables.
     */
    companion object {
        @JvmField
        val THEME = "theme"
        @JvmField
        val ICON = "icon"
    }

}
