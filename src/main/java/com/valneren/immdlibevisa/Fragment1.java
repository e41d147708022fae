/*
 * Inflates a screen whose lang text view shows the lang value from the "config" shared
 * preferences, after a fixed prefix. X0 reads containerId from the bundle returned by d0().
 */
package com.valneren.immdlibevisa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Fragment1 extends Fragment {

    private int containerId;

    public Fragment1() {
        // Required empty public constructor
    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        if (d0() != null) {
            // Bundle.getInt returns 0 when the containerId key is absent, so containerId then
            // stays 0.
            containerId = d0().getInt("containerId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.zalnonex_fragment_fragment1, container, false);
        // Mode 0 opens the "config" file privately; when it has no lang key, the text shows "no
        // value" after the prefix.
        SharedPreferences pref = Y().getSharedPreferences("config", 0);
        ((TextView) view.findViewById(R.id.lang)).setText("This lang of main project is :" + pref.getString("lang", "no value"));
        ((Button) view.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }
}
