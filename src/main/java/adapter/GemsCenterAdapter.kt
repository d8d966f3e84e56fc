package adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import model.GemsItems
import viewmodel.GemsDailyGiftViewModel
import viewmodel.GemsPurchaseViewModel
import viewmodel.GemsShareViewModel
import viewmodel.GemsWatchVideoViewModel

/** The gems center list: titles, purchase rows and task rows, each bound by its view model. */
class GemsCenterAdapter(
    private val watchVideoViewModel: GemsWatchVideoViewModel,
    private val shareViewModel: GemsShareViewModel,
    private val purchaseViewModel: GemsPurchaseViewModel,
    private val dailyGiftViewModel: GemsDailyGiftViewModel
) : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<Any>, position: Int) = when (data[position]) {
                is GemsItems.HeaderItem -> 0
                is GemsItems.GemsPurchaseItem -> 1
                else -> 2
            }
        })
        getMultiTypeDelegate()?.addItemTypeAutoIncrease(
            R.layout.item_gems_title, R.layout.item_gems_purchase, R.layout.item_gems
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is GemsItems.HeaderItem -> holder.setText(R.id.tvTitle, item.title)
            is GemsItems.GemsPurchaseItem -> purchaseViewModel.convert(holder, item, this)
            is GemsItems.DailyGiftResult -> dailyGiftViewModel.convert(holder, item, this)
            is GemsItems.VideoItem -> watchVideoViewModel.convert(holder, item, this)
            is GemsItems.CoinsItem -> shareViewModel.convert(holder, item, this)
        }
    }
}
