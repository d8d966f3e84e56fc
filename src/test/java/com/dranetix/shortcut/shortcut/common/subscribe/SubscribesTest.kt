package com.dranetix.shortcut.shortcut.common.subscribe

import com.tencent.mmkv.MMKV
import com.xm.play.billing.Billing
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscribesTest {

    @After
    fun tearDown() {
        // Stops the subscription collection, so it does not run into the next test.
        collectJob?.cancel()
    }

    @Test
    fun subscribedOnlyOnceTheSubscriptionIsBought() {
        // The key-value store must be initialised before the subscription state is saved or read.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val sku = "test_vip_subscription"

        observeSubscriptionState(listOf(sku))
        // Waits until the initial, unbought state is saved, so a later true can only come from the
        // purchase.
        waitUntil { savedState == false }
        assertFalse(isSubscribed())

        Billing.billingRepository.billingDataSource.markPurchased(sku)
        waitUntil { isSubscribed() }
        assertTrue(isSubscribed())
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls every 10 ms for up to 5 s; returns without failing, so the assertions after it
        // report a timeout.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }
}
