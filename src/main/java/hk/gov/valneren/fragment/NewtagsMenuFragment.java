/*
 * Shows a four-entry menu for a tags feature and routes each tap either to TagEnquiryActivity or
 * to a fragment built by the EntryPoint library. onCreateView calls prepareContent to refill the
 * inherited services list. It binds that list through an inline ServiceListAdapter styled by the
 * saved language and font size, and attaches a click switch keyed by list position. The three show
 * methods share one pattern. Each asks EntryPoint for a fragment aimed at R.id.fragment_container,
 * passing this class's name and the push token read when the fragment was constructed, and hands
 * it to a transaction under its own name.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welsanor.deltapathmobilesdk.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlabex.tags.EntryPoint;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.TagEnquiryActivity;

import mobile.app.common.adapter.ServiceListAdapter;
import mobile.app.common.core.AppConstants;
import mobile.app.common.core.AppHelper;
import mobile.app.common.util.CommonUtils;

public class NewtagsMenuFragment extends AppointmentFragment {

    /**
     * Read once at field initialization, so the same token is passed to all three EntryPoint
     * fragments for the life of this instance.
     */
    String pushToken = FirebaseInstanceId.getInstance().d();
    /**
     * Class.toString yields the class name prefixed with "class ", and that full string is what
     * EntryPoint receives.
     */
    String className = NewtagsMenuFragment.class.toString();

    private LayoutInflater layoutInflater;

    /**
     * Separate from the inherited list reference. Only this field is looked up, given the adapter
     * and wired to the click listener here.
     */
    protected ListView listView2;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the adapter is built because the adapter reads the services list by
        // position.
        prepareContent();

        this.appHelper = new AppHelper(Y());
        this.layoutInflater = LayoutInflater.from(Y());
        View view = inflater.inflate(2131492979, container, false);
        this.listView2 = (ListView) view.findViewById(R.id.list);
        this.adapter = new ServiceListAdapter(this.services, Y()) {

            @Override
            public View getView(int position, View view, ViewGroup group) {

                NewtagsViewHolder vh = null;
                if (view == null) {
                    vh = new NewtagsViewHolder();
                    final String language = CommonUtils.getSettings(Y()).getLanguage();
                    final String fontSize = CommonUtils.getSettings(Y()).getFontSize();
                    // The layout is chosen only when a row is first created. English uses either
                    // the small-font layout or the other-size layout, and every other language
                    // uses one shared layout.
                    if (language.equals(AppConstants.LANGUAGE_EN)) {
                        if (fontSize.equals(AppConstants.FONT_SIZE_SMALL)) {
                            view = layoutInflater.inflate(2131493128, null);
                        } else {
                            view = layoutInflater.inflate(2131493127, null);
                        }

                    } else {
                        view = layoutInflater.inflate(2131493126, null);
                    }
                    vh.titleView = (TextView) view.findViewById(R.id.title);
                    vh.iconView = (ImageView) view.findViewById(R.id.icon);
                    view.setTag(vh);
                } else {
                    vh = (NewtagsViewHolder) view.getTag();
                }

                Service service = services.get(position);
                vh.titleView.setText(service.getTitle());
                vh.iconView.setImageResource(service.getIconId());

                // Font-size styling is reapplied on each bind. A size matching none of the three
                // constants leaves the current appearance unchanged.
                final String fontSize = CommonUtils.getSettings(Y()).getFontSize();
                if (fontSize.equals(AppConstants.FONT_SIZE_SMALL)) {
                    vh.titleView.setTextAppearance(Y(), 2131886324);
                } else if (fontSize.equals(AppConstants.FONT_SIZE_MEDIUM)) {
                    vh.titleView.setTextAppearance(Y(), 2131886344);
                } else if (fontSize.equals(AppConstants.FONT_SIZE_LARGE)) {
                    vh.titleView.setTextAppearance(Y(), 2131886402);
                }

                final String adjustLanguage = CommonUtils.getSettings(Y()).getLanguage();
                // The second entry gets an extra English-only style. It overrides the font-size
                // appearance set just above, so this check must stay after that block.
                if (position == 1) {
                    if (adjustLanguage.equals(AppConstants.LANGUAGE_EN)) {
                        vh.titleView.setTextAppearance(Y(), 2131886398);
                    }
                }

                return view;
            }
        };
        this.listView2.setAdapter(adapter);
        this.listView2.setVerticalScrollBarEnabled(false);
        // The footer adds a fifth position, and tapping it falls to the default branch and does
        // nothing.
        this.listView2.addFooterView(new ViewStub(f0()));
        this.listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Cases follow prepareContent's insertion order, so the four entries added there
                // must keep the same order as cases 0 to 3.
                switch (position) {
                    case 0:

                        Intent intent = new Intent(Y(), TagEnquiryActivity.class);
                        l2(intent);

                        break;
                    case 1:

                        showNewtags1();

                        break;

                    case 2:

                        showNewtags2();

                        break;

                    case 3:

                        showNewtags3();

                        break;

                    default:
                        break;
                }
            }
        });

        return view;
    }


    @Override
    protected void prepareContent() {
        super.prepareContent();
        // Clearing before adding keeps repeated onCreateView calls at exactly four entries. A null
        // list is left untouched.
        if (this.services != null) {
            this.services.clear();
            Service service = new Service();
            service.setIconId(2131624109);
            service.setTitle(Y().getString(2131822886));
            this.services.add(service);

            service = new Service();
            service.setIconId(2131624109);
            service.setTitle(Y().getString(2131822887));
            this.services.add(service);

            service = new Service();
            service.setIconId(2131624109);
            service.setTitle(Y().getString(2131822888));
            this.services.add(service);

            service = new Service();
            service.setIconId(2131624109);
            service.setTitle(Y().getString(2131822889));
            this.services.add(service);
        }
    }



    class NewtagsViewHolder {
        TextView titleView;
        ImageView iconView;
    }


    /**
     * Builds the QR scan fragment for fragment_container and hands it to a transaction under the
     * name "Newtags1". showNewtags2 and showNewtags3 differ only in the EntryPoint factory and the
     * name.
     */
    public void showNewtags1() {
        Fragment fragment = EntryPoint.newIduQrScanFragment(R.id.fragment_container, className, pushToken);
        FragmentTransaction transaction = s0().i();
        transaction.r(R.id.fragment_container, fragment, null)
                .g("Newtags1")
                .i();
    }

    public void showNewtags2() {
        Fragment fragment = EntryPoint.newTagInfoListFragment(R.id.fragment_container, className, pushToken);
        FragmentTransaction transaction = s0().i();
        transaction.r(R.id.fragment_container, fragment, null)
                .g("Newtags2")
                .i();
    }

    public void showNewtags3() {
        Fragment fragment = EntryPoint.newSmsRegScanFragment(R.id.fragment_container, className, pushToken);
        FragmentTransaction transaction = s0().i();
        transaction.r(R.id.fragment_container, fragment, null)
                .g("Newtags3")
                .i();
    }
}
