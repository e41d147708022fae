/*
 * Shows a choice screen of three images whose pictures follow the language setting; two of the
 * images start appointment fragments. b1 first sets the pictures by language. It then wires the
 * first image to the ROP appointment fragment and, if the layout contains it, the second image to
 * the SIDCC group 2 appointment fragment. Each of these clicks hands the new fragment to the call
 * chain on Y() and logs an event.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mobile.app.base.config.AppConstants;
import mobile.app.base.config.AppHelper;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.EventLogger;

public class IdentityCardChoiceFragment extends BaseFragment {

    private View firstChoiceView;
    private View secondChoiceView;

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appHelper = new AppHelper(Y());
        String lang = AppUtils.getSettings(f0())
                .getLanguage();

        View rootView = inflater.inflate(2131492966, container, false);

        // Each language branch sets the same three image views. A language other than these three
        // leaves the layout's own pictures in place.
        if(lang.equals(AppConstants.LANGUAGE_TRADITIONAL_CHINESE)){
            ((ImageView)rootView.findViewById(2131296663)).setImageResource(2131623996);
            ((ImageView)rootView.findViewById(2131296943)).setImageResource(2131624051);
            ((ImageView)rootView.findViewById(2131296881)).setImageResource(2131624104);
        } else if(lang.equals(AppConstants.LANGUAGE_SIMPLIFIED_CHINESE)){
            ((ImageView)rootView.findViewById(2131296663)).setImageResource(2131623998);
            ((ImageView)rootView.findViewById(2131296943)).setImageResource(2131624053);
            ((ImageView)rootView.findViewById(2131296881)).setImageResource(2131624106);
        } else if(lang.equals(AppConstants.LANGUAGE_ENGLISH)){
            ((ImageView)rootView.findViewById(2131296663)).setImageResource(2131623997);
            ((ImageView)rootView.findViewById(2131296943)).setImageResource(2131624052);
            ((ImageView)rootView.findViewById(2131296881)).setImageResource(2131624105);
        }

        // The first choice view is used without a null check, so the layout must contain it. The
        // third image view gets only a picture here, with no listener.
        firstChoiceView = rootView.findViewById(2131296663);
        firstChoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ROPAppointmentFragment rOPAppointmentFragment = ROPAppointmentFragment.newInstance(AppConstants.APP_ID_ROP_APPOINTMENT);
                Y().q().i().q(2131296765, rOPAppointmentFragment).g(ROPAppointmentFragment.class.toString()).i();

                EventLogger.log(AppConstants.EVENT_ROP_APPOINTMENT);
            }
        });

        secondChoiceView = rootView.findViewById(2131296943);

        // The null check lets a layout without this view inflate without a crash. In that case the
        // second choice is simply not clickable.
        if (secondChoiceView != null) {
            secondChoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SIDCCGroup2AppointmentFragment identityCardServiceGroupAppointmentFragment = SIDCCGroup2AppointmentFragment.newInstance(AppConstants.APP_ID_SIDCC_GROUP2_APPOINTMENT);
                    Y().q().i().q(2131296765, identityCardServiceGroupAppointmentFragment).g(SIDCCGroup2AppointmentFragment.class.toString()).i();

                    EventLogger.log(AppConstants.EVENT_SIDCC_GROUP2_APPOINTMENT);
                }
            });
        }

        return rootView;
    }
}
