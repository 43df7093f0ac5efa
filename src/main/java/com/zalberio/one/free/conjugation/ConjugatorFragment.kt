/*
 * Screen that takes the principal parts of a Latin verb from three text fields and shows its
 * conjugation as a series of titled tables. A button click reads and normalizes the inputs and
 * passes them to conjugate. conjugate picks the present forms, using fixed lists for irregular
 * verbs and stem plus endings otherwise, and asks LatinConjugator for the other tenses. It then
 * clears the container and calls buildTable once for each tense that has forms. The last parts
 * passed to conjugate are kept in fields and written to the saved-state bundle, and when the view
 * is recreated they are read back and conjugated again so the tables reappear.
 */
package com.zalberio.one.free.conjugation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import com.zalberio.one.free.R
import com.zalberio.one.free.ResourceIds

class ConjugatorFragment : Fragment() {

    private var cache:HashMap<*, *>? = null
    /**
     * Last parts handed to conjugate, empty until the first conjugation; onSaveInstanceState
     * persists them.
     */
    private var part1 = ""
    private var part2 = ""
    private var part3 = ""

    companion object {

        /**
         * Bundle keys under which the three parts are saved and restored.
         */
        private const val SAVED_PART_1 = "SAVED_PART_1"
        private const val SAVED_PART_2 = "SAVED_PART_2"
        private const val SAVED_PART_3 = "SAVED_PART_3"
    }

