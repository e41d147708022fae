/*
 * Subclass of EServicesFragment that adds nothing beyond an explicit empty public no-argument
 * constructor.
 */
package hk.gov.valneren.fragment;

public class CRPApplicationServiceFragment extends EServicesFragment {

    public CRPApplicationServiceFragment() {

    }
}
