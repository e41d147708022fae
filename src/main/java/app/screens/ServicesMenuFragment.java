package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valneren.commonlistpage.models.ServiceItem;
import com.valneren.commonlistpage.models.ServiceList;

import hk.gov.valneren.mobileapps.R;

import java.util.Arrays;
import java.util.List;

import app.common.Navigator;
import app.navigation.AppConfig;
import app.ui.ServiceItemAdapter;

/**
 * One tab of the home screen: the popular or all services of the downloaded configuration, shown
 * as a grid with column_size columns. A tap opens the landing of the item.
 */
public class ServicesMenuFragment extends BaseFragment {
    private static String LIST_TYPE_KEY = "LISTTYPE";
    public static String popularServicesType = "popular";
    public static String allServicesType = "all";

    private GridView gridView;
    private ServiceItemAdapter adapter;
    private List<ServiceItem> items;

    /**
     * The list type is kept in the arguments so a recreated tab shows the same list.
     */
    public static ServicesMenuFragment newInstance(String listType) {
        ServicesMenuFragment fragment = new ServicesMenuFragment();
        Bundle args = new Bundle();
        args.putString(LIST_TYPE_KEY, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadData();
        View view = inflater.inflate(R.layout.fragment_services_menu, container, false);

        // Any type other than the popular one shows all services.
        ServiceList serviceList = popularServicesType.equals(getArguments().getString(LIST_TYPE_KEY))
                ? AppConfig.popularServices : AppConfig.allServices;
        // Arrays.asList wraps the configuration's array without copying, so the adapter and the
        // click handler index the same items. A null array throws here.
        items = Arrays.asList(serviceList.getServiceList());

        gridView = (GridView) view.findViewById(R.id.service_grid);
        // The column count is taken as configured, with no default.
        gridView.setNumColumns(serviceList.getColumnSize());
        adapter = new ServiceItemAdapter(items, getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index into items, the list the adapter draws, so the tapped cell
                // and the opened item always agree.
                Navigator.goToServiceItem(getActivity(), items.get(position));
            }
        });
        return view;
    }
}
