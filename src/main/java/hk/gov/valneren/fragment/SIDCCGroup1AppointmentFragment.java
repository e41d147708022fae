/*
 * Declares an EServicesFragment subclass that adds no members of its own.
 */
package hk.gov.valneren.fragment;

public class SIDCCGroup1AppointmentFragment extends EServicesFragment {
}
