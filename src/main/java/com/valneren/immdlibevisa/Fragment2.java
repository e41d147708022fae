/*
 * Inflates a fixed layout with no further setup; X0 copies the param1 and param2 strings from the
 * bundle returned by d0() when that bundle exists.
 */
package com.valneren.immdlibevisa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment2 extends Fragment {

    private String param1;
    private String param2;

    public Fragment2() {
        // Required empty public constructor
    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        // Either field stays null when d0() returns null or its key is absent, since getString
        // returns null for a missing key.
        if (d0() != null) {
            param1 = d0().getString("param1");
            param2 = d0().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.zalnonex_fragment_fragment2, container, false);
    }
}
