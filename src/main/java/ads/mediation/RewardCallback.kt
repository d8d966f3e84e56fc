package ads.mediation

import kotlin.jvm.internal.n_2

open class RewardCallback : n_2() {
    open fun onReward(unitId: String) {
    }
}
