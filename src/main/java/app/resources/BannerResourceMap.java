/*
 * Holds a static lookup from string keys to mipmap resource IDs, filled once when the class loads.
 * Callers look up by exact key. A key that is not listed returns null, so unboxing the result
 * straight to int would throw. The field is public and non-final, so any code can add, replace or
 * reassign entries at runtime.
 */
package app.resources;

import hk.gov.valneren.mobileapps.R;

import java.util.HashMap;
import java.util.Map;

public class BannerResourceMap {
    /**
     * Double-brace initialization creates an anonymous HashMap subclass. It holds no outer
     * instance because it sits in a static field initializer.
     */
    public static Map<String, Integer> bannerIds = new HashMap<String, Integer>() {{
        // Keys mostly equal the resource names they map to. Lookups are case-sensitive, and each
        // key's spelling must be matched exactly as written here.
        put("immd_cover_page", R.mipmap.immd_cover_page);
        // Language variants use a different suffix scheme in each group: _en/_tc/_sc here,
        // _english/_traditional/_simplified for the talent banners, and
        // _eng/_traditional/_simplified further down. No single key pattern covers every group.
        put("banner_iremindu_en", R.mipmap.banner_iremindu_en);
        put("banner_iremindu_tc", R.mipmap.banner_iremindu_tc);
        put("banner_iremindu_sc", R.mipmap.banner_iremindu_sc);
        put("banner_contactless_e_channel", R.mipmap.banner_contactless_e_channel);
        put("banner_passport_expired", R.mipmap.banner_passport_expired);
        put("banner_nat_security_education_day", R.mipmap.banner_nat_security_education_day);
        put("banner_talent_english", R.mipmap.banner_talent_english);
        put("banner_talent_traditional", R.mipmap.banner_talent_traditional);
        put("banner_talent_simplified", R.mipmap.banner_talent_simplified);
        put("banner_ebirth_reg", R.mipmap.banner_ebirth_reg);
        put("banner_travel_documents_eng", R.mipmap.banner_travel_documents_eng);
        put("banner_travel_documents_traditional", R.mipmap.banner_travel_documents_traditional);
        put("banner_travel_documents_simplified", R.mipmap.banner_travel_documents_simplified);
        put("banner_land_boundary_warting_time_eng", R.mipmap.banner_land_boundary_warting_time_eng);
        put("banner_land_boundary_warting_time_traditional", R.mipmap.banner_land_boundary_warting_time_traditional);
        put("banner_land_boundary_warting_time_simplified", R.mipmap.banner_land_boundary_warting_time_simplified);
        put("banner_online_services_fdh_eng", R.mipmap.banner_online_services_fdh_eng);
        put("banner_online_services_fdh_traditional", R.mipmap.banner_online_services_fdh_traditional);
        put("banner_online_services_fdh_simplified", R.mipmap.banner_online_services_fdh_simplified);
        put("banner_one_eight_six_eight_call", R.mipmap.banner_one_eight_six_eight_call);
        put("banner_hq_v1", R.mipmap.banner_hq_v1);
        put("banner_td_application_status", R.mipmap.banner_td_application_status);
        // Here the key has uppercase letters while the resource name is lowercase. "banner_isitd2"
        // would miss, and only "banner_ISITD2" finds the entry.
        put("banner_ISITD2", R.mipmap.banner_isitd2);
        put("identity_card", R.mipmap.identity_card);
        put("contactless_e_channel", R.mipmap.contactless_e_channel);
        put("bdm_pop_service", R.mipmap.bdm_pop_service);
        put("visa_permit", R.mipmap.visa_permit);
        put("travel_assistance", R.mipmap.travel_assistance);
        put("travel_documents", R.mipmap.travel_documents);
        put("par_service", R.mipmap.par_service);
        put("appointment", R.mipmap.appointment);
        put("online_application", R.mipmap.online_application);
        put("info_about_esubmission", R.mipmap.info_about_esubmission);
        put("land_boundary_waiting_time", R.mipmap.land_boundary_waiting_time);
        put("queuing_status_enquiry", R.mipmap.queuing_status_enquiry);
        put("e_visa", R.mipmap.e_visa);
        put("submissions_of_documents", R.mipmap.submissions_of_documents);
        put("iremindu_services", R.mipmap.iremindu_services);
        put("other_online_services", R.mipmap.other_online_services);
        // These entries share one key namespace with the ones above, so a new key must not reuse
        // an existing one, or put overwrites the earlier value.
        put("home_menu", R.mipmap.home_menu);
        put("notification_menu", R.mipmap.notification_menu);
        put("information_menu", R.mipmap.information_menu);
        put("contact_menu", R.mipmap.contact_menu);
        put("settings_menu", R.mipmap.settings_menu);
        // Second variants are marked with _2 here but with a bare 2 on queuing_status_enquiry2
        // below, so each must be looked up exactly.
        put("online_application_2", R.mipmap.online_application_2);
        put("appointment_2", R.mipmap.appointment_2);
        put("hksar_passport", R.mipmap.hksar_passport);
        put("application_for_travel_documents", R.mipmap.application_for_travel_documents);
        put("application_for_hk_smart_identity_card", R.mipmap.application_for_hk_smart_identity_card);
        put("access_to_information_of_immd", R.mipmap.access_to_information_of_immd);
        put("online_payment", R.mipmap.online_payment);
        put("application_status_enquiry", R.mipmap.application_status_enquiry);
        put("download_e_visa", R.mipmap.download_e_visa);
        put("queuing_status_enquiry2", R.mipmap.queuing_status_enquiry2);
        put("submissions_of_documents_2", R.mipmap.submissions_of_documents_2);
        put("icon_iremindu", R.mipmap.icon_iremindu);
        put("online_services", R.mipmap.online_services);
        put("other_ic_1868_hotline", R.mipmap.other_ic_1868_hotline);
        put("esubmission", R.mipmap.esubmission);
        put("icon_cpwt_bus", R.mipmap.icon_cpwt_bus);
        put("icon_bus_and_shuttle", R.mipmap.icon_bus_and_shuttle);
        put("othe_ic_office_addr_hour", R.mipmap.othe_ic_office_addr_hour);
        put("other_ic_faq", R.mipmap.other_ic_faq);
        put("other_ic_immd_homepage", R.mipmap.other_ic_immd_homepage);
        put("other_ic_message_from_us", R.mipmap.other_ic_message_from_us);
        put("other_ic_press_release", R.mipmap.other_ic_press_release);
        put("other_ic_visa_info", R.mipmap.other_ic_visa_info);
        put("other_ic_youtube", R.mipmap.other_ic_youtube);
        put("appointment_booking_for_crp", R.mipmap.appointment_booking_for_crp);
        put("enquiry_other_apply_status", R.mipmap.enquiry_other_apply_status);
        put("follow_us", R.mipmap.follow_us);
        put("ig", R.mipmap.ig);
        put("wechat", R.mipmap.wechat);
        put("weibo", R.mipmap.weibo);
        put("xiaohongshu", R.mipmap.xiaohongshu);
        put("youtube", R.mipmap.youtube);
    }};
}
