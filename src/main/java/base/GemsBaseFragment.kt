/*
 * Base for fragments that react to gem reward events, mirroring the activity-side handling. It
 * records whether the fragment is resumed in userVisible. For non-subscribers it observes reward
 * events when it is a WidgetsListFragment or its layout has a gemsUnlock view. A true event opens
 * the gems center, and a false one calls gemsUnlock only while the fragment is resumed and
 * attached.
 */
package base

import activity.GemsCenterActivity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.widget.fragment.WidgetsListFragment
import repository.GemsRepository

/**
 * **@Description** gems base fragment class
 */
abstract class GemsBaseFragment<Bind : ViewBinding> : BaseFragment<Bind>() {

    abstract val source:String

    /**
     * Set true in onResume and false in onPause.
     */
    var userVisible: Boolean = false

    override fun onPause() {
        super.onPause()
        userVisible = false
    }

    override fun onResume() {
        super.onResume()
        userVisible = true
    }

    abstract fun gemsUnlock()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscription is checked only when the view is created, so a subscriber gets no observer
        // for this view.
        if (isSubscribed()) {
            return
        }
        activity?.let { activity ->
            if(this is WidgetsListFragment){
                observeGemsNotEnough(activity)
            }else {
                if (binding.root.findViewById<View>(R.id.gemsUnlock) != null) {
                    observeGemsNotEnough(activity)
                }
            }
        }
    }

    private fun observeGemsNotEnough(activity: FragmentActivity) {
        // held for this view only: a view made anew does not add a second one
        GemsRepository.instance.consumeRewardEvent().observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    // a GemsBaseActivity host opens the center itself
                    if (activity !is GemsBaseActivity<*>) GemsCenterActivity.start(activity, source)
                } else {
                    // Otherwise the false event is dropped for this fragment, for example while it
                    // is paused.
                    if (userVisible && isAdded
                        && !isDetached && fragmentManager != null
                    ) {
                        gemsUnlock()
                    }
                }
            }
        }
    }
}
