package com.zalberio.one.free.notes

/**
 * Told when a note is picked in the notes list.
 */
interface NotesView {
    /**
     * Both numbers are needed, since Note numbers its notes from zero in each section.
     */
    fun onNoteSelected(sectionNumber: Int, noteNumber: Int)
}
