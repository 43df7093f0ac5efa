/*
 * Robolectric tests for the notes list and the note screen. start() writes read_home and the saved
 * section and note numbers into the "defaults" preferences before MainActivity is built, so the
 * activity opens on the notes list at that note. list() takes the RecyclerView that is the root
 * view of the fragment in main_container. Other tests build NoteActivity directly from
 * section_number and note_number extras. Analytics are read back from the FirebaseAnalytics log
 * tag, and reading time from the "latin_rating" preferences.
 */
package com.zalberio.one.free.notes

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import com.zalberio.one.free.MainActivity
import com.zalberio.one.free.R
import com.zalberio.one.free.settle
import com.zalberio.one.free.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is the private mode; the app reads the same "defaults" file.
     */
    private val defaults = context.getSharedPreferences("defaults", 0)

    private fun startOnNotes(sectionNumber: Int, noteNumber: Int) = start(sectionNumber, noteNumber).get()

    private fun start(sectionNumber: Int, noteNumber: Int): ActivityController<MainActivity> {
        // Written before the activity is built, because the assertions depend on the activity
        // reading these values as it starts.
        defaults.edit().putBoolean("read_home", true).putInt("section_number", sectionNumber)
                .putInt("note_number", noteNumber).apply()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(it.get()) }
    }

    private fun list(activity: MainActivity) =
            activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.view as RecyclerView

    @Test
    fun listShowsTheSectionsScrolledToTheLastReadNote() {
        val sections = Note.sections()
        val list = list(startOnNotes(2, 1))
        // One header for each of the four sections plus one row per note.
        assertEquals(4 + sections.sumOf { it.size }, list.adapter!!.itemCount)
        // headers of sections 0 to 2, the notes of sections 0 and 1, then note 1 of section 2
        val position = 3 + sections[0].size + sections[1].size + 1
        val layoutManager = list.layoutManager as LinearLayoutManager
        // Only visible rows have view holders, so this both checks the scroll and makes the lookup
        // below non-null.
        assertTrue(position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
        val note = sections[2][1]
        assertEquals(listOf(note.title, note.subtitle), texts(list.findViewHolderForAdapterPosition(position)!!.itemView))

        // Idling after the scroll lets the RecyclerView lay out row 0 so its holder exists.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(context.getString(R.string.navigation_section_1)),
                texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun tappingANoteOpensItAndRemembersIt() {
        val activity = startOnNotes(0, 0)
        // With start at (0, 0), position 2 is section 0's note 1: header 0 is at 0, note 0 at 1
        // and note 1 at 2.
        list(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, started.component!!.className)
        assertEquals(listOf(0, 1), listOf(started.getIntExtra("section_number", -1), started.getIntExtra("note_number", -1)))
        // The tap also stores the opened note as the one to return to.
        assertEquals(1, defaults.getInt("note_number", -1))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any {
            it.msg.startsWith("notes") && "note=Section 0 Note 1" in it.msg && "title=${Note.sections()[0][1].title}" in it.msg })
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    fun wideScreenOpensTheNoteBesideTheList() {
        val controller = start(3, 1)
        val pane = controller.get().findViewById<View>(R.id.secondary_container)
        // The pane starts on the stored note, section 3 note 1.
        assertEquals(Note.sections()[3][1].title, texts(pane).first())
        val list = list(controller.get())
        // Section 3's notes are the last rows, so itemCount minus their count is the position of
        // its note 0.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - Note.sections()[3].size)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Note.sections()[3][0].title, texts(pane).first())
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // the pane's note survives the activity being recreated
        val restored = controller.get().supportFragmentManager.findFragmentById(R.id.secondary_container)!!
        assertEquals(Note.sections()[3][0].title,
                (restored.view!!.findViewById<LinearLayout>(R.id.note_view).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun noteScreenRendersEveryBlockKind() {
        val intent = Intent(context, NoteActivity::class.java).putExtra("section_number", 0).putExtra("note_number", 1)
        val activity = Robolectric.buildActivity(NoteActivity::class.java, intent).setup().get()
        val noteView = activity.findViewById<LinearLayout>(R.id.note_view)
        val note = Note.sections()[0][1]
        val shown = texts(noteView)
        assertEquals(listOf(note.title, note.caption), shown.take(2))
        assertTrue(shown.containsAll(listOf("Declension", "rex, regis", "Learning a noun", "rex, regis, m. – king")))
        // The table is the note's only HorizontalScrollView child; its TableLayout must hold six
        // rows.
        val table = (0 until noteView.childCount).map { noteView.getChildAt(it) }.filterIsInstance<android.widget.HorizontalScrollView>()
                .single().getChildAt(0) as TableLayout
        assertEquals(6, table.childCount)
        val example = (0 until noteView.childCount).map { noteView.getChildAt(it) }
                .filterIsInstance<TextView>().single { it.text.toString() == "rex, regis, m. – king" }
        // The example line must be indented.
        assertTrue(example.paddingStart > 0)

        // putExtra changes the same intent, so this builds a second screen for note 0, whose list
        // items put the bullet in its own text.
        val list = Robolectric.buildActivity(NoteActivity::class.java, intent.putExtra("note_number", 0)).setup().get()
        assertTrue(texts(list.findViewById(R.id.note_view)).containsAll(listOf("• ", "Nominative: the subject (puella cantat)")))
    }

    @Test
    fun leavingANoteLogsAndAddsItsReadingTime() {
        // Seeds 100 seconds already read so the sum below can be checked.
        context.getSharedPreferences("latin_rating", 0).edit().putLong("notes_time", 100).apply()
        val intent = Intent(context, NoteActivity::class.java).putExtra("section_number", 1).putExtra("note_number", 0)
        val controller = Robolectric.buildActivity(NoteActivity::class.java, intent).setup()
        // More than a second of real time must pass so the logged seconds value is at least 1.
        Thread.sleep(1100)
        // Pausing is the step that logs the "note" event and adds the reading time.
        controller.pause()
        val event = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.single { it.startsWith("note ") }
        val seconds = Regex("seconds=(\\d+)").find(event)!!.groupValues[1].toLong()
        assertTrue(seconds >= 1 && "title=${Note.sections()[1][0].title}" in event)
        // The stored total is the seeded 100 plus the logged seconds; for example, 1 logged second
        // gives 101.
        assertEquals(100 + seconds, context.getSharedPreferences("latin_rating", 0).getLong("notes_time", 0))
    }
}
