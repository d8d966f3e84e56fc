/*
 * Binds each IconData row to an item view, loading the custom picture with Glide and the target
 * app's icon from the package manager, and keeps the set of rows chosen for installation. User
 * actions are not acted on here but published on shared flows: the selection list, one install, an
 * edit request and the result of an unlock attempt, all emitted from a MainScope for a screen to
 * collect. Rows gated by the VIP flag show an unlock button that loads a rewarded ad, with
 * loadingAdPos allowing one ad load at a time. After a reward the row is marked unlocked, redrawn
 * and handed to unlockIcon.
 */
package com.dranetix.shortcut.shortcut.app.icons.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding
import ads.mediation.RewardCallback
import model.IconData
import tracking.Analytics
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChangeIconAdapter : BaseQuickAdapter<IconData, BaseBindViewHolder<ItemChangeIconBinding>>(
    R.layout.item_change_icon
) {

    /**
     * When true, rows that are not unlocked show the unlock button instead of install, unless the
     * user is subscribed.
     */
    private var isVip = false
    /**
     * Supplies the activity used to load and show ads; onDestroy clears it, after which unlock
     * taps start no ad.
     */
    var viewModel: ChangeIconViewModel? = null

    /**
     * With no replay, values emitted while nothing collects are dropped, so collectors must be
     * active before the user acts.
     */
    private val _selectIcons = MutableSharedFlow<List<IconData>>()
    val selectIcons get() = _selectIcons.asSharedFlow()

    /**
     * The same mutable instance is emitted on selectIcons, so collectors see later changes to it;
     * membership uses IconData equality.
     */
    val selectIconList = mutableListOf<IconData>()

    private val _installIcon = MutableSharedFlow<IconData>()
    val installIcon get() = _installIcon.asSharedFlow()

    private val _editIcon =
        MutableSharedFlow<Pair<IconData, BaseBindViewHolder<ItemChangeIconBinding>>>()
    val editIcon get() = _editIcon.asSharedFlow()

    private val _unlock = MutableSharedFlow<Boolean>()
    val unlock get() = _unlock.asSharedFlow()
    /**
     * Coroutines launched here run on the main thread, so flow emissions and notify calls inside
     * them touch views safely.
     */
    var scope = MainScope()
    // Layout position of the item whose unlock ad is loading, -1 when none
    private var loadingAdPos = -1

    override fun convert(
        holder: BaseBindViewHolder<ItemChangeIconBinding>,
        iconData: IconData,
    ) {
        // Without a binding the row is left as the recycled view last showed it.
        val data = holder.getBinding<ItemChangeIconBinding>() ?: return

        iconData.img?.let {
            Glide.with(context)
                .load(it)
                .skipMemoryCache(true)
                .centerCrop()
                .into(data.ivChangeIcon)
        }

        // A failed icon load blanks the slot; rows with no app show the add drawable, and tapping
        // that card requests an edit.
        if (iconData.appInfo != null) {
            try {
                val icon = iconData.appInfo!!.activityInfo.loadIcon(
                    context.applicationContext.packageManager
                )
                data.ivAppIcon.setImageDrawable(icon)
            } catch (e: Exception) {
                data.ivAppIcon.setImageDrawable(null)
            }


        } else {
            data.ivAppIcon.setImageResource(R.drawable.icon_add)
        }

        val showInstall = iconData.appInfo != null
        // Only rows that have an app can appear checked; rows without one are never selected.
        val isSelected = showInstall && selectIconList.contains(iconData)
        // This selected state doubles as the has-app flag that installIcon reads to choose between
        // emitting and showing a toast.
        data.btnInstall.isSelected = showInstall
        data.btnInstall.setTextColor(
            if (showInstall) ContextCompat.getColor(
                data.btnInstall.context, R.color.button_blue
            ) else ContextCompat.getColor(
                data.btnInstall.context, R.color.white
            )
        )
        data.cb.isChecked = isSelected
        data.cb.isSelected = isSelected


        // Because views are recycled, the loading state is keyed by layout position, so only the
        // row whose ad is loading gets the spinner when it is rebound.
        if (isVip() && !iconData.unlocked && !isSubscribed()) {
            if (holder.layoutPosition == loadingAdPos) {
                data.tvUnlock.visibility = View.GONE
                data.lvLoading.visibility = View.VISIBLE
            } else {
                data.lvLoading.visibility = View.GONE
                data.tvUnlock.visibility = View.VISIBLE
            }
            data.btnUnlock.visibility = View.VISIBLE
            data.btnInstall.visibility = View.INVISIBLE
        } else {
            data.btnUnlock.visibility = View.GONE
            data.btnInstall.visibility = View.VISIBLE
        }
        // Listeners are set again on every bind so each one captures the current iconData and
        // holder.
        initListener(holder, data, iconData)
    }

    fun onDestroy() {
        viewModel = null
    }

    fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    private fun initListener(
        holder: BaseBindViewHolder<ItemChangeIconBinding>,
        data: ItemChangeIconBinding,
        iconData: IconData
    ) {
        data.cb.setOnClickListener {
            cbClick(iconData, data)
        }
        data.btnInstall.setOnClickListener {
            installIcon(data, iconData)
        }
        data.cvAppIcon.setOnClickListener {
            if (iconData.appInfo != null) return@setOnClickListener
            editClick(iconData, holder)
        }
        data.ivIconEdit.setOnClickListener {
            editClick(iconData, holder)
        }
        data.btnUnlock.setOnClickListener {
            // Ignores taps while this row or any other row is waiting on an ad.
            if (data.lvLoading.isVisible || loadingAdPos != -1) return@setOnClickListener
            Analytics.logEvent("unlock_ad", "click")
            data.tvUnlock.visibility = View.GONE
            data.lvLoading.visibility = View.VISIBLE
            loadingAdPos = holder.layoutPosition
            val vm = viewModel
            if (vm == null || vm.activity !is BaseActivity<*>) return@setOnClickListener
            val activity = vm.activity as BaseActivity<*>
            // Requests a rewarded unlock ad; the callback below restores the row state on every
            // outcome.
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(
                activity, object : RewardCallback() {
                    // Set once the user has earned the reward
                    private var rewarded = false
                    override fun onAdLoaded(unitId: String) {
                        if (activity.isFinishing) return
                        // loaded while the screen is away: not shown, and the row can be tapped again
                        if (activity.isStopped || vm.activity is ThemeDetailActivity && !(vm.activity as ThemeDetailActivity).isSelectIcons()) {
                            data.tvUnlock.visibility = View.VISIBLE
                            data.lvLoading.visibility = View.GONE
                            loadingAdPos = -1
                            scope.launch { _unlock.emit(false) }
                        } else {
                            AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
                        }


                    }

                    // onReward fires before close when the reward is earned, so rewarded tells a
                    // watched ad from a skipped one.
                    override fun onAdClosed(oid: String) {
                        data.tvUnlock.visibility = View.VISIBLE
                        data.lvLoading.visibility = View.GONE
                        loadingAdPos = -1
                        // If the screen is stopped or finishing, nothing is emitted and the icon
                        // stays locked even after a reward.
                        if (activity.isStopped || activity.isFinishing) return
                        val clicked = rewarded
                        if (clicked) {
                            iconData.unlocked = true
                            notifyItemChanged(holder.layoutPosition)
                            scope.launch { unlockIcon(iconData) }
                        }
                        scope.launch { _unlock.emit(clicked) }
                        // Preloads the next unlock ad with no callback so a later tap can show it
                        // sooner.
                        AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)
                    }

                    // Mirrors onAdClosed, so a reward reported before a failure still unlocks, but
                    // no next ad is preloaded.
                    override fun onAdFailed(unitId: String) {
                        data.tvUnlock.visibility = View.VISIBLE
                        data.lvLoading.visibility = View.GONE
                        loadingAdPos = -1
                        if (activity.isStopped || activity.isFinishing) return
                        val clicked = rewarded
                        if (clicked) {
                            iconData.unlocked = true
                            notifyItemChanged(holder.layoutPosition)
                            scope.launch { unlockIcon(iconData) }
                        }
                        scope.launch { _unlock.emit(clicked) }
                    }

                    override fun onReward(unitId: String) {
                        rewarded = true
                    }
                })
        }
    }

    private fun editClick(
        iconData: IconData, holder: BaseBindViewHolder<ItemChangeIconBinding>
    ) {
        // The holder goes with the item so the collector can update that row's views directly.
        val pair = Pair(iconData, holder)
        scope.launch {
            _editIcon.emit(pair)
            Analytics.logEvent("icon_self", "click")
        }
    }

    private fun cbClick(iconData: IconData, data: ItemChangeIconBinding) {
        // Toggling needs an app and an unlocked state: with isVip true, unlocked false and no
        // subscription, the tap is ignored.
        if (iconData.appInfo != null && (!isVip || iconData.unlocked || isSubscribed())) {
            Analytics.logEvent("icon_status", "click")
            val selected = !data.cb.isSelected
            data.cb.isSelected = selected
            data.cb.isChecked = selected
            if (data.cb.isSelected) {
                data.btnInstall.isSelected = true
                selectIconList.add(iconData)
            } else {
                selectIconList.remove(iconData)
            }
            scope.launch {
                _selectIcons.emit(selectIconList)
            }
        }
    }

    fun isVip() = isVip


    /**
     * Preselects every row that has an app: a list of three where two have apps emits a selection
     * of two, before super.setList redraws.
     */
    override fun setList(list: Collection<IconData>?) {
        selectIconList.clear()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.appInfo != null) selectIconList.add(it)
            }
        }
        scope.launch {
            _selectIcons.emit(selectIconList)
        }
        super.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelectIconList() {
        // Clearing runs inside the coroutine, so the list is emptied only after the current
        // main-thread work finishes.
        scope.launch {
            selectIconList.clear()
            _selectIcons.emit(selectIconList)
            notifyDataSetChanged()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAllIcon() {
        // Adds only app rows not yet chosen; if no row has an app, nothing is emitted and nothing
        // is redrawn.
        scope.launch {
            data.forEach {
                if (it.appInfo != null && !selectIconList.contains(it)) selectIconList.add(it)
            }
            if (selectIconList.isNotEmpty()) {
                _selectIcons.emit(selectIconList)
                notifyDataSetChanged()
            }
        }
    }

    private fun installIcon(
        data: ItemChangeIconBinding, iconData: IconData
    ) {
        val bundle = Bundle()
        // The package name is logged as null for rows without an app.
        bundle.putString("pkgname", iconData.appInfo?.activityInfo?.packageName)
        Analytics.instance.logEvent("single_install", "click", bundle)
        // Set in convert only for rows with an app, so rows without one get a toast instead of an
        // install.
        if (data.btnInstall.isSelected) {
            scope.launch { _installIcon.emit(iconData) }
        } else {
            Toast.makeText(
                data.btnInstall.context, R.string.select_app, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
