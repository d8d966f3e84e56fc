/*
 * Passes each value the flow emits to the fragment's setData, after casting it to WidgetsListBean.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.model.WidgetsListBean
import kotlinx.coroutines.flow.FlowCollector

class BeanCollector(val fragment: WidgetsListFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value of any other type makes this cast throw ClassCastException.
        val bean: WidgetsListBean = value as WidgetsListBean
        //更新数据
        fragment.setData(bean)
    }

}
