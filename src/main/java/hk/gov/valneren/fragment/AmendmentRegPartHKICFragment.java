package hk.gov.valneren.fragment;

/**
 * Amendment of Registered Particulars on HKIC Fragment.
 */
public class AmendmentRegPartHKICFragment extends EServicesFragment {

}
