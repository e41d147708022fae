/*
 * Shows a ten-row list of foreign domestic helper services, and each row opens a web page.
 * prepareContent refills the inherited services list. b1 then builds the list view with an inline
 * adapter, which picks a row layout by language and font size and restyles each title. The click
 * listener maps each row position to one of the static page addresses. Each address holds an
 * @LANG@ token that AppUtils.getLocalizedUrl fills in before an ACTION_VIEW intent is built.
 * prepareContent must run before the adapter is created, because the adapter reads the same
 * services list.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Service;

import mobile.app.base.adapter.ServiceAdapter;
import mobile.app.base.config.AppConstants;
import mobile.app.base.config.AppHelper;
import mobile.app.base.util.AppUtils;

public class ForeignDomesticHelpersFragment extends AppointmentFragment {

    private static String changeOfEmployerUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhchangeofemployer.htm";
    private static String visitorUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhvisitor.htm";
    private static String appStatusEnquiryUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";
    private static String submitSupplementDocUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm";
    private static String bookExtensionStayUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/bookextensionstay.htm";
    private static String terminateHelperUrl = "https://www.gov.hk/@LANG@/residents/employment/recruitment/terminateforeignhelper.htm";
    private static String contractRenewalUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcontractrenewal.htm";
    private static String completeContractUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcompletecontract.htm";
    private static String deferHomeLeaveUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhdeferhomeleave.htm";
    private static String newFdhEntryVisaUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/entryvisafornewfdh.htm";

    /**
     * This inflater comes from Y() and is kept so the adapter's anonymous getView can inflate row
     * layouts. It is a separate object from the inflater parameter of b1.
     */
    private LayoutInflater inflater;

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fills services first, so the adapter built below has the ten rows from its first layout
        // pass.
        prepareContent();

        appHelper = new AppHelper(Y());
        this.inflater = LayoutInflater.from(Y());
        // The root layout must contain the list view looked up next. If it does not, findViewById
        // returns null and the setAdapter call below throws a NullPointerException.
        View rootView = inflater.inflate(2131492979, container, false);

        this.listView = (ListView) rootView.findViewById(2131296934);
        // This anonymous adapter overrides getView with the view-holder pattern. A recycled row
        // reuses the holder stored in its tag. A new row is inflated, and its holder is stored as
        // the tag.
        this.adapter = new ServiceAdapter(this.services, Y()) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                ForeignDomesticHelpersFragment.ServiceViewHolder viewHolder;
                // A recycled row keeps the layout it was first inflated with, because language and
                // font size are read here only when a row is new.
                if (convertView != null) {
                    viewHolder = (ForeignDomesticHelpersFragment.ServiceViewHolder) convertView.getTag();
                } else {

                    viewHolder = new ForeignDomesticHelpersFragment.ServiceViewHolder();

                    String lang = AppUtils
                            .getSettings(Y()).getLanguage();
                    String fontSize = AppUtils
                            .getSettings(Y()).getFontSize();
                    // Picks the row layout. Traditional Chinese with the small font gets one
                    // layout, and Traditional Chinese with any other font size gets a second.
                    // Every other language gets a third, whatever the font size.
                    if (lang.equals(AppConstants.LANGUAGE_TRADITIONAL_CHINESE)) {
                        if (fontSize.equals(AppConstants.FONT_SIZE_SMALL)) {
                            convertView = ForeignDomesticHelpersFragment.this.inflater.inflate(
                                    2131493128, null);
                        } else {
                            convertView = ForeignDomesticHelpersFragment.this.inflater.inflate(
                                    2131493127, null);
                        }

                    } else {
                        convertView = ForeignDomesticHelpersFragment.this.inflater.inflate(2131493126,
                                null);

                    }

                    viewHolder.titleView = (TextView) convertView
                            .findViewById(R.id.title);
                    viewHolder.iconView = (ImageView) convertView
                            .findViewById(2131296615);
                    convertView.setTag(viewHolder);
                }

                // Row data is looked up in services by position, so the list must not shrink
                // between the adapter's count and this lookup.
                Service service = ForeignDomesticHelpersFragment.this.services.get(position);

                viewHolder.titleView.setText(service.getTitle());
                viewHolder.iconView.setImageResource(service.getIconId());

                String fontSize = AppUtils
                        .getSettings(Y()).getFontSize();
                // The text style follows the font-size setting. A value other than small, medium
                // or large applies no style, so the row keeps whatever style it had, which on a
                // recycled row comes from its previous use.
                if (fontSize.equals(AppConstants.FONT_SIZE_SMALL)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886324);
                } else if (fontSize.equals(AppConstants.FONT_SIZE_MEDIUM)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886344);
                } else if (fontSize.equals(AppConstants.FONT_SIZE_LARGE)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886402);
                }

                // For Traditional Chinese, rows 2, 3 and 9 get one more style after the size
                // style, and it replaces the size style. For example, position 3 with the large
                // font ends with this last style, not the large one. Other rows and languages keep
                // their size style.
                String lang = AppUtils
                        .getSettings(Y()).getLanguage();
                if (position == 2 && lang.equals(AppConstants.LANGUAGE_TRADITIONAL_CHINESE)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886398);
                }
                if (position == 3 && lang.equals(AppConstants.LANGUAGE_TRADITIONAL_CHINESE)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886398);
                }
                if (position == 9 && lang.equals(AppConstants.LANGUAGE_TRADITIONAL_CHINESE)) {
                    viewHolder.titleView.setTextAppearance(Y(),
                            2131886398);
                }

                return convertView;
            }
        };

        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(false);

        // The empty ViewStub footer adds one row after the ten services. Its click position is 10,
        // which falls to the default branch and does nothing.
        ViewStub footer = new ViewStub(f0());
        this.listView.addFooterView(footer);

        // Each case resolves its page address for the current language through getLocalizedUrl
        // with f0(), wraps it in an ACTION_VIEW intent and passes the intent to l2. Position 0
        // opens newFdhEntryVisaUrl and position 9 opens terminateHelperUrl; the cases between map
        // each position to its own address.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0: {
                        String url = AppUtils.getLocalizedUrl(newFdhEntryVisaUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 1: {
                        String url = AppUtils.getLocalizedUrl(contractRenewalUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 2: {
                        String url = AppUtils.getLocalizedUrl(completeContractUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 3: {
                        String url = AppUtils.getLocalizedUrl(deferHomeLeaveUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 4: {
                        String url = AppUtils.getLocalizedUrl(changeOfEmployerUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 5: {
                        String url = AppUtils.getLocalizedUrl(visitorUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 6: {
                        String url = AppUtils.getLocalizedUrl(appStatusEnquiryUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 7: {
                        String url = AppUtils.getLocalizedUrl(submitSupplementDocUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 8: {
                        String url = AppUtils.getLocalizedUrl(bookExtensionStayUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    case 9: {
                        String url = AppUtils.getLocalizedUrl(terminateHelperUrl, f0());

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        l2(intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        return rootView;
    }


    /**
     * Holds one row's title and icon views so getView avoids repeated findViewById calls on
     * recycled rows. The holder is stored as the row view's tag.
     */
    class ServiceViewHolder {
        TextView titleView;
        ImageView iconView;
    }


    /**
     * Runs the parent preparation first. Then, only if the inherited services list exists, it
     * clears the list and adds ten entries, each with an icon resource and a title loaded through
     * Y(). Clearing first stops repeated calls from duplicating rows. The order of the adds is the
     * row order that the click switch and the styling for positions 2, 3 and 9 depend on.
     */
    @Override
        protected void prepareContent() {
            super.prepareContent();

            if (this.services != null) {
                this.services.clear();

                Service serviceChangeOfEmployer = new Service();
                serviceChangeOfEmployer.setIconId(2131624058);
                serviceChangeOfEmployer.setTitle(Y()
                        .getString(2131821213));
                this.services.add(serviceChangeOfEmployer);

                Service serviceVisitor = new Service();
                serviceVisitor.setIconId(2131624058);
                serviceVisitor.setTitle(Y()
                        .getString(2131820704));
                this.services.add(serviceVisitor);

                Service serviceVisa = new Service();
                serviceVisa.setIconId(2131624058);
                serviceVisa.setTitle(Y()
                        .getString(2131820698));
                this.services.add(serviceVisa);

                Service serviceStudent = new Service();
                serviceStudent.setIconId(2131624058);
                serviceStudent.setTitle(Y()
                        .getString(2131821194));
                this.services.add(serviceStudent);

                Service serviceJob = new Service();
                serviceJob.setIconId(2131624058);
                serviceJob.setTitle(Y()
                        .getString(2131820686));
                this.services.add(serviceJob);

                Service serviceSLP = new Service();
                serviceSLP.setIconId(2131624058);
                serviceSLP.setTitle(Y()
                        .getString(2131821339));
                this.services.add(serviceSLP);

                Service servicePromoter = new Service();
                servicePromoter.setIconId(2131623945);
                servicePromoter.setTitle(Y()
                        .getString(2131821204));
                this.services.add(servicePromoter);

                Service servicePolicyJob = new Service();
                servicePolicyJob.setIconId(2131624117);
                servicePolicyJob.setTitle(Y()
                        .getString(2131822883));
                this.services.add(servicePolicyJob);

                Service serviceVisitPass = new Service();
                serviceVisitPass.setIconId(2131623949);
                serviceVisitPass.setTitle(Y()
                        .getString(2131820673));
                this.services.add(serviceVisitPass);

                Service serviceOther = new Service();
                serviceOther.setIconId(2131623949);
                serviceOther.setTitle(Y()
                        .getString(2131822893));
                this.services.add(serviceOther);
            }
        }
    }
