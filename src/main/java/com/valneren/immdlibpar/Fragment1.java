/*
 * Shows a screen that reads the "lang" entry from the private "config" shared preferences and
 * prints it in a text view, beside a button whose click does nothing. An int containerId may be
 * passed in through the arguments.
 */
package com.valneren.immdlibpar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// 建置 user interface的layout
public class Fragment1 extends Fragment {
    //讓fragment接收containerId的值
    private int containerId;

    public Fragment1() {
        // 空的
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         //判別有沒有containerId, 有就直接取得
        if (getArguments() != null) {
            // Stays 0 when no arguments are given or the key is absent.
            containerId=getArguments().getInt("containerId");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // 用來決定layout長怎樣 裡面的參數都帶入
        View view= inflater.inflate(R.layout.par_fragment_fragment1, container, false);
        // Shows "no value" when the key is missing; getActivity() is non-null here because the
        // view is created while the fragment is attached.
        SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        TextView text=view.findViewById(R.id.lang);
        text.setText("This lang of main project is :"+config.getString("lang","no value"));


        Button button= view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no action
            }
        });

        return view;
    }
}
