/*
 * Hosts a three-page ViewPager of input, output and about fragments, and reacts to streams in
 * AppState. onStart subscribes to the calculation and swipe streams, and onStop cancels them, so
 * both are handled only while the activity is started. A calculation may bring up a rating prompt,
 * is stored as a message on stateLazy, hides the keyboard and moves one page forward. onCreate
 * sets up the pager, the one-time privacy snackbar, the ads and the toolbar, then schedules
 * interstitials through Messages.
 */
package com.valnerio.bonus.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import adapters.TabsAdapter
import app.fragments.AboutFragment
import app.fragments.InputFragment
import app.fragments.OutputFragment
import rating.RatePrefs
import reactive.Subscription
import app.theme.Calculation
import app.theme.Messages
import app.theme.ViewIds
import theme.isPrivacyPromptPending
import theme.setPrivacyPromptPending
import app.ui.util.AppState
import app.ui.util.AppState.SlideDirection as Direction
import app.ui.util.ViewUtilsKt.cancelAll
import app.ui.util.ViewUtilsKt.getDrawableFromAppCompat
import com.valnerio.bonus.R

class MainActivity : AppCompatActivity() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * The lookup is lazy because the pager is only findable after setContentView, and its first
     * use is in setupViewPager.
     */
    private val viewPager: ViewPager by lazy { cachedView(ViewIds.viewPager) as ViewPager }
    /**
     * Assigned by loadInterstitial during setupAds in onCreate, and replaced with a fresh instance
     * after each showInterstitial.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Filled in onStart and cancelled as a group in onStop.
     */
    private lateinit var subscriptions: Array<Subscription>

    /**
     * The rate dialog does not block; the result is saved and the pager advances while the dialog
     * sits above it.
     */
    private fun handleCalculate(calculation: Calculation) {
        if (RatePrefs.shouldShowRatePrompt()) {
            showRateDialog()
        }
        saveAndAdvance(calculation)
    }

    private fun saveAndAdvance(calculation: Calculation) {
        AppState.INSTANCE.stateLazy.set(Messages.toMessage(calculation))
        hideKeyboard()
        goForward()
    }

    /**
     * Only BACK and FORTH move the pager; any other direction is ignored.
     */
    private fun handleSwipes(direction: Direction) {
        when (direction) {
            Direction.BACK -> goBack()
            Direction.FORTH -> goForward()
            else -> {}
        }
    }

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            viewPager.windowToken,
            0
        )
    }

    private fun setupAds() {
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.ad_banner).loadAd(adRequest)
        loadInterstitial()
    }

    /**
     * Each call builds a new ad object and starts loading it right away, replacing the previous
     * reference.
     */
    private fun loadInterstitial() {
        // Initialize Interstitial Ad
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        with(toolbar) {
            title = ""
            overflowIcon = getDrawableFromAppCompat(
                this@MainActivity,
                R.drawable.more
            )
            setSupportActionBar(this)
        }
    }

    private fun setupViewPager() {
        with(viewPager) {
            // Positions 0, 1 and 2 map to the input, output and about fragments; any other
            // position throws.
            adapter = TabsAdapter(totalCount = 3, fragmentManager = supportFragmentManager).apply {
                setPageFactory {
                    when (it) {
                        0 -> InputFragment()
                        1 -> OutputFragment()
                        2 -> AboutFragment()
                        else -> throw Exception("¯\\_(ツ)_/¯")
                    }
                }
            }
            // With three pages and a limit of 2, every page stays retained, so the input fragment
            // keeps its view, its cache and its listeners while other pages are shown.
            offscreenPageLimit = 2
        }
    }

    /**
     * The pending flag is cleared as soon as the snackbar is shown, not when its action is tapped,
     * so the prompt appears at most once per pending state.
     */
    private fun showPrivacyPrompt() {
        if (isPrivacyPromptPending()) {
            with(cachedView(ViewIds.rootLayout) as ConstraintLayout) {
                Snackbar.make(this, R.string.privacy_policy_prompt, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.privacy_policy_view) {
                        AppState.INSTANCE.openUrl(this@MainActivity, "https://privacy-policy.example/")
                    }
                    .show()
            }
            setPrivacyPromptPending(false)
        }
    }

    private fun openStorePage() {
        RatePrefs.markRated()
        AppState.INSTANCE.openUrl(this, "market://details?id=com.valnerio.bonus")
    }

    /**
     * The ad is shown only if it has loaded, but a new one is loaded either way.
     */
    private fun showInterstitial() {
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        loadInterstitial()
    }

    /**
     * show() is called inside apply, so the dialog is already visible when the buttons are wired.
     * Because it cannot be cancelled, only the two buttons close it. The transparent window
     * background lets the inflated layout define its own outline.
     */
    private fun showRateDialog() {
        AlertDialog.Builder(this)
            .apply {
                val dialogView: View = this@MainActivity.layoutInflater.inflate(R.layout.dialog_rate, null)
                setView(dialogView)
                setCancelable(false)
                val dialog: AlertDialog = show().apply { this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
                with(dialogView) {
                    findViewById<AppCompatButton>(R.id.now_btn).setOnClickListener {
                        dialog.dismiss()
                        openStorePage()
                    }
                    findViewById<AppCompatButton>(R.id.later_btn).setOnClickListener {
                        RatePrefs.markRateLater()
                        dialog.dismiss()
                    }
                }
            }
    }

    private fun goBack() {
        viewPager.setCurrentItem(viewPager.currentItem - 1)
    }

    /**
     * ViewPager keeps the requested index within its pages, so on page 2 a request for 3 stays on
     * 2, and on page 0 a request for -1 in goBack stays on 0.
     */
    private fun goForward() {
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    private fun selectAboutPage() {
        viewPager.setCurrentItem(2)
    }

    /**
     * Same memo as the fragment's, but lookups run against the activity's content; a missing id
     * returns null and is not cached.
     */
    fun cachedView(id: Int): View? {
        if (viewCache[id] == null) {
            viewCache[id] = findViewById(id) ?: return null
        }
        return viewCache[id]
    }

    /**
     * Back leaves the activity only from the first page; on any other page it steps back one page.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setupViewPager()
        showPrivacyPrompt()
        setupAds()
        setupToolbar()

        // showInterstitial needs interstitialAd, which setupAds has already assigned above.
        Messages.schedule(6, ::showInterstitial)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        with(menu) {
            findItem(R.id.about_item).setOnMenuItemClickListener {
                selectAboutPage()
                true
            }
            // Unlike openStorePage, this path opens the store without calling RatePrefs.markRated.
            findItem(R.id.rate_item).setOnMenuItemClickListener {
                AppState.INSTANCE.openUrl(this@MainActivity, "market://details?id=com.valnerio.bonus")
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        subscriptions = arrayOf(
            AppState.INSTANCE.optionsLazy.subscribe(::handleCalculate),
            AppState.INSTANCE.directionLazy.subscribe(::handleSwipes)
        )
    }

    override fun onStop() {
        super.onStop()
        cancelAll(subscriptions)
    }
}
