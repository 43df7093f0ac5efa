/*
 * Holds the built-in grammar notes as fixed content and numbers each note by its place. The
 * companion builds every note once, in four lists. Its init block then writes each note's section
 * index and its index within that section, so a note is named by two numbers, the same pair that
 * NotesView.onNoteSelected carries. A note's content is a list of blocks: styled paragraph runs,
 * tables and plain items. Their texts keep <b> and <i> tags as raw text for whatever draws them.
 */
package com.zalberio.one.free.notes

/**
 * A grammar note: the title and subtitle of its row in the notes list, the caption under its title
 * and its blocks of content. The notes stand in four sections; texts may carry <b> and <i>.
 */
class Note(@JvmField val title: String, @JvmField val subtitle: String, val caption: String, vararg blocks: Block) {

    /**
     * Copied from the vararg array into a List, so the property is a read-only list and the note
     * does not share the caller's array.
     */
    val blocks = blocks.toList()
    /**
     * Stays 0 until the companion's init sets it, and the private setter lets only code inside
     * Note change it. A Note built anywhere else keeps 0 and 0, the same numbers as the first note
     * of the first section.
     */
    var sectionNumber = 0
        private set
    var noteNumber = 0
        private set

    /**
     * Decides how a TextRun is shown. PARAGRAPH is the default whenever a run is built with text
     * alone.
     */
    enum class Style { PARAGRAPH, SMALL_HEADER, LARGE_HEADER, EXAMPLE }

    /**
     * One run of text in one style. Inline <b> and <i> tags stay inside the text and are not split
     * into runs.
     */
    class TextRun(val text: String, val style: Style = Style.PARAGRAPH)

    /**
     * Base of the block kinds. It has no members of its own, so code that reads a note's blocks
     * can only tell them apart by their concrete class.
     */
    abstract class Block

    /**
     * A sequence of runs, where headers and examples are runs with their own Style rather than
     * blocks of their own.
     */
    class ParagraphBlock(vararg paragraphs: TextRun) : Block() {
        val paragraphs = paragraphs.toList()
    }

    /** A table, each row given as the texts of its cells. */
    class TableBlock(vararg rows: List<String>) : Block() {
        /**
         * Each cell string becomes a Cell holding one PARAGRAPH run. Example: listOf("1st", "-a")
         * gives a Row of two Cells. The header row is simply the first row, made bold by its <b>
         * tags; nothing else marks it. Nothing checks that rows have the same number of cells
         * either.
         */
        val rows = rows.map { cells -> Row(cells.map { Cell(listOf(TextRun(it))) }) }
    }

    class Row(val cells: List<Cell>)

    /**
     * Holds a list of runs, though TableBlock always builds it with exactly one.
     */
    class Cell(val parts: List<TextRun>)

    class ListBlock(vararg items: String) : Block() {
        /**
         * Each item becomes one PARAGRAPH run, with no bullet or number of its own.
         */
        val items = items.map { TextRun(it) }
    }

