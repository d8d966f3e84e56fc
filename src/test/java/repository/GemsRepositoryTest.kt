package repository

import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GemsRepositoryTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun grantedAndSpentGemsAreKeptForANewRepository() {
        val repository = GemsRepository()
        repository.grantGems(300)
        repository.spendGems(120)

        assertEquals(180, GemsRepository().getBalance().value)
    }

    @Test
    fun spendingMoreThanTheBalanceAsksForGemsAndSpendsNothing() {
        val repository = GemsRepository()
        repository.grantGems(50)
        val events = ArrayList<Boolean?>()
        repository.consumeRewardEvent().observeForever { events.add(it) }

        repository.spendGems(200)

        assertEquals(true, events[1])
        assertEquals(50, GemsRepository().getBalance().value)
    }

    @Test
    fun grantBeforeTheBalanceIsReadAddsToTheSavedBalance() {
        GemsRepository().grantGems(500)

        GemsRepository().grantGems(100)

        assertEquals(600, GemsRepository().getBalance().value)
    }

    @Test
    fun theVideoCountStartsAgainOnANewDay() {
        val repository = GemsRepository()
        repository.claimAdReward()
        assertEquals(1, repository.getRewardCount())

        // the app still running past midnight: the last reward is now of the day before
        mmkvHolder.getMmkv()!!.encode("gems_reward_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L)

        assertEquals(0, repository.getRewardCount())
    }
}
