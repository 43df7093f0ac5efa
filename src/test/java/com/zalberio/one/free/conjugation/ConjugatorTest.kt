/*
 * Robolectric tests for the conjugator screen: MainActivity is set up, switched to the conjugator
 * tab and idled so ConjugatorFragment sits in main_container. The helpers call conjugate on the
 * fragment directly, then flatten the text of layout_conjugations and drop the tense labels and
 * table headers. What remains is a flat list of forms at fixed indices: six per tense, row by row
 * (1st singular, 1st plural, 2nd singular, and so on), with present at 0, imperfect at 6, perfect
 * at 12, future at 18 and imperative at 24–25 when all five tables appear. Direct calls to
 * LatinConjugator cover the cases that produce no table.
 */
package com.zalberio.one.free.conjugation

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.zalberio.one.free.MainActivity
import com.zalberio.one.free.R
import com.zalberio.one.free.settle
import com.zalberio.one.free.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConjugatorTest {

    /**
     * Switching the navigation item and idling the main looper lets the fragment transaction run
     * before fragment() looks it up.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        settle(it.get())
        it.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_conjugator
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast fails if any other fragment occupies main_container.
     */
    private fun fragment() = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as ConjugatorFragment

    private fun tables() = texts(fragment().view!!.findViewById<LinearLayout>(R.id.layout_conjugations))

    /** The forms of the tables for the parts, without the labels and headers. */
    private fun forms(vararg parts: String): List<String> {
        // Needs at least two parts; a missing third part is passed as "", meaning no perfect stem.
        fragment().conjugate(parts[0], parts[1], parts.getOrElse(2) { "" }, fragment().view!!)
        return forms()
    }

    private fun forms(): List<String> {
        val labels = listOf(R.string.label_present, R.string.label_imperfect, R.string.label_perfect,
                R.string.label_future, R.string.label_imperative, R.string.table_person, R.string.table_singular,
                R.string.table_plural, R.string.table_first, R.string.table_second, R.string.table_third)
                .map { controller.get().getString(it) }
        // Any text equal to a label or header is removed, so only conjugated forms are left.
        return tables().filter { it !in labels }
    }

    @Test
    fun buttonShowsTheFiveTablesAndRecreationKeepsThem() {
        val view = fragment().view!!
        // The expected "amo" below shows that the input's leading space and capital letter are
        // dropped before conjugating.
        listOf(R.id.input_1st to " Amo", R.id.input_infinitive to "amare", R.id.input_3rd to "amavi")
                .forEach { (id, text) -> view.findViewById<EditText>(id).setText(text) }
        // Drives the same path a user takes, through the button rather than conjugate().
        view.findViewById<View>(R.id.btn_conjugate).performClick()
        val shown = tables()
        assertEquals(listOf("Present", "Imperfect", "Perfect", "Future", "Imperative"),
                shown.filter { it in listOf("Present", "Imperfect", "Perfect", "Future", "Imperative") })
        // row by row: 1st amo amamus, 2nd amas amatis, 3rd amat amant
        val forms = forms()
        assertEquals(listOf("amo", "amamus", "amas", "amatis", "amat", "amant"), forms.take(6))
        // Picks the 1st singular and 1st plural of imperfect, perfect and future, the 2nd singular
        // of the perfect, and both imperative forms.
        assertEquals(listOf("amabam", "amabamus", "amavi", "amavimus", "amavisti", "amabo", "amabimus", "ama", "amate"),
                listOf(forms[6], forms[7], forms[12], forms[13], forms[14], forms[18], forms[19], forms[24], forms[25]))

        // Recreation rebuilds the fragment; idling finishes the restore, and the tables must come
        // back identical.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, tables())
    }

    @Test
    fun regularClassesTakeTheirEndings() {
        // With no perfect stem the perfect table is absent, so every later tense moves up six
        // places: future starts at 12 and the imperative sits at 18–19.
        assertEquals(listOf("moneo", "monemus", "monebam", "monebo", "mone", "monete"),
                forms("moneo", "monere").let { listOf(it[0], it[1], it[6], it[12], it[18], it[19]) })
        // regere falls in the third class: regimus is at index 1, regunt at 5 and the future regam
        // at 12.
        assertEquals(listOf("rego", "regimus", "regunt", "regebam", "regam", "rege", "regite"),
                forms("rego", "regere").let { listOf(it[0], it[1], it[5], it[6], it[12], it[18], it[19]) })
        // The -io verbs of the third and fourth classes keep the i in -iunt, -iebam and -iam.
        assertEquals(listOf("capio", "capiunt", "capiebam", "capiam", "cape", "capite"),
                forms("capio", "capere").let { listOf(it[0], it[5], it[6], it[12], it[18], it[19]) })
        assertEquals(listOf("audio", "audiunt", "audiebam", "audiam", "audi", "audite"),
                forms("audio", "audire").let { listOf(it[0], it[5], it[6], it[12], it[18], it[19]) })
    }

    @Test
    fun irregularAndDefectiveVerbsUseTheirTables() {
        assertEquals(listOf("sum", "sumus", "es", "estis", "est", "sunt"), forms("sum", "esse", "fui").take(6))
        // With fui given, all five tables appear, so the perfect is back at 12 and the imperative
        // at 24–25.
        assertEquals(listOf("eram", "fui", "ero", "es", "este"), forms("sum", "esse", "fui").let { listOf(it[6], it[12], it[18], it[24], it[25]) })
        // "edo" with "esse" is eating, not being
        assertEquals("edo", forms("edo", "esse")[0])
        // A "-" stands for a form the verb lacks. Index 10 is the imperfect 3rd singular (6 + 4),
        // and with no perfect table the imperative is at 18–19.
        assertEquals(listOf("inquam", "inquimus", "-", "inquiebat", "inque", "-"),
                forms("inquam", "").let { listOf(it[0], it[1], it[6], it[10], it[18], it[19]) })
        assertEquals(listOf("possum", "poteram"), forms("possum", "posse").let { listOf(it[0], it[6]) })
        // A verb with no future gives null instead of a list.
        assertNull(LatinConjugator.conjugateFuture("aio", "aiere"))
        assertEquals(listOf("ai", "-"), LatinConjugator.conjugateImperative("aio", "aiere"))
        // In conjugatePerfect's own list, index 3 is the 1st plural, so it holds the three
        // singular forms before the three plural ones, unlike the row-by-row table.
        assertEquals(listOf("fatus sum", "fati sumus"), LatinConjugator.conjugatePerfect("fari", "").let { listOf(it!![0], it[3]) })
        assertEquals(listOf("fac", "facite"), LatinConjugator.conjugateImperative("facio", "facere"))
    }

    @Test
    fun emptyOrUnmatchedInputGivesNoTable() {
        // Both empty and unrecognised parts leave the table area entirely empty, with not even
        // labels.
        assertEquals(emptyList<String>(), forms("", "", ""))
        assertEquals(emptyList<String>(), forms("xyz", "abc", "q"))
        // An infinitive ending that does not fit the first form's class gives -1.
        assertEquals(-1, LatinConjugator.conjugationClassOf("amo", "amire"))
        assertNull(LatinConjugator.truncateStem("amo", 1, 0))
        // An empty or null first argument gives no perfect, even when a stem is present.
        assertNull(LatinConjugator.conjugatePerfect("", "amav"))
        assertNull(LatinConjugator.conjugatePerfect(null, "i"))
    }
}
