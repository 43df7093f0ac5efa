/*
 * Shows four groups of notes in one scrolling list, each group under its own header, and scrolls
 * to the note whose position was saved in the "defaults" preferences. Tapping a note passes its
 * section and note numbers to the hosting activity through NotesView. onCreate picks up that
 * listener from the activity, and the system calls it before onCreateView builds the list.
 */
package com.zalberio.one.free.notes

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.zalberio.one.free.R
import com.zalberio.one.free.binding.NoteItemBinding
import com.zalberio.one.free.model.Text

@SuppressLint("ValidFragment")
class NotesFragment : Fragment() {
    private var listener: NotesView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root must be a RecyclerView, or this cast throws.
        val view = inflater.inflate(R.layout.fragment_notes, container, false) as RecyclerView
        recyclerView = view

        // The items alternate as a Text header followed by the notes of that section, so each
        // position in the list includes the headers before it.
        val items = mutableListOf<Any>()

        items.add(Text(getString(R.string.navigation_section_1)))
        items.addAll(Note.sections()[0])
        items.add(Text(getString(R.string.navigation_section_2)))
        items.addAll(Note.sections()[1])
        items.add(Text(getString(R.string.navigation_section_3)))
        items.addAll(Note.sections()[2])
        items.add(Text(getString(R.string.navigation_section_4)))
        items.addAll(Note.sections()[3])

        // If the note or either of its numbers is null, the click handler returns without calling
        // the listener.
        LastAdapter(items)
                .map(Text::class.java, R.layout.list_header)
                .map(Note::class.java,
                        Type<NoteItemBinding>(R.layout.list_note)
                        .onClick { (it.binding.note?.sectionNumber to it.binding.note?.noteNumber)
                                .let { listener?.onNoteSelected(it.first ?: return@onClick, it.second ?: return@onClick) } })
                .into(view)

        // With no context, prefs is null and both numbers fall back to 0, which scrolls to
        // position 1, the first note.
        val prefs = context?.getSharedPreferences("defaults", Context.MODE_PRIVATE)

        val sectionNumber = prefs?.getInt("section_number", 0) ?: 0
        val noteNumber = prefs?.getInt("note_number", 0) ?: 0

        // Position of the saved note: notes of the preceding sections, one header per preceding section,
        // the note's own section header and the note's index within its section
        var from = (
                if(sectionNumber > 0) Note.firstSection().size else 0) + (if(sectionNumber > 1) Note.secondSection().size else 0
                ) + (if(sectionNumber > 2) Note.thirdSection().size else 0
                ) + sectionNumber + noteNumber

        // This step counts the note's own header. For example, with 5 notes in the first section,
        // section 1 and note 2 give 5+1+2 = 8, then 9.
        from++

        recyclerView?.scrollToPosition(from)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the activity does not implement NotesView, and then taps do nothing.
        listener = activity as? NotesView
    }
}
