/*
 * Shows two menu lists in one layout, each in its own ListView with its own CommonListAdapter and
 * list type. newInstance stores the first two entries of listPair as the two types. onCreateView
 * casts the Activity to LanguageHost, then loadMenus resolves both types to ListMenus. Only the
 * first type is stored in LanguageCodes.currentListType and passed to the host's openListMenu, so
 * the host treats the first list as the current one.
 */
package app.commonlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.common.ViewUtil;

import com.valneren.commonlistpage.R;
import com.valneren.commonlistpage.models.ListMenu;
import com.valneren.commonlistpage.models.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiListFragment extends Fragment {
    private LanguageHost host;
    private String firstListType;
    private String secondListType;
    private CommonListAdapter adapter1;
    private CommonListAdapter adapter2;
    private ListView listView1;
    private ListView listView2;
    private List<Menu> menus1 = new ArrayList();
    private List<Menu> menus2 = new ArrayList();

    /**
     * listPair needs at least two entries; a shorter array throws when the second one is read.
     */
    public static MultiListFragment newInstance(String[] listPair) {
        MultiListFragment fragment = new MultiListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listArray1", listPair[0]);
        bundle.putString("listArray2", listPair[1]);
        fragment.setArguments(bundle);
        MultiListFragment fragment2 = new MultiListFragment();
        Bundle bundle2 = new Bundle();
        fragment2.setArguments(bundle2);
        return fragment;
    }

    /**
     * With no arguments both types stay null and both lists stay empty, giving two empty views.
     */
    protected void loadMenus() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.firstListType = bundle.getString("listArray1");
            this.secondListType = bundle.getString("listArray2");
            LanguageCodes.currentListType = this.firstListType;
            new StringBuilder().append("listType1 >>>").append(bundle.getString("listArray1"));
            new StringBuilder().append("listType2 >>>").append(bundle.getString("listArray2"));
            ListMenu listMenuList1 = ViewUtil.getListMenuByType(this.getActivity(), this.firstListType);
            ListMenu listMenuList2 = ViewUtil.getListMenuByType(this.getActivity(), this.secondListType);
            new StringBuilder().append("getMenuList >>>").append(ViewUtil.getListMenuByType(this.getActivity(), this.firstListType));
            // Each list is a fixed-size view over the array its ListMenu returns.
            this.menus1 = Arrays.asList(listMenuList1.getMenuList());
            this.menus2 = Arrays.asList(listMenuList2.getMenuList());
            host.openListMenu(listMenuList1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be set before loadMenus, which calls its openListMenu.
        host = (LanguageHost) this.getActivity();
        this.loadMenus();
        new StringBuilder().append("asList >>>").append(menus1);
        View view = inflater.inflate(R.layout.fragment_multi_list, container, false);
        this.listView1 = (ListView) view.findViewById(R.id.multi_list_view1);
        // Each adapter gets its own list type, so either list can use the settings row layout
        // independently of the other.
        this.adapter1 = new CommonListAdapter(this.getActivity(), host, this.firstListType, this.menus1);
        this.listView1.setAdapter(this.adapter1);
        this.listView1.setVerticalScrollBarEnabled(false);
        this.listView2 = (ListView) view.findViewById(R.id.multi_list_view2);
        this.adapter2 = new CommonListAdapter(this.getActivity(), host, this.secondListType, this.menus2);
        this.listView2.setAdapter(this.adapter2);
        this.listView2.setVerticalScrollBarEnabled(false);
        return view;
    }
}
