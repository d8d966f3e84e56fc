/*
 * Yields the given activity's default ViewModelProvider.Factory per call, used to supply the
 * factory when view models are created.
 */
package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GemsCenterActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
