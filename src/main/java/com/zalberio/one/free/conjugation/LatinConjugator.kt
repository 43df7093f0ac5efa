/*
 * Conjugates Latin verbs into lists of forms. Tense lists have six forms, running from first
 * singular to third plural, and imperative lists have two. Each tense method trims and lowercases
 * its inputs, then tries three things in turn. First come special cases keyed on the present form,
 * then irregular tables keyed on the infinitive. Last, it derives a class with conjugationClassOf,
 * a stem with truncateStem, and appends an ending array. The perfect instead builds on the given
 * first-person perfect. No state changes between calls, and the tables are only read and copied
 * out.
 */
package com.zalberio.one.free.conjugation

import java.util.Locale

/**
 * Latin conjugation for single-word entries.
 * Builds the imperfect, perfect, future and imperative forms of regular verbs
 * from their conjugation class, and takes irregular and defective verbs
 * (sum, posse, ire, velle, nolle, malle, ferre, fieri, edere, dare, inquam, aio, fari)
 * from fixed tables.
 *
 * Returns null when the input cannot be conjugated.
 */
object LatinConjugator {

    /**
     * Six-entry arrays run 1st, 2nd, 3rd singular then 1st, 2nd, 3rd plural, so index i means the
     * same person in every tense table below.
     */
    internal val presentEndingsA = arrayOf("o", "s", "t", "mus", "tis", "nt")
    internal val presentEndingsB = arrayOf("o", "is", "it", "imus", "itis", "unt")
    private val futureEndingsAm = arrayOf("am", "es", "et", "emus", "etis", "ent")
    internal val presentEndingsIo = arrayOf("io", "is", "it", "imus", "itis", "iunt")
    internal val presentOfSum = arrayOf("sum", "es", "est", "sumus", "estis", "sunt")

    private val beImperfectEndings = arrayOf("bam", "bas", "bat", "bamus", "batis", "bant")
    private val beFutureEndings = arrayOf("bo", "bis", "bit", "bimus", "bitis", "bunt")
    /**
     * Appended to the first-person perfect minus its final i, so amavi gives amavisti, amavit and
     * amaverunt.
     */
    private val perfectEndings = arrayOf("i", "isti", "it", "imus", "istis", "erunt")
    /**
     * These endings start with i because class 0 and 4 stems are cut with no infinitive vowel, for
     * example aud plus iebam.
     */
    private val imperfectEndingsIo = arrayOf("iebam", "iebas", "iebat", "iebamus", "iebatis", "iebant")
    private val futureEndingsIo = arrayOf("iam", "ies", "iet", "iemus", "ietis", "ient")

    private val imperfectOfSum = arrayOf("eram", "eras", "erat", "eramus", "eratis", "erant")
    private val futureOfSum = arrayOf("ero", "eris", "erit", "erimus", "eritis", "erunt")
    /**
     * Imperative arrays hold the singular form, then the plural.
     */
    private val imperativeOfSum = arrayOf("es", "este")

    internal val presentOfPosse = arrayOf("possum", "potes", "potest", "possumus", "potestis", "possunt")
    private val imperfectOfPosse = arrayOf("poteram", "poteras", "poterat", "poteramus", "poteratis", "poterant")
    private val futureOfPosse = arrayOf("potero", "poteris", "poterit", "poterimus", "poteritis", "poterunt")
    private val imperativeOfPosse = arrayOf("potes", "poteste")

    internal val presentOfIre = arrayOf("eo", "is", "it", "imus", "itis", "eunt")
    private val imperfectOfIre = arrayOf("ibam", "ibas", "ibat", "ibamus", "ibatis", "ibant")
    private val futureOfIre = arrayOf("ibo", "ibis", "ibit", "ibimus", "ibitis", "ibunt")
    private val imperativeOfIre = arrayOf("i", "ite")

    internal val presentOfVelle = arrayOf("volo", "vis", "vult", "volumus", "vultis", "volunt")
    private val imperfectOfVelle = arrayOf("volebam", "volebas", "volebat", "volebamus", "volebatis", "volebant")
    private val futureOfVelle = arrayOf("volam", "voles", "volet", "volemus", "voletis", "volent")

    internal val presentOfNolle = arrayOf("nolo", "non vis", "non vult", "nolumus", "non vultis", "nolunt")
    private val imperfectOfNolle = arrayOf("nolebam", "nolebas", "nolebat", "nolebamus", "nolebatis", "nolebant")
    private val futureOfNolle = arrayOf("nolam", "noles", "nolet", "nolemus", "noletis", "nolent")
    private val imperativeOfNolle = arrayOf("noli", "nolite")

