/*
 * Shows gem purchase rows and turns clicks into purchase requests. getData builds an item whose
 * coin amount comes from remote config, with 1000 or 3000 as the fallback. convert shows a fixed
 * default price, then replaces it with the price from queryGemsPrice. A click emits the SKU id on
 * proceedPurchaseFlow for a collector to start billing. queryGemsPrice waits on the price flow: an
 * error or an empty flow yields the default price, and ResumeCollector resumes only once.
 */
package viewmodel

import adapter.GemsCenterAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.SkuConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.xm.play.billing.Billing
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import java.util.concurrent.atomic.AtomicReference
import tracking.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.GemsItems

class GemsPurchaseViewModel : ViewModel() {

    val AB_TASK_BUY_FIRST = "task_buy_first"
    val AB_TASK_BUY_SECOND = "task_buy_second"


    private val _proceedPurchaseFlow = MutableSharedFlow<String>()
    val proceedPurchaseFlow = _proceedPurchaseFlow.asSharedFlow()

    /**
     * The index picks both the SKU id and the fallback price: 0 gives "$ 0.99" and any other index
     * gives "$ 1.99".
     */
    private suspend fun queryGemsPrice(index: Int) = suspendCancellableCoroutine<String> { continuation ->
        val defaultPrice = if (index == 0) "$ 0.99" else "$ 1.99"
        // Shared with ResumeCollector so that the continuation resumes at most once, even if the
        // flow emits several prices.
        val resumed = AtomicReference<Boolean?>(false)

        viewModelScope.launch {
            Billing.billingRepository.getSkuPrice(SkuConfig.gemsSkuIds[index])
                .catch(GemsPurchaseViewModelDefaultPriceOnError(defaultPrice))
                .onEmpty { emit(defaultPrice) }
                .collect(ResumeCollector(continuation, resumed))
        }
    }

    fun convert(holder: BaseViewHolder, data: GemsItems.GemsPurchaseItem, adapter: GemsCenterAdapter) {
        holder.setText(R.id.tv_purchase_gems_content, "${data.coins} coins")
        holder.setText(R.id.tv_purchase_gems_price, if (data.index == 0) "$ 0.99" else  "$ 1.99")
        // The placeholder price set above stays visible until this lookup finishes.
        viewModelScope.launch(Dispatchers.Main) {
            val price = queryGemsPrice(data.index)
            holder.setText(R.id.tv_purchase_gems_price, price)
        }
        holder.itemView.setOnClickListener {
            purchaseGems(data.index)

            Analytics.logEvent("task_buy_${if(data.index == 0) "first" else "second"}", "click")
        }
    }

    fun getData(index: Int): GemsItems.GemsPurchaseItem {
        val item = GemsItems.GemsPurchaseItem()
        item.index = index

        val coins = if (index == 0)
            // A missing key gives 1000 coins for index 0 and 3000 for any other index.
            RemoteConfigRepository.getStringOrNull(AB_TASK_BUY_FIRST)?.toInt() ?: 1000
        else
            RemoteConfigRepository.getStringOrNull(AB_TASK_BUY_SECOND)?.toInt() ?: 3000

        item.coins = coins
        return item
    }

    private fun purchaseGems(skuIndex: Int) {
        viewModelScope.launch {
            // A MutableSharedFlow with default settings has no replay, so a SKU id emitted while
            // nothing collects is dropped.
            _proceedPurchaseFlow.emit(SkuConfig.gemsSkuIds[skuIndex])
        }
    }

}
