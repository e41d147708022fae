/*
 * Shows one menu list in a ListView backed by CommonListAdapter, with the list type passed through
 * the arguments that newInstance sets. onCreateView casts the Activity to LanguageHost before
 * calling loadMenus, which needs that host. loadMenus records the type in
 * LanguageCodes.currentListType, looks up its ListMenu and passes it to the host's openListMenu.
 * The adapter is created afterwards, so it receives the loaded type and menus.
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

public class ListFragment extends Fragment {
    private LanguageHost host;
    private String listType;
    private CommonListAdapter adapter;
    private ListView listView;
    private List<Menu> menus = new ArrayList();

    public static ListFragment newInstance(String listType) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments the type stays null and the initial empty list is kept, so the view shows
     * nothing.
     */
    protected void loadMenus() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.listType = bundle.getString("listType");
            new StringBuilder().append("listType >>>").append(this.listType);
            LanguageCodes.currentListType = this.listType;
            ListMenu listMenuList = ViewUtil.getListMenuByType(this.getActivity(), this.listType);
            // The list is a fixed-size view over the returned array.
            this.menus = Arrays.asList(listMenuList.getMenuList());
            host.openListMenu(listMenuList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host = (LanguageHost) this.getActivity();
        this.loadMenus();
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        this.listView = (ListView) view.findViewById(R.id.common_list_view);

        this.adapter = new CommonListAdapter(this.getActivity(), this.host, this.listType, this.menus);
        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(false);
        return view;
    }
}
