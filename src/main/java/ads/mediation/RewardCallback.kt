/*
 * Extends AdCallback with an empty onReward hook that subclasses override.
 */
package ads.mediation

import ads.core.AdCallback

open class RewardCallback : AdCallback() {
    open fun onReward(unitId: String) {
    }
}
