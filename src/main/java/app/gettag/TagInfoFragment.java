/*
 * Shows the details of one tag passed in as JSON under the argument TargetDisplayTag. onCreateView
 * parses that JSON into an ApiClient.TagInfo and fills six text views. It picks the location and
 * service text by the region stored in TagSettings. It also wires a button that opens
 * TagStatusFragment with the tag's URL.
 */
package app.gettag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.R;

import app.newtags.TagStatusFragment;

public class TagInfoFragment extends TitledFragment {

    public TagInfoFragment() {
        super(R.string.newtag_mtag_tag_info_title);
    }

    @Override
    public void attachContext() {
        super.attachContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.attachContext();
        final TagSettings tagSettings = TagSettings.load(getContext());

        View rootView = inflater.inflate(R.layout.newtag_mtag_info, container, false);
        // Read outside the try, so the fragment must have arguments set before its view is
        // created.
        final String tagInfoJson = getArguments().getString("TargetDisplayTag");

        try {

            final ApiClient.TagInfo tagInfo = ApiClient.parseJson(tagInfoJson, ApiClient.TagInfo.class);

            Button btnGetTagStatus = (Button) rootView.findViewById(R.id.newtag_tagInfo_getTagStatus_button);
            TextView tvTagNo = (TextView) rootView.findViewById(R.id.newtag_mtag_tag_display_tv);
            TextView tvServiceAppType = (TextView) rootView.findViewById(R.id.newtag_mtag_app_type_tv);
            TextView tvIssueCode = (TextView) rootView.findViewById(R.id.newtag_mtag_app_refno_tv);
            TextView tvIssueDate = (TextView) rootView.findViewById(R.id.newtag_mtag_date_tv);
            TextView tvIssueTime = (TextView) rootView.findViewById(R.id.newtag_mtag_issue_time_tv);
            TextView tvLocation = (TextView) rootView.findViewById(R.id.newtag_mtag_tag_location_tv);

            tvTagNo.setText(tagInfo.getTagNo());
            // The stored language setting decides which language version of the location and
            // service descriptions is shown.
            AppConfig.Language showLang = tagSettings.getRegion();
            tvLocation.setText(tagInfo.getLocationDesc(showLang));
            tvServiceAppType.setText(tagInfo.getServiceDesc( showLang ));
            tvIssueCode.setText(tagInfo.getArn());
            tvIssueDate.setText(tagInfo.getIssueDate());
            tvIssueTime.setText(tagInfo.getIssueTime());

            btnGetTagStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's URL is passed to TagStatusFragment under the key tagstatusurl.
                    Bundle args = new Bundle();
                    args.putString("tagstatusurl", tagInfo.getUrl());
                    showFragment(new TagStatusFragment(), args);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
