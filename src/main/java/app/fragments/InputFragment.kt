/*
 * Turns a form of EntryView fields into a Calculation and hands it to the rest of the app through
 * AppState. Once the view exists, onViewCreated wires the listeners. The calculate button is
 * enabled only while volume and salary both hold text, and pressing it publishes collectInput() on
 * optionsLazy. Reset blanks every field and puts a default InputSettings on stateLazy. Every
 * lookup goes through cachedView, which remembers each found view per id until onDestroyView
 * empties the map, so listeners must only run while the view is alive.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.theme.Calculation
import app.theme.InputSettings
import app.theme.ViewIds
import app.ui.util.AppState
import app.ui.util.ViewUtilsKt.parseFloatOrZero
import com.valnerio.bonus.R
import com.valnerio.bonus.ui.EntryView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputFragment : Fragment() {

    /**
     * Each field's text goes through parseFloatOrZero on its own. isMoney is read from the
     * switchable entry's representation toggle, not its text, so the same number means money when
     * switched and a percentage otherwise, matching the format published in onViewCreated.
     */
    private fun collectInput(): Calculation = Calculation(
        volume = parseFloatOrZero((cachedView(ViewIds.volumeEntry) as EntryView).value),
        base = parseFloatOrZero((cachedView(ViewIds.baseEntry) as EntryView).value),
        salary = parseFloatOrZero((cachedView(ViewIds.salaryEntry) as EntryView).value),
        bonusPercent = parseFloatOrZero((cachedView(ViewIds.bonusPercentEntry) as EntryView).value),
        bonusAmount = parseFloatOrZero((cachedView(ViewIds.bonusAmountEntry) as EntryView).value),
        coefficient = parseFloatOrZero((cachedView(ViewIds.coefficientEntry) as EntryView).value),
        special = parseFloatOrZero((cachedView(ViewIds.specialEntry) as EntryView).value),
        switchable = parseFloatOrZero((cachedView(ViewIds.switchableEntry) as EntryView).value),
        isMoney = (cachedView(ViewIds.switchableEntry) as EntryView)
            .isRepresentationSwitched()
    )

    private fun resetForm() {
        (cachedView(ViewIds.volumeEntry) as EntryView).value = ""
        (cachedView(ViewIds.baseEntry) as EntryView).value = ""
        (cachedView(ViewIds.salaryEntry) as EntryView).value = ""
        (cachedView(ViewIds.bonusPercentEntry) as EntryView).value = ""
        (cachedView(ViewIds.bonusAmountEntry) as EntryView).value = ""
        (cachedView(ViewIds.coefficientEntry) as EntryView).value = ""
        (cachedView(ViewIds.specialEntry) as EntryView).value = ""
        (cachedView(ViewIds.switchableEntry) as EntryView).value = ""
        // The default settings are published only after every field is blanked, so anything
        // observing stateLazy sees an empty form.
        AppState.INSTANCE.stateLazy.set(
            InputSettings()
        )
    }

    private fun bindListeners() {
        // Watch both volume and salary to enable/disable calculate button
        val amountWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Both entries are read here instead of the changed text p0, so one watcher can serve
            // both fields. For example, volume "5" with salary "" disables the button, and typing
            // "3" into salary enables it.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val volumeIsBlank = (cachedView(ViewIds.volumeEntry) as EntryView).value.isBlank()
                val salaryIsBlank = (cachedView(ViewIds.salaryEntry) as EntryView).value.isBlank()
                (cachedView(ViewIds.calculateButton) as AppCompatImageView).isEnabled = !volumeIsBlank && !salaryIsBlank
            }
        }
        (cachedView(ViewIds.volumeEntry) as EntryView).valueText.addTextChangedListener(amountWatcher)
        (cachedView(ViewIds.salaryEntry) as EntryView).valueText.addTextChangedListener(amountWatcher)

        (cachedView(ViewIds.calculateButton) as AppCompatImageView).isEnabled = false // Disabled until both required values are entered
        (cachedView(ViewIds.calculateButton) as AppCompatImageView).setOnClickListener { AppState.INSTANCE.optionsLazy.set(collectInput()) }
        (cachedView(ViewIds.resetButton) as AppCompatImageView).setOnClickListener { resetForm() }
    }

    /**
     * The scope is on the main dispatcher, so scrolling runs on the UI thread. After 1000 ms the
     * view scrolls down 100 px and waits 500 ms. The completion handler then scrolls back by 100
     * px, because it runs whenever the job ends.
     */
    private fun initScrollingAnimation() {
        val mainScope = CoroutineScope(Dispatchers.Main)
        val scrollView = cachedView(ViewIds.scrollView) as ScrollView
        // Scroll down briefly, then back up once the job completes
        mainScope.launch {
            delay(1_000)
            scrollView.smoothScrollBy(0, 100)
            delay(500)
        }.invokeOnCompletion {
            scrollView.smoothScrollBy(0, -100)
        }
    }


    /**
     * Maps a view id to the view found for it under this fragment's current root view.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_input, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps views from a destroyed hierarchy from being returned once
        // the fragment inflates a new one.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * On a miss, the view is looked up under the fragment's root. If there is no root or no view
     * with that id, null is returned and nothing is stored, so a later call tries again.
     */
    fun cachedView(id: Int): View? {
        // set
        if (viewCache[id] == null) {
            viewCache[id] = view?.findViewById(id) ?: return null
        }

        // get
        return viewCache[id]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Set up the button listeners
        bindListeners()

        // 2. Add listeners for monitoring input value.
        (cachedView(ViewIds.bonusPercentEntry) as EntryView).valueText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val amountView: EntryView = cachedView(ViewIds.bonusAmountEntry) as EntryView
                // A bonus percent that parses to zero, such as "0" or "0.0", clears the bonus
                // amount and disables it. Any nonzero value, such as "5", enables it again.
                if (parseFloatOrZero(editable.toString()) == 0.0f) {
                    amountView.value = ""
                    amountView.isEnabled = false
                } else {
                    amountView.isEnabled = true
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        (cachedView(ViewIds.switchableEntry) as EntryView).setOnRepresentationChangedListener { checked ->
            AppState.INSTANCE.formatLazy.set(if (checked) AppState.ValueFormat.MONEY
            else AppState.ValueFormat.PERCENTAGE)
        }

        // This runs each time the view is created, so the scroll hint replays whenever the
        // fragment's view is rebuilt.
        initScrollingAnimation()
    }


}
