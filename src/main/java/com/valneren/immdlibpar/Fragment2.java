/*
 * Inflates a fixed layout and keeps two optional string arguments, param1 and param2, which stay
 * null when no arguments are passed.
 */
package com.valneren.immdlibpar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// 建置 user interface的layout
public class Fragment2 extends Fragment {
   // 要存取的資料
    private String param1;
    private String param2;

    public Fragment2(){

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 判別有沒有傳入此資料 有就->存取
        if (getArguments() != null) {
            // getString returns null for a missing key, so each field can be null even when a
            // bundle is present.
            param1 = getArguments().getString("param1");
            param2=getArguments().getString("param2");
        }
    }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState
        ) {
            // 用來決定layout長怎樣 裡面的參數都帶入
            View view= inflater.inflate(R.layout.par_fragment_fragment2, container, false);
            return view;
        }
}
