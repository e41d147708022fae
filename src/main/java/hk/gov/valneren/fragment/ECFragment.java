/*
 * Adds no members, so it behaves exactly like EServicesFragment.
 */
package hk.gov.valneren.fragment;

public class ECFragment extends EServicesFragment {


}
