/*
 * Returns the given activity's ViewModelStore on each call, so view models are scoped to that
 * activity.
 */
package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GemsCenterActivitySpecialInlinedViewModelsDefaultClosure10(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
