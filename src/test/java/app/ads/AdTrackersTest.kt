/*
 * Robolectric tests for the ad trackers, driven through a real ActivityBase lifecycle: preloading,
 * banners, rewarded grants, the interstitial skip rules, and load retries. Each test gets a fresh
 * activity and clears the stored display times and interstitial count, so the rules start from a
 * known state. Teardown destroys the activity and the ad manager, and resets the load-error
 * property and the billing flag. The main looper is idled by hand, so anything the trackers post
 * runs only when a test calls idle or idleFor.
 */
package app.ads

import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing2.BillingManager
import app.paint.ColorDataKey
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.melnelia.framework.ActivityBase
import com.melnelia.framework.ApplicationBase
import kotlinx.coroutines.runBlocking
import mediation.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import screen.ColorResources
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationBase::class)
class AdTrackersTest {
    private lateinit var controller: ActivityController<ActivityBase>
    /**
     * A getter, so each use reads the shared INSTANCE. Values written there persist across tests
     * unless removed.
     */
    private val store get() = ColorDataKey.INSTANCE

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so observers added later
        // catch up to the resumed state.
        controller = Robolectric.buildActivity(ActivityBase::class.java).setup()
        for (key in listOf("interstitial_display_time", "reward_ad_display_time", "interstitial_ad_count")) {
            store.mmkv.removeValueForKey(key)
        }
        // A high opened count keeps the user out of the new-user rule, which
        // interstitialRulesSkipTheAd shows skipping the ad at 0.
        store.encodeInt("color_game_opened", 100)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AdManager.instance.onDestroy()
        // Cleared so the forced load failure from the retry test cannot reach later tests.
        System.clearProperty("applovin.loadError")
        // Reset so a premium flag set in one test cannot suppress ads in the next.
        BillingManager.initialized = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each tracker is registered as an observer of the activity lifecycle through an adapter.
     * Rewarded passes kind 1 and interstitial kind 0.
     */
    private fun rewarded() = RewardedAdTracker().also {
        controller.get().lifecycle.addObserver(LifecycleObserverAdapter(1, it))
    }

    private fun interstitial() = InterstitialAdTracker().also {
        controller.get().lifecycle.addObserver(LifecycleObserverAdapter(0, it))
    }

    @Test
    fun startInitializesTheProviderAndPreloadsBothAds() {
        AdManager.instance.init(ApplicationProvider.getApplicationContext())
        // As DelayedLoadingReset does once the home screen shows.
        interstitial().reset()
        rewarded().clear()
        idle()

        // Init plus the two preload calls must leave the provider initialized and both ads ready
        // once the looper has run.
        assertTrue(AppLovinSdk.getInstance(controller.get()).isInitialized)
        assertTrue(AdManager.isInterstitialReady())
        assertTrue(AdManager.isRewardedReady())
    }

    @Test
    fun bannerFillsTheContainerAtBannerHeightUntilDestroyed() {
        val host = BannerListener()
        // Runs the container setup to completion on the test thread. The host then exposes the
        // container it built.
        runBlocking { AdContainerSetup(host, controller.get()).run() }
        val container = host.containerState.value!!
        val banner = container.getChildAt(0) as MaxAdView
        // The banner height is 50 dp in pixels, rounded. At density 2 this is (100 + 0.5).toInt()
        // = 100, and at 2.625 it is 131.75, giving 131.
        assertEquals((50 * ColorResources.density + 0.5f).toInt(), banner.layoutParams.height)

        // Destroying the banners removes the banner view, leaving the container with no children.
        AdManager.instance.destroyBanners(container)
        assertEquals(0, container.childCount)
    }

    @Test
    fun rewardedRequestThatIsRewardedRunsItsGrant() {
        val tracker = rewarded()
        tracker.clear()
        idle()
        var granted = 0
        // The callback is set after the preload, so only the grant from the request below is
        // counted, and exactly one is expected.
        tracker.callback = object : RewardListener() {
            override fun onRewarded() { granted++ }
        }
        tracker.request("pics")
        idle()

        assertEquals(1, granted)
    }

    @Test
    fun interstitialRulesSkipTheAd() {
        val tracker = interstitial()
        tracker.reset()
        idle()
        // An ad counts as shown when the stored interstitial count grows.
        fun shows(): Boolean {
            val before = store.decodeInt("interstitial_ad_count", 0)
            tracker.record("enter_paint")
            idle()
            return store.decodeInt("interstitial_ad_count", 0) > before
        }

        // Each rule is switched on alone and undone before the next, so each assertFalse isolates
        // one reason to skip: premium, new user, a recent interstitial, then a recent rewarded ad.
        BillingManager.initialized = true
        assertFalse("premium", shows())
        BillingManager.initialized = false

        store.encodeInt("color_game_opened", 0)
        assertFalse("new user", shows())
        store.encodeInt("color_game_opened", 100)

        // An interstitial shown 10 seconds ago must still fall inside the interval, so this ad is
        // skipped.
        store.encodeLong("interstitial_display_time", System.currentTimeMillis() - 10_000)
        assertFalse("interval", shows())
        store.mmkv.removeValueForKey("interstitial_display_time")

        store.encodeLong("reward_ad_display_time", System.currentTimeMillis() - 10_000)
        assertFalse("after a rewarded ad", shows())
        store.mmkv.removeValueForKey("reward_ad_display_time")

        // With every rule cleared, the same call shows an ad, which proves the earlier skips came
        // from the rules.
        assertTrue(shows())
    }

    @Test
    fun failedLoadRetriesOnScheduleAndPausesWithTheScreen() {
        // Makes every load fail with this code, so each retry fails too and the whole schedule can
        // be traced.
        System.setProperty("applovin.loadError", "204")
        val tracker = rewarded()
        tracker.clear()
        idle()
        // The time from now until the next task posted on the main looper, which is the pending
        // retry.
        fun nextRetry(): Long =
            shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()

        // Each delay is read, then the looper advances exactly that far, so the retry runs and
        // schedules the next one. The expected schedule is three 2-second retries, then 10
        // seconds.
        val delays = List(4) {
            nextRetry().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it)) }
        }
        assertEquals(listOf(2000L, 2000L, 2000L, 10000L), delays)

        // Pausing the activity must remove the pending retry. ZERO means no task is queued.
        controller.pause()
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
        controller.resume()
        // Resuming schedules the retry again at the last delay reached, 10 seconds, instead of
        // starting over at 2.
        assertEquals(10000L, nextRetry())
    }
}
