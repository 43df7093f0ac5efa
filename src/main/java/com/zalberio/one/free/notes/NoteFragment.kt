/*
 * Renders one note as a column of views built in code and records how long it stays on screen.
 * onCreate picks the note out of Note.sections() using two integer arguments and takes analytics
 * from the host activity. onCreateView then reads that note and appends a title, a caption and one
 * group of views per block to the note_view layout. onResume and onCreateView reset startTime.
 * onPause turns the elapsed time into whole seconds, logs a "note" event with the title, and adds
 * those seconds to the "notes_time" value in the "latin_rating" preferences.
 */
package com.zalberio.one.free.notes

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalberio.one.free.R
import com.zalberio.one.free.ResourceIds
import com.zalberio.one.free.analytics.AnalyticsLogger
import com.zalberio.one.free.analytics.AnalyticsProvider

class NoteFragment : Fragment() {

    /**
     * Set only in onCreate, and only when both arguments are present. While it is null,
     * onCreateView returns the inflated layout with nothing added.
     */
    private var note: Note? = null
    private var startTime: Long = 0
    private var analytics: FirebaseAnalytics? = null
    /**
     * Copied from the note in onCreateView for the event that onPause logs. It stays empty when no
     * note was resolved.
     */
    private var noteTitle: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_note, container, false)
        val c = note
        if (c != null) {
            noteTitle = c.title
            // This is 6 dp in pixels, the unit for all spacing below. At density 2.0 it is 12 px,
            // so a table cell gets 24 px side padding and a 72 px minimum height.
            val small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()

            val noteView: LinearLayout = rootView.findViewById(ResourceIds.Id.note_view)

            val title = AppCompatTextView(context)
            title.text = c.title
            // setTextAppearance(int) exists only from API 23 (M), so older devices use the
            // deprecated overload that takes a Context. The same split repeats for every text view
            // below.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                title.setTextAppearance(title.context, R.style.TitleStyle)
            } else {
                title.setTextAppearance(R.style.TitleStyle)
            }
            noteView.addView(title)
            val caption = AppCompatTextView(context)
            caption.text = c.caption
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                caption.setTextAppearance(caption.context, R.style.CaptionStyle)
            } else {
                caption.setTextAppearance(R.style.CaptionStyle)
            }
            // Two units (12 dp) of bottom padding separate the caption from the first block.
            caption.setPaddingRelative(0, 0, 0, 2*small)
            noteView.addView(caption)

            // Blocks are shown in list order. A block that is none of the three handled types adds
            // no views.
            for (block in c.blocks) {
                if (block is Note.ParagraphBlock) {
                    for (textRun in block.paragraphs) {
                        // Any style other than the two header styles and EXAMPLE falls back to
                        // ParagraphStyle.
                        val style = when (textRun.style) {
                            Note.Style.SMALL_HEADER -> R.style.SmallHeaderStyle
                            Note.Style.LARGE_HEADER -> R.style.LargeHeaderStyle
                            Note.Style.EXAMPLE -> R.style.ExampleStyle
                            else -> R.style.ParagraphStyle
                        }
                        val paragraph = AppCompatTextView(context)
                        // The run's text is parsed as HTML, so its tags become styled spans and
                        // its entities are decoded.
                        paragraph.text = Html.fromHtml(textRun.text)
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            paragraph.setTextAppearance(paragraph.context, style)
                        } else {
                            paragraph.setTextAppearance(style)
                        }
                        if (textRun.style == Note.Style.EXAMPLE) {
                            // Example runs are indented by 5 units (30 dp) on the start side only.
                            paragraph.setPaddingRelative(small * 5, 0, 0, 0)
                        }
                        noteView.addView(paragraph)
                    }
                } else if (block is Note.TableBlock) {
                    // The table is wrapped in a horizontal scroller, so rows wider than the screen
                    // scroll instead of being squeezed.
                    val horizontalScroller = HorizontalScrollView(context)
                    horizontalScroller.isHorizontalScrollBarEnabled = true
                    val table = TableLayout(context)
                    for (tableRow in block.rows) {
                        val row = TableRow(context)
                        for (cell in tableRow.cells) {
                            val cellView = AppCompatTextView(context)
                            // A cell's parts are concatenated before HTML parsing, so a tag opened
                            // in one part can be closed in a later part.
                            cellView.text = Html.fromHtml(cell.parts.joinToString(separator = "", transform = { it.text }))
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                cellView.setTextAppearance(cellView.context, R.style.ParagraphStyle)
                            } else {
                                cellView.setTextAppearance(R.style.ParagraphStyle)
                            }
                            cellView.setPaddingRelative(small * 2, small, small * 2, small)
                            // A minimum height of 6 units (36 dp) keeps short cells level.
                            // CENTER_VERTICAL centres their text within that height.
                            cellView.minHeight = small * 6
                            cellView.gravity = Gravity.CENTER_VERTICAL
                            cellView.setBackgroundResource(com.zalberio.one.free.R.drawable.cell_border)
                            row.addView(cellView)
                        }
                        table.addView(row)
                    }
                    horizontalScroller.addView(table)
                    noteView.addView(horizontalScroller)
                } else if (block is Note.ListBlock) {
                    for (listItem in block.items) {
                        // Each list item is a LinearLayout, horizontal by default, that holds the
                        // bullet and the item text side by side.
                        val lithem = LinearLayout(context)
                        val bullet = AppCompatTextView(lithem.context)
                        // The HTML entity for a bullet, followed by a space, is decoded by
                        // fromHtml.
                        bullet.text = Html.fromHtml("&#8226; ")
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            bullet.setTextAppearance(bullet.context, R.style.ParagraphStyle)
                        } else {
                            bullet.setTextAppearance(R.style.ParagraphStyle)
                        }
                        // Start padding of 2 units indents every bullet away from the edge. The
                        // item text itself gets no padding.
                        bullet.setPaddingRelative(small * 2, 0, 0, 0)
                        lithem.addView(bullet)
                        val liText = AppCompatTextView(lithem.context)
                        liText.text = Html.fromHtml(listItem.text)
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            liText.setTextAppearance(liText.context, R.style.ParagraphStyle)
                        } else {
                            liText.setTextAppearance(R.style.ParagraphStyle)
                        }
                        lithem.addView(liText)
                        noteView.addView(lithem)
                    }
                }
            }
        }
        // The timer is started here as well as in onResume(), so a view that is built and shown counts
        // from whichever of the two ran last.
        startTime = System.currentTimeMillis()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Analytics is taken only from an activity implementing AnalyticsProvider; otherwise it
        // stays null and is passed to logEvent as null.
        if (activity is AnalyticsProvider) {
            analytics = activity.getAnalytics()
        }
        val args = arguments
        // Both keys must be present, or note stays null. The first number selects a section and
        // the second a note within it, and an index outside either range throws.
        if (args != null && args.containsKey("section_number") && args.containsKey("note_number")) {
            note = Note.sections()[args.getInt("section_number")][args.getInt("note_number")]
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        val activity: Activity? = activity
        val title = noteTitle
        // Integer division truncates, so 2999 ms gives 2 seconds and any visit shorter than a
        // second gives 0.
        val seconds = (System.currentTimeMillis()-startTime)/1000L
        // The event is logged even when no note was found, in which case it carries an empty
        // title.
        AnalyticsLogger.logEvent(analytics, "note", Pair("title", title), Pair("seconds", seconds))
        if (activity != null) {
            // The stored total is rebuilt as AnalyticsLogger.getNotesTime plus this visit's
            // seconds, so each pause adds to it. apply() commits the write asynchronously.
            val ratingSharedPreferences: SharedPreferences? = activity.getSharedPreferences("latin_rating", Context.MODE_PRIVATE)
            if (ratingSharedPreferences != null) {
                val editor = ratingSharedPreferences.edit()
                editor.putLong("notes_time", AnalyticsLogger.getNotesTime(activity)+seconds)
                editor.apply()
            }
        }
        // super.onPause runs last, after the elapsed time has been logged and stored.
        super.onPause()
    }

    companion object {
    }
}