    internal val presentOfMalle = arrayOf("malo", "mavis", "mavult", "malumus", "mavultis", "malunt")
    private val imperfectOfMalle = arrayOf("malebam", "malebas", "malebat", "malebamus", "malebatis", "malebant")
    private val futureOfMalle = arrayOf("malam", "males", "malet", "malemus", "maletis", "malent")

    internal val presentOfFerre = arrayOf("fero", "fers", "fert", "ferimus", "fertis", "ferunt")
    private val imperfectOfFerre = arrayOf("ferebam", "ferebas", "ferebat", "ferebamus", "ferebatis", "ferebant")
    private val futureOfFerre = arrayOf("feram", "feres", "feret", "feremus", "feretis", "ferent")
    private val imperativeOfFerre = arrayOf("fer", "ferte")

    internal val presentOfFieri = arrayOf("fio", "fis", "fit", "fimus", "fitis", "fiunt")
    private val imperfectOfFieri = arrayOf("fiebam", "fiebas", "fiebat", "fiebamus", "fiebatis", "fiebant")
    private val futureOfFieri = arrayOf("fiam", "fies", "fiet", "fiemus", "fietis", "fient")
    /**
     * Compound perfect of fieri, stored as whole strings and returned before the regular -i rule
     * can run.
     */
    private val perfectOfFieri = arrayOf("factus sum", "factus es", "factus est", "facti sumus", "facti estis", "facti sunt")
    private val imperativeOfFieri = arrayOf("fi", "fite")

    /**
     * A slash keeps two accepted forms in one entry, and callers get that string as it is.
     */
    internal val presentOfEdere = arrayOf("edo", "edis/es", "edit/est", "edimus", "editis/estis", "edunt")
    private val imperfectOfEdere = arrayOf("edebam", "edebas", "edebat", "edebamus", "edebatis", "edebant")
    private val futureOfEdere = arrayOf("edam", "edes", "edet", "edemus", "edetis", "edent")
    private val imperativeOfEdere = arrayOf("ede/es", "edite/este")

    internal val presentOfDare = arrayOf("do", "das", "dat", "damus", "datis", "dant")
    private val imperfectOfDare = arrayOf("dabam", "dabas", "dabat", "dabamus", "dabatis", "dabant")
    private val futureOfDare = arrayOf("dabo", "dabis", "dabit", "dabimus", "dabitis", "dabunt")
    private val imperativeOfDare = arrayOf("da", "date")

    private val imperativeOfDicere = arrayOf("dic", "dicite")
    private val imperativeOfDucere = arrayOf("duc", "ducite")
    private val imperativeOfFacere = arrayOf("fac", "facite")

    internal val presentOfInquam = arrayOf("inquam", "inquis", "inquit", "inquimus", "inquitis", "inquiunt")
    /**
     * A dash marks a form the verb lacks, while the six slots keep the person indices aligned.
     */
    private val imperfectOfInquam = arrayOf("-", "-", "inquiebat", "-", "-", "-")
    private val futureOfInquam = arrayOf("-", "inquies", "inquiet", "-", "-", "-")
    private val perfectOfInquam = arrayOf("inquii", "inquisti", "inquit", "-", "-", "-")
    private val imperativeOfInquam = arrayOf("inque", "-")

    internal val presentOfAio = arrayOf("aio", "ais", "ait", "-", "-", "aiunt")
    private val imperfectOfAio = arrayOf("aiebam/aibam", "aiebas/aibas", "aiebat/aibat", "aiebamus/aibamus", "aiebatis/aibatis", "aiebant/aibant")
    private val perfectOfAio = arrayOf("-", "aisti", "ait", "-", "-", "-")
    private val imperativeOfAio = arrayOf("ai", "-")

    internal val presentOfFari = arrayOf("for", "faris", "fatur", "famur", "famini", "fantur")
    private val imperfectOfFari = arrayOf("fabar", "fabaris", "fabatur", "fabamur", "fabamini", "fabantur")
    private val futureOfFari = arrayOf("fabor", "faberis", "fabitur", "fabimur", "fabimini", "fabuntur")
    private val perfectOfFari = arrayOf("fatus sum", "fatus es", "fatus est", "fati sumus", "fati estis", "fati sunt")
    private val imperativeOfFari = arrayOf("fare", "famini")

    /**
     * True only for a non-null, non-empty string, and callers pass trimmed text, so
     * whitespace-only input counts as empty.
     */
    internal fun isNotEmpty(s: String?): Boolean = s != null && s.isNotEmpty()

