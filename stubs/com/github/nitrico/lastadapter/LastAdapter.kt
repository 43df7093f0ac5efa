// Stand-in for LastAdapter (not served): a RecyclerView adapter that inflates each item's row,
// binds the item as variable 1 and runs the row type's click handler on a tap.
package com.github.nitrico.lastadapter

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalberio.one.free.binding.DataBinderMapper

/** A row and its [binding]. */
class Holder<B : ViewDataBinding>(@JvmField val binding: B, view: View) : RecyclerView.ViewHolder(view)

/** A row type for a layout, with an optional click handler. */
class Type<B : ViewDataBinding>(val layout: Int) {
    var onClick: ((Holder<B>) -> Unit)? = null

    fun onClick(onClick: (Holder<B>) -> Unit): Type<B> {
        this.onClick = onClick
        return this
    }
}

/** The adapter over [items]; each item's class is mapped to a row type. */
class LastAdapter(private val items: List<Any>) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {
    private val types = mutableListOf<Pair<Class<*>, Type<*>>>()

    fun map(itemClass: Class<*>, layout: Int): LastAdapter = map(itemClass, Type<ViewDataBinding>(layout))

    fun map(itemClass: Class<*>, type: Type<*>): LastAdapter {
        types.add(itemClass to type)
        return this
    }

    fun into(recyclerView: RecyclerView): LastAdapter {
        recyclerView.adapter = this
        return this
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = types.indexOfFirst { it.first.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        @Suppress("UNCHECKED_CAST")
        val type = types[viewType].second as Type<ViewDataBinding>
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        val holder = Holder(DataBinderMapper.getDataBinder(null, view, type.layout), view)
        type.onClick?.let { onClick -> view.setOnClickListener { onClick(holder) } }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        // Always binds as variable 1, unlike LastAdapter, which uses the variable id it is given.
        holder.binding.setVariable(1, items[position])
    }
}