    /**
     * Appends a title label and a horizontally scrollable table to layout_conjugations, so tables
     * stack in call order. A normal tense needs six forms, with singular persons at indices 0 to 2
     * and plural at 3 to 5, laid out as a 4 by 3 grid with a header row and a person column. With
     * isImperative only the first two forms are used, as singular and plural in a 2 by 2 grid.
     */
    private fun buildTable(title: String, passedList: List<String>, rootView: View,
                           isImperative: Boolean = false) {

        // 6dp converted to pixels for the current density; horizontal padding is twice that and
        // the cell minimum height six times it, which is 36dp.
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        val horizontalPadding = 2 * verticalPadding

        // Header cells are HTML strings in bold italics, rendered by Html.fromHtml below.
        val init1 = "<b><i>" + getString(R.string.table_person) + "</i></b>"
        val init2 = "<b><i>" + getString(R.string.table_singular) + "</i></b>"
        val init3 = "<b><i>" + getString(R.string.table_plural) + "</i></b>"
        val init4 = "<b><i>" + getString(R.string.table_first) + "</i></b>"
        val init5 = "<b><i>" + getString(R.string.table_second) + "</i></b>"
        val init6 = "<b><i>" + getString(R.string.table_third) + "</i></b>"

        var list = listOf(init2, init3, passedList[0], passedList[1])

        if (!isImperative)
            // Row-major order: the header row, then one row per person with its singular form at
            // index n and its plural form at index n+3.
            list = listOf(init1, init2, init3, init4, passedList[0], passedList[3],
                init5, passedList[1], passedList[4], init6, passedList[2], passedList[5])

        val scrollView = HorizontalScrollView(context)
        scrollView.isHorizontalScrollBarEnabled = true

        val tableLayout = TableLayout(context)
        // Despite its name this is the row count: 12 cells / 3 = 4 rows, or 4 / 2 = 2 rows for the
        // imperative.
        val columnCounter = list.size / if (isImperative) 2 else 3

        var counter = 0

        for (i in 0 until columnCounter) {
            val tableRow = TableRow(context)
            for (j in 0 until (if (isImperative) 2 else 3)) {
                val textView = AppCompatTextView(context)
                // counter walks list in row-major order across both loops, so each cell takes the
                // next entry.
                textView.text = Html.fromHtml(list[counter++])

                // The single-argument setTextAppearance exists only from API 23 (M); older
                // versions need the Context overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    textView.setTextAppearance(textView.context, R.style.ParagraphStyle)
                else
                    textView.setTextAppearance(R.style.ParagraphStyle)

                textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                textView.minHeight = 6 * verticalPadding
                textView.gravity = Gravity.CENTER_VERTICAL

                textView.setBackgroundResource(R.drawable.cell_border)

                tableRow.addView(textView)
            }
            tableLayout.addView(tableRow)
        }
        // Wrapping the table lets rows wider than the screen be scrolled sideways.
        scrollView.addView(tableLayout)

        val layoutConjugations = rootView.findViewById<LinearLayout>(ResourceIds.Id.layout_conjugations)
        val label = AppCompatTextView(layoutConjugations.context)
        label.text = title
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            label.setTextAppearance(label.context, R.style.LargeHeaderStyle)
        else
            label.setTextAppearance(R.style.LargeHeaderStyle)
        // 12dp above the title separates it from the previous table, with 3dp below.
        label.setPaddingRelative(0, horizontalPadding, 0, verticalPadding/2)
        layoutConjugations.addView(label)
        layoutConjugations.addView(scrollView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_conjugator, container, false)
        // Each click reads the three fields, trims and lowercases them, and rebuilds the tables.
        rootView.findViewById<AppCompatButton>(ResourceIds.Id.btn_conjugate).setOnClickListener {
            val wordToConjugate = rootView.findViewById<TextInputEditText>(ResourceIds.Id.input_1st)
                .text.toString().trim().toLowerCase()

            val infinitive = rootView.findViewById<TextInputEditText>(ResourceIds.Id.input_infinitive)
                .text.toString().trim().toLowerCase()

            val perfectForm = rootView.findViewById<TextInputEditText>(ResourceIds.Id.input_3rd)
                .text.toString().trim().toLowerCase()

            conjugate(wordToConjugate, infinitive, perfectForm, rootView)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on recreation: it restores the parts saved by onSaveInstanceState and rebuilds
        // the tables. If nothing was conjugated before, the parts are empty strings.
        if (savedInstanceState != null) {
            part1 = savedInstanceState.getString(SAVED_PART_1, "")
            part2 = savedInstanceState.getString(SAVED_PART_2, "")
            part3 = savedInstanceState.getString(SAVED_PART_3, "")
            conjugate(part1, part2, part3, view)
        }
    }

    /**
     * Rebuilds every table for the given parts and remembers them for state saving. The click
     * handler passes the first person, the infinitive and the perfect form, in that order.
     */
    fun conjugate(part1: String, part2: String, part3: String, rootView: View) {

        this.part1 = part1
        this.part2 = part2
        this.part3 = part3

        // Only the present-tense matching uses these trimmed, lowercased copies; the other tenses
        // receive the parameters as passed.
        val passedFirstPart = part1.trim().toLowerCase()
        val passedSecondPart = part2.trim().toLowerCase()

        val presentList = when {
            // inquam is matched on the first part alone, before the emptiness check, so its
            // infinitive field is ignored.
            passedFirstPart == "inquam" -> LatinConjugator.presentOfInquam.toList()
            LatinConjugator.isNotEmpty(passedFirstPart) && LatinConjugator.isNotEmpty(passedSecondPart) -> when {
                // Order matters: edo with esse is caught here before the sum/esse case, so it
                // yields the forms of edere. The remaining irregular verbs are matched by
                // infinitive only.
                passedFirstPart == "edo" && (passedSecondPart == "edere"
                    || passedSecondPart == "esse") -> LatinConjugator.presentOfEdere.toList()
                passedFirstPart == "sum" && passedSecondPart == "esse" -> LatinConjugator.presentOfSum.toList()
                passedSecondPart == "posse" -> LatinConjugator.presentOfPosse.toList()
                passedSecondPart == "ire" -> LatinConjugator.presentOfIre.toList()
                passedSecondPart == "velle" -> LatinConjugator.presentOfVelle.toList()
                passedSecondPart == "nolle" -> LatinConjugator.presentOfNolle.toList()
                passedSecondPart == "malle" -> LatinConjugator.presentOfMalle.toList()
                passedSecondPart == "ferre" -> LatinConjugator.presentOfFerre.toList()
                passedSecondPart == "fieri" -> LatinConjugator.presentOfFieri.toList()
                passedSecondPart == "dare" -> LatinConjugator.presentOfDare.toList()
                passedSecondPart == "fari" -> LatinConjugator.presentOfFari.toList()
                passedSecondPart == "aiere" -> LatinConjugator.presentOfAio.toList()
                else -> {
                    // Regular verb: stem followed by the present endings of its conjugation,
                    // with the first person kept as entered
                    val whichConjugation = LatinConjugator.conjugationClassOf(passedFirstPart,
                        passedSecondPart)
                    // Conjugations 1 and 2 pass 1 to truncateStem; every other class passes 0.
                    val subtractionValue = if (whichConjugation == 1 || whichConjugation == 2) 1 else 0
                    val truncatedStem = LatinConjugator.truncateStem(passedSecondPart,
                        whichConjugation, subtractionValue)

                    // A null stem leaves presentList null, so no present table is drawn.
                    if (truncatedStem == null) null
                    else {
                        // Conjugations 1 and 2 share one ending list, and any class other than 1
                        // to 3 falls to the -io endings.
                        val endingsList = when (whichConjugation) {
                            1 -> LatinConjugator.presentEndingsA
                            2 -> LatinConjugator.presentEndingsA
                            3 -> LatinConjugator.presentEndingsB
                            else -> LatinConjugator.presentEndingsIo
                        }

                        // Index 0 is overwritten with the entered first person, so only the other
                        // five forms come from stem plus ending.
                        endingsList.map { truncatedStem + it }.toMutableList().apply {
                            this[0] = passedFirstPart
                        }
                    }
                }
            }
            else -> null
        }

        // Each tense builder may return null, in which case its table is skipped below.
        val imperfectList = LatinConjugator.conjugateImperfect(part1, part2)
        val perfectList = LatinConjugator.conjugatePerfect(part2, part3)
        val futureList = LatinConjugator.conjugateFuture(part1, part2)
        val imperativeList = LatinConjugator.conjugateImperative(part1, part2)

        // Clearing first stops tables from an earlier conjugation from piling up, since buildTable
        // only appends.
        rootView.findViewById<LinearLayout>(ResourceIds.Id.layout_conjugations).removeAllViews()

        // Tables are added in a fixed order: present, imperfect, perfect, future, imperative.
        if (presentList != null)
            buildTable(getString(R.string.label_present), presentList, rootView)
        if (imperfectList != null)
            buildTable(getString(R.string.label_imperfect), imperfectList, rootView)
        if (perfectList != null)
            buildTable(getString(R.string.label_perfect), perfectList, rootView)
        if (futureList != null)
            buildTable(getString(R.string.label_future), futureList, rootView)
        if (imperativeList != null)
            // The imperative uses the two-column layout.
            buildTable(getString(R.string.label_imperative), imperativeList, rootView,
                true)


        // Dismisses the soft keyboard after conjugating, using the window token of the fragment's
        // view.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the last conjugated parts; onViewCreated reads them back under the same keys.
        outState.putString(SAVED_PART_1, part1)
        outState.putString(SAVED_PART_2, part2)
        outState.putString(SAVED_PART_3, part3)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache?.clear()
    }
}
