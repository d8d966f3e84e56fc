/*
 * Shows the user's gem balance and a gems entry button on screens that extend this activity, and
 * reacts to gem reward events. On creation it hides the entry for subscribers, and unless source
 * is "gems" it wires the entry's click and a reward-event observer. It then binds the balance
 * LiveData to tvGems, animating each change. onResume and every subscriptionState emission call
 * refreshGemsEntry, which re-evaluates the entry's visibility and its "new" and red-dot badges.
 */
package base

import activity.GemsCenterActivity
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking.Analytics
import repository.GemsRepository

/**
 * **@Description** gems base activity class
 */
abstract class GemsBaseActivity<Bind : ViewBinding> : BaseActivity<Bind>() {

    /**
     * Taken from the repository once, when the activity object is constructed, and observed with
     * this activity as lifecycle owner.
     */
    private var gemsBalance: LiveData<Int> = GemsRepository.instance.getBalance()

    abstract val source:String

    private fun initGemsBalance() {
        val tv = binding.root.findViewById<TextView>(R.id.tvGems)
        tv?.let {
            // 先直接赋值一次，防止第一次进入数据没有加载完毕
            tv.text = gemsBalance.value.toString()
            gemsBalance.observe(this) { newBalance ->
                animateBalance(tv, newBalance)
            }
        }
    }

    private fun animateBalance(textView: TextView, newBalance: Int) {
        try {
            // Counts from the number currently shown to the new one, so "120" going to 150
            // displays each integer in between; text that does not parse as an Int throws and is
            // caught below.
            val animator = ValueAnimator.ofInt(textView.text.toString().toInt(), newBalance)
            animator.addUpdateListener { valueAnimator ->
                updateAnimatedText(textView, valueAnimator)
            }
            animator.start()
        } catch (e: Exception) {
            textView.text = newBalance.toString()
        }
    }

    override fun initObserves() {

        //支付状态监听
        subscriptionState.onEach {
            // The flow collection runs in lifecycleScope, so it stops when the activity is
            // destroyed.
            refreshGemsEntry()
        }.launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSubscribed()) {
            binding.root.findViewById<View>(R.id.llGemsEntry)?.visibility = View.GONE
            binding.root.findViewById<View>(R.id.bgGems)?.visibility = View.GONE
        }
        // When source equals "gems", the entry gets no click listener and no reward-event
        // observer, and refreshGemsEntry returns at once.
        if (source != "gems") {
            binding.root.findViewById<View>(R.id.llGemsEntry)?.setOnClickListener {
                onCoinEntryClick(source, this, it)
            }
            observeGemsNotEnough()
        }
        initGemsBalance()
    }

    override fun onResume() {
        super.onResume()
        refreshGemsEntry()
    }

    /**
     * The "new" badge takes priority: the red dot is only looked up when hasNewGems is false. Its
     * visibility is set once the isNotify result arrives, inside lifecycleScope, so the update is
     * dropped if the activity is destroyed first.
     */
    fun refreshGemsEntry() {
        if (source == "gems") {
            return
        }
        if (isSubscribed()) {
            binding.root.findViewById<View>(R.id.llGemsEntry)?.visibility = View.GONE
            binding.root.findViewById<View>(R.id.bgGems)?.visibility = View.GONE
        } else {
            binding.root.findViewById<View>(R.id.llGemsEntry)?.visibility = View.VISIBLE
            binding.root.findViewById<View>(R.id.bgGems)?.visibility = View.VISIBLE
            val gemsNewView = binding.root.findViewById<View>(R.id.gemsNew)
            if (GemsRepository.instance.hasNewGems()) {
                gemsNewView?.visibility = View.VISIBLE
            } else {
                gemsNewView?.visibility = View.GONE
                val redDot = binding.root.findViewById<View>(R.id.gemsRedDot)
                redDot?.let {
                    lifecycleScope.launch {
                        val job = async { GemsRepository.instance.isNotify() }
                        if (job.await()) {
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun onCoinEntryClick(source: String, activity: GemsBaseActivity<*>,view:View) {
        Analytics.logEvent("coin_entry", "click", source)
        // Clearing the flag first means the next refreshGemsEntry, run on resume, hides gemsNew.
        GemsRepository.instance.clearNewGemsFlag()
        GemsCenterActivity.start(activity, source)
    }

    private fun updateAnimatedText(tv: TextView, va: ValueAnimator) {
        tv.text = va.animatedValue.toString()
    }

    private fun observeGemsNotEnough() {
        // A true value opens the gems center, false calls gemsUnlock for the subclass, and null is
        // ignored.
        GemsRepository.instance.consumeRewardEvent().observe(this) {
            it?.let {
                if (it) {
                    GemsCenterActivity.start(this, source)
                } else {
                    gemsUnlock()
                }
            }
        }
    }

    open fun gemsUnlock() {
        //空实现给子类处理
    }
}
