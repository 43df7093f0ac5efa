package android.support.v4.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support Fragment under its shrunk name: the real support Fragment, with the
 * shrunk names mapped onto its own.
 */
public class g extends Fragment {

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
    }

    /** onSaveInstanceState */
    public void d(Bundle outState) {
    }

    /** onResume */
    public void p() {
    }

    /** onPause */
    public void q() {
    }

    /** onDestroyView */
    public void r() {
    }

    public final Bundle c() {
        return getArguments();
    }

    public final Context d() {
        return getContext();
    }

    public final Activity e() {
        return getActivity();
    }

    public final Resources f() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final View o() {
        return getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onPause() {
        q();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        r();
    }
}
