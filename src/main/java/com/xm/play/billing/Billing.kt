package com.xm.play.billing

object Billing {

    /**
     * Billing data source is created lazily from the billing config on first use
     **/
    private val billingDataSource: BillingDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // billingConfig is read only on first access, so later changes to it do not reach an
        // existing source.
        BillingDataSource(
            billingConfig.application,
            billingConfig.scope,
            billingConfig.publicKey
        )
    }

    private var billingConfig = BillingConfig(false)

    /**
     * Value is created lazily on first use
     * */
    val billingRepository: BillingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        // First access here also creates billingDataSource.
        BillingRepository(billingDataSource, billingConfig.scope)
    }
}