    /**
     * Conjugation class from the endings of the first-person present and the infinitive:
     * 1 (-o/-are), 2 (-eo/-ere), 0 (-io/-ere), 3 (-o/-ere), 4 (-io/-ire), -1 if none matches.
     */
    internal fun conjugationClassOf(
        presentStem: String,
        infinitive: String
    ): Int {
        // The checks must run in this order: amo/amare gives 1, moneo/monere gives 2, capio/capere
        // gives 0, rego/regere gives 3 and audio/audire gives 4.
        if (presentStem.endsWith("o") && infinitive.endsWith("are")) return 1
        if (presentStem.endsWith("eo") && infinitive.endsWith("ere")) return 2
        if (presentStem.endsWith("io") && infinitive.endsWith("ere")) return 0
        // Must follow the -eo and -io checks, since those present forms also end in -o and would
        // otherwise land in class 3.
        if (presentStem.endsWith("o") && infinitive.endsWith("ere")) return 3
        // A plain -o with -ire, as in eo/ire, matches nothing here, so such verbs need the
        // irregular tables.
        if (presentStem.endsWith("io") && infinitive.endsWith("ire")) return 4
        return -1
    }

    /** Cuts the infinitive ending of the given class off, keeping [cutOffset] of its letters. */
    internal fun truncateStem(
        infinitive: String,
        classType: Int,
        cutOffset: Int
    ): String? {
        if (classType == -1) return null
        val ending = when (classType) {
            1 -> "are"
            2, 3, 0 -> "ere"
            else -> "ire"
        }
        // Example: amare with class 1 and offset 1 gives lastIndexOf 2 plus 1, which is 3, so the
        // stem is ama; audire with offset 0 gives aud.
        val cutPoint = infinitive.lastIndexOf(ending) + cutOffset
        // lastIndexOf yields -1 when the ending is absent, so with offset 0 this returns null.
        if (cutPoint < 0) return null
        return infinitive.substring(0, cutPoint)
    }

    fun conjugateImperfect(presentStem: String?, infinitive: String?): List<String>? {
        // Null input becomes an empty string, which the emptiness checks below then reject.
        val ps = presentStem?.trim()?.lowercase(Locale.getDefault()) ?: ""
        val inf = infinitive?.trim()?.lowercase(Locale.getDefault()) ?: ""

        if (isNotEmpty(ps)) {
            // Handled before the infinitive check, so inquam conjugates even with a null or blank
            // infinitive.
            if (ps == "inquam") return imperfectOfInquam.toList()
        }
        if (!isNotEmpty(ps)) return null
        if (!isNotEmpty(inf)) return null

        // Matched on both inputs, because esse is the infinitive of sum as well; edo is also
        // accepted with edere.
        if (ps == "edo" && (inf == "edere" || inf == "esse")) return imperfectOfEdere.toList()
        if (ps == "sum" && inf == "esse") return imperfectOfSum.toList()
        // Irregular verbs map
        val irregMap = mapOf(
            "ire" to imperfectOfIre,
            "nolle" to imperfectOfNolle, "malle" to imperfectOfMalle, "ferre" to imperfectOfFerre,
            "dare" to imperfectOfDare, "posse" to imperfectOfPosse, "velle" to imperfectOfVelle,
            "fieri" to imperfectOfFieri, "fari" to imperfectOfFari, "aiere" to imperfectOfAio
        )
        // Irregulars are looked up by infinitive alone, whatever the present form, and toList
        // hands out a new list rather than the table itself.
        if (irregMap.containsKey(inf)) return irregMap[inf]!!.toList()

        val classType = conjugationClassOf(ps, inf)
        // Offset 1 keeps the infinitive vowel for classes 1 to 3, giving amabam, monebam and
        // regebam; classes 0 and 4 drop it, giving capiebam and audiebam.
        val stem = truncateStem(inf, classType, if (classType == 1 || classType == 2 || classType == 3) 1 else 0) ?: return null
        val endings = when (classType) { 1, 2, 3 -> beImperfectEndings; else -> imperfectEndingsIo }
        return endings.map { stem + it }
    }

