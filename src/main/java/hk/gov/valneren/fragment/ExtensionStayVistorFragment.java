package hk.gov.valneren.fragment;

/**
 * Uses the inherited web view behaviour unchanged.
 */
public class ExtensionStayVistorFragment extends EServicesFragment {

}
