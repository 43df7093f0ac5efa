package com.zalberio.one.free;

import android.support.v4.a.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Fragment whose view is the fragment_home layout.
 */
public final class HomeFragment extends g {
    private HashMap viewCache;

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the inflated view detached; the fragment host attaches it to
        // viewGroup itself.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public final void r() {
        super.r();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