    fun conjugatePerfect(infinitive: String?, perfectForm: String?): List<String>? {
        val inf = infinitive?.trim()?.lowercase(Locale.getDefault()) ?: ""
        val perf = perfectForm?.trim()?.lowercase(Locale.getDefault()) ?: ""

        if (isNotEmpty(inf)) {
            // For fieri the perfect form argument is ignored.
            if (inf == "fieri") return perfectOfFieri.toList()
        }
        if (isNotEmpty(perf)) {
            // Inquam is recognised by its perfect form inquii, not by an infinitive.
            if (perf == "inquii") return perfectOfInquam.toList()
        }
        if (isNotEmpty(inf)) {
            if (inf == "fari") return perfectOfFari.toList()
            if (inf == "aiere") return perfectOfAio.toList()
        }
        // regular perfect: stem of the first-person form ending in -i
        if (isNotEmpty(perf) && perf.length > 1) {
            // Any perfect of two or more letters ending in i takes this path, for example fui,
            // which gives fuisti and fuerunt.
            if (perf[perf.length - 1] == 'i') {
                val stem = perf.substring(0, perf.length - 1)
                return perfectEndings.map { stem + it }
            }
        }
        // Reached for an empty perfect, a single letter, or one not ending in i.
        return null
    }

    fun conjugateFuture(presentStem: String?, infinitive: String?): List<String>? {
        val ps = presentStem?.trim()?.lowercase(Locale.getDefault()) ?: ""
        val inf = infinitive?.trim()?.lowercase(Locale.getDefault()) ?: ""

        if (isNotEmpty(ps)) {
            if (ps == "inquam") return futureOfInquam.toList()
        }
        if (!isNotEmpty(ps)) return null
        if (!isNotEmpty(inf)) return null

        if (ps == "edo" && (inf == "edere" || inf == "esse")) return futureOfEdere.toList()
        if (ps == "sum" && inf == "esse") return futureOfSum.toList()
        val irregMap = mapOf(
            "posse" to futureOfPosse,
            "ire" to futureOfIre, "velle" to futureOfVelle, "nolle" to futureOfNolle,
            "malle" to futureOfMalle, "ferre" to futureOfFerre, "fieri" to futureOfFieri,
            "dare" to futureOfDare, "fari" to futureOfFari
        )
        if (irregMap.containsKey(inf)) return irregMap[inf]!!.toList()
        // Without this, aio/aiere would match class 0 and yield aiiam, so the defective future is
        // reported as null.
        if (inf == "aiere") return null // defective

        val classType = conjugationClassOf(ps, inf)
        // Classes 1 and 2 keep the vowel, giving amabo and monebo. Class 3 cuts it for regam, and
        // classes 0 and 4 give capiam and audiam.
        val stem = truncateStem(inf, classType, if (classType == 1 || classType == 2) 1 else 0) ?: return null
        val endings = when (classType) {
            1, 2 -> beFutureEndings
            3 -> futureEndingsAm
            else -> futureEndingsIo
        }
        return endings.map { stem + it }
    }

    fun conjugateImperative(presentStem: String?, infinitive: String?): List<String>? {
        val ps = presentStem?.trim()?.lowercase(Locale.getDefault()) ?: ""
        val inf = infinitive?.trim()?.lowercase(Locale.getDefault()) ?: ""

        if (isNotEmpty(ps)) {
            if (ps == "inquam") return imperativeOfInquam.toList()
        }
        if (!isNotEmpty(ps)) return null
        if (!isNotEmpty(inf)) return null

        if (ps == "edo" && (inf == "edere" || inf == "esse")) return imperativeOfEdere.toList()
        if (ps == "sum" && inf == "esse") return imperativeOfSum.toList()
        val irregMap = mapOf(
            "posse" to imperativeOfPosse,
            "ire" to imperativeOfIre, "nolle" to imperativeOfNolle, "ferre" to imperativeOfFerre,
            "fieri" to imperativeOfFieri, "dare" to imperativeOfDare, "dicere" to imperativeOfDicere,
            "ducere" to imperativeOfDucere, "facere" to imperativeOfFacere, "fari" to imperativeOfFari
        )
        // Velle and malle have no entry here, and their infinitives match no class, so their
        // imperative comes back null.
        if (irregMap.containsKey(inf)) return irregMap[inf]!!.toList()
        if (inf == "aiere") return imperativeOfAio.toList()

        val classType = conjugationClassOf(ps, inf)
        // Offset 1 keeps the vowel for every class: amare gives ama, monere gives mone, audire
        // gives audi, and regere gives rege.
        val stem = truncateStem(inf, classType, 1) ?: return null
        val list = mutableListOf(stem)
        // For classes 1, 2 and 4 the plural is the stem plus te, as in amate, monete and audite.
        if (classType != 3 && classType != 0) {
            list.add(stem + "te")
        } else {
            // For classes 3 and 0 the final e is swapped for ite, so rege gives regite and cape
            // gives capite.
            if (stem.length > 1) list.add(stem.substring(0, stem.length - 1) + "ite")
            else return null
        }
        // Holds exactly two forms, singular then plural, matching the irregular imperative tables.
        return list
    }
}