    companion object {
        /**
         * The outer index is the section number and the inner index the note number, both counted
         * from zero. The sections hold 3, 3, 2 and 2 notes, so valid pairs run from (0,0) to
         * (3,1). Inserting or moving a note shifts the numbers of the notes after it, so any
         * stored pair would then name a different note.
         */
        private val sections = listOf(
                listOf(
                        Note("The cases", "What each case does",
                                "A noun's ending shows its part in the sentence.",
                                ParagraphBlock(TextRun("Six cases", Style.LARGE_HEADER),
                                        TextRun("Latin has six cases. Word order is free because the ending, not the place, tells who does what.")),
                                ListBlock("<b>Nominative</b>: the subject (<i>puella</i> cantat)",
                                        "<b>Genitive</b>: of, possession (liber <i>puellae</i>)",
                                        "<b>Dative</b>: to or for, the indirect object (<i>puellae</i> librum do)",
                                        "<b>Accusative</b>: the direct object (<i>puellam</i> video)",
                                        "<b>Ablative</b>: by, with, from, in (cum <i>puella</i>)",
                                        "<b>Vocative</b>: the one spoken to (<i>puella</i>, veni!)")),
                        Note("The five declensions", "Telling them apart",
                                "The genitive singular shows a noun's declension.",
                                TableBlock(listOf("<b>Declension</b>", "<b>Nominative</b>", "<b>Genitive</b>", "<b>Example</b>"),
                                        listOf("1st", "-a", "-ae", "puella, puellae"),
                                        listOf("2nd", "-us, -er, -um", "-i", "dominus, domini"),
                                        listOf("3rd", "various", "-is", "rex, regis"),
                                        listOf("4th", "-us, -u", "-us", "manus, manus"),
                                        listOf("5th", "-es", "-ei", "res, rei")),
                                ParagraphBlock(TextRun("Learning a noun", Style.SMALL_HEADER),
                                        TextRun("Learn the nominative, the genitive and the gender together:"),
                                        TextRun("rex, regis, m. – king", Style.EXAMPLE))),
                        Note("The first declension", "puella, puellae",
                                "Mostly feminine nouns in -a.",
                                TableBlock(listOf("<b>Case</b>", "<b>Singular</b>", "<b>Plural</b>"),
                                        listOf("Nominative", "puell<b>a</b>", "puell<b>ae</b>"),
                                        listOf("Genitive", "puell<b>ae</b>", "puell<b>arum</b>"),
                                        listOf("Dative", "puell<b>ae</b>", "puell<b>is</b>"),
                                        listOf("Accusative", "puell<b>am</b>", "puell<b>as</b>"),
                                        listOf("Ablative", "puell<b>a</b>", "puell<b>is</b>")))),
                listOf(
                        Note("The four conjugations", "Finding a verb's class",
                                "The infinitive ending gives the conjugation.",
                                TableBlock(listOf("<b>Conjugation</b>", "<b>Present</b>", "<b>Infinitive</b>", "<b>Meaning</b>"),
                                        listOf("1st", "amo", "am<b>are</b>", "to love"),
                                        listOf("2nd", "moneo", "mon<b>ēre</b>", "to warn"),
                                        listOf("3rd", "rego", "reg<b>ere</b>", "to rule"),
                                        listOf("3rd in -io", "capio", "cap<b>ere</b>", "to take"),
                                        listOf("4th", "audio", "aud<b>ire</b>", "to hear")),
                                ParagraphBlock(TextRun("The 2nd and 3rd conjugations both end in <i>-ere</i>: the first person tells them apart (<i>moneo</i>, <i>rego</i>)."))),
                        Note("Principal parts", "The forms to learn",
                                "Every other form is built from these.",
                                ListBlock("the first person present: <i>amo</i>",
                                        "the infinitive: <i>amare</i>",
                                        "the first person perfect: <i>amavi</i>",
                                        "the supine: <i>amatum</i>"),
                                ParagraphBlock(TextRun("amo, amare, amavi, amatum – to love", Style.EXAMPLE),
                                        TextRun("rego, regere, rexi, rectum – to rule", Style.EXAMPLE))),
                        Note("Irregular verbs", "sum, possum, eo",
                                "The most common verbs keep old forms.",
                                ParagraphBlock(TextRun("To be", Style.LARGE_HEADER),
                                        TextRun("sum, esse, fui – to be", Style.EXAMPLE),
                                        TextRun("possum, posse, potui – to be able", Style.EXAMPLE),
                                        TextRun("eo, ire, ii – to go", Style.EXAMPLE),
                                        TextRun("Their tables are in the conjugator.")))),
                listOf(
                        Note("Adjectives in -us, -a, -um", "bonus, bona, bonum",
                                "An adjective agrees with its noun in gender, number and case.",
                                TableBlock(listOf("<b>Case</b>", "<b>Masculine</b>", "<b>Feminine</b>", "<b>Neuter</b>"),
                                        listOf("Nominative", "bonus", "bona", "bonum"),
                                        listOf("Genitive", "boni", "bonae", "boni"),
                                        listOf("Dative", "bono", "bonae", "bono"),
                                        listOf("Accusative", "bonum", "bonam", "bonum"),
                                        listOf("Ablative", "bono", "bona", "bono")),
                                ParagraphBlock(TextRun("puella bona – a good girl", Style.EXAMPLE),
                                        TextRun("templum magnum – a large temple", Style.EXAMPLE))),
                        Note("Personal pronouns", "ego, tu, nos, vos",
                                "The verb ending already shows the person.",
                                TableBlock(listOf("<b>Case</b>", "<b>I</b>", "<b>you</b>", "<b>we</b>", "<b>you (pl.)</b>"),
                                        listOf("Nominative", "ego", "tu", "nos", "vos"),
                                        listOf("Genitive", "mei", "tui", "nostri", "vestri"),
                                        listOf("Dative", "mihi", "tibi", "nobis", "vobis"),
                                        listOf("Accusative", "me", "te", "nos", "vos"),
                                        listOf("Ablative", "me", "te", "nobis", "vobis")),
                                ParagraphBlock(TextRun("<i>amo</i> means I love; <i>ego amo</i> stresses the I.")))),
                listOf(
                        Note("Word order", "Subject, object, verb",
                                "Endings carry the meaning, so the order is free.",
                                ParagraphBlock(TextRun("The usual prose order puts the verb last:"),
                                        TextRun("Puella canem videt. – The girl sees the dog.", Style.EXAMPLE),
                                        TextRun("Canem puella videt. – The girl sees the <i>dog</i>.", Style.EXAMPLE))),
                        Note("The ablative absolute", "Urbe capta",
                                "A noun and a participle in the ablative give the circumstances.",
                                ParagraphBlock(TextRun("Urbe capta, milites discesserunt. – When the city had been taken, the soldiers left.", Style.EXAMPLE),
                                        TextRun("Translating it", Style.SMALL_HEADER)),
                                ListBlock("when or after: <i>when the city had been taken</i>",
                                        "because: <i>because the city had been taken</i>",
                                        "although: <i>although the city had been taken</i>"))))

        /**
         * Initializers and init blocks in the companion run in the order written, so this block
         * must stay below sections. It runs once, when the companion is first used, so any note
         * reached through sections() already carries its numbers.
         */
        init {
            // Example: "Principal parts" is the second note of the second list, so it gets
            // sectionNumber 1 and noteNumber 1. The lambda parameters shadow the properties, which
            // is why the note's side is written with note. in front.
            sections.forEachIndexed { sectionNumber, notes ->
                notes.forEachIndexed { noteNumber, note ->
                    note.sectionNumber = sectionNumber
                    // The companion sits inside Note's scope, so it may call the private setters.
                    note.noteNumber = noteNumber
                }
            }
        }

        /**
         * Returns the shared list itself, holding all four sections.
         */
        fun sections() = sections

        /**
         * Each of these accessors reads a fixed index and would throw IndexOutOfBoundsException if
         * the list held fewer sections.
         */
        fun firstSection() = sections[0]

        /**
         * Index 1, the verb notes.
         */
        fun secondSection() = sections[1]

        /**
         * Index 2. The fourth section, index 3, has no accessor of its own and is reached only
         * through sections().
         */
        fun thirdSection() = sections[2]
    }
}
