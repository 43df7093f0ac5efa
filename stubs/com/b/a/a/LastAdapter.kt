// Stand-in for LastAdapter (not served): a RecyclerView adapter that inflates each item's row,
// binds the item as variable 1 and runs the row type's click handler on a tap.
package com.b.a.a

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalberio.one.free.binding.DataBinderMapper

/** A row: its binding is [o]. */
class f(@JvmField val o: ViewDataBinding, view: View) : RecyclerView.ViewHolder(view)

/** A row type for a layout, with an optional click handler. */
class i<B : ViewDataBinding>(val layout: Int) {
    var onClick: ((f) -> Unit)? = null

    fun a(onClick: (f) -> Unit): i<B> {
        this.onClick = onClick
        return this
    }
}

/** The adapter over [items]; each item's class is mapped to a row type. */
class e(private val items: List<Any>) : RecyclerView.Adapter<f>() {
    private val types = mutableListOf<Pair<Class<*>, i<*>>>()

    fun a(itemClass: Class<*>, layout: Int): e = a(itemClass, i<ViewDataBinding>(layout))

    fun a(itemClass: Class<*>, type: i<*>): e {
        types.add(itemClass to type)
        return this
    }

    fun c(recyclerView: RecyclerView): e {
        recyclerView.adapter = this
        return this
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = types.indexOfFirst { it.first.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): f {
        val type = types[viewType].second
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        val holder = f(DataBinderMapper.getDataBinder(null, view, type.layout), view)
        type.onClick?.let { onClick -> view.setOnClickListener { onClick(holder) } }
        return holder
    }

    override fun onBindViewHolder(holder: f, position: Int) {
        holder.o.setVariable(1, items[position])
    }
}
