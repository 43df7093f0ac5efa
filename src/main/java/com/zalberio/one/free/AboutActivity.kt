/*
 * Builds the about screen as one list of mixed row models and lets LastAdapter pick each row's
 * layout from the model's class. The rate link is built from the running package name, so it names
 * whichever package is installed.
 */
package com.zalberio.one.free

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.zalberio.one.free.binding.ImageItemBinding
import com.zalberio.one.free.model.ImageLink
import com.zalberio.one.free.model.IntPair
import com.zalberio.one.free.model.Text
import com.zalberio.one.free.model.Version

/**
 * The app's version, its links (a tap opens the link) and its sources.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        // The list order is the on-screen order. The version is a literal here, so it has to be
        // edited by hand to change what the screen shows.
        val items = listOf(
                Version("3.0.0"),
                Text(getString(R.string.about_links)),
                ImageLink(R.string.link_rate, R.drawable.ic_rate,
                        "https://play.google.com/store/apps/details?id=$packageName"),
                ImageLink(R.string.link_grammar, R.drawable.ic_link,
                        "https://en.wikipedia.org/wiki/Latin_grammar"),
                Text(getString(R.string.about_sources)),
                IntPair(R.string.source_grammar, R.string.source_grammar_name),
                IntPair(R.string.source_dictionary, R.string.source_dictionary_name))

        // Each model class gets its own row layout. Text rows use list_header, which
        // DataBinderMapper binds with TextItemBinding. Only the ImageLink mapping has a click
        // handler: it reads the URL bound to the tapped row and starts ACTION_VIEW on it, leaving
        // the choice of app to the system.
        LastAdapter(items)
                .map(Version::class.java, R.layout.list_version)
                .map(Text::class.java, R.layout.list_header)
                .map(ImageLink::class.java, Type<ImageItemBinding>(R.layout.list_link)
                        .onClick { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.binding.link.url))) })
                .map(IntPair::class.java, R.layout.list_pair)
                .into(findViewById(ResourceIds.Id.recycler_view))
    }
}
