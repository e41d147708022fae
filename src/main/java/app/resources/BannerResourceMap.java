package app.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps banner and icon names to raw resource ids.
 */
public class BannerResourceMap {
    /**
     * Lookups must use the exact key spelling, including the variants with "warting" and "othe_".
     */
    public static Map<String, Integer> bannerIds = new HashMap<String, Integer>() {{
        put("immd_cover_page", 2131624038);
        put("banner_iremindu_en", 2131623973);
        put("banner_iremindu_tc", 2131623975);
        put("banner_iremindu_sc", 2131623974);
        put("banner_contactless_e_channel", 2131623960);
        put("banner_passport_expired", 2131623985);
        put("banner_nat_security_education_day", 2131623980);
        put("banner_talent_english", 2131623986);
        put("banner_talent_traditional", 2131623988);
        put("banner_talent_simplified", 2131623987);
        put("banner_ebirth_reg", 2131623964);
        put("banner_travel_documents_eng", 2131623990);
        put("banner_travel_documents_traditional", 2131623992);
        put("banner_travel_documents_simplified", 2131623991);
        put("banner_land_boundary_warting_time_eng", 2131623977);
        put("banner_land_boundary_warting_time_traditional", 2131623979);
        put("banner_land_boundary_warting_time_simplified", 2131623978);
        put("banner_online_services_fdh_eng", 2131623982);
        put("banner_online_services_fdh_traditional", 2131623984);
        put("banner_online_services_fdh_simplified", 2131623983);
        put("banner_one_eight_six_eight_call", 2131623981);
        put("banner_hq_v1", 2131623969);
        put("banner_td_application_status", 2131623989);
        put("banner_ISITD2", 2131623976);
        put("identity_card", 2131624034);
        put("contactless_e_channel", 2131624006);
        put("bdm_pop_service", 2131623993);
        put("visa_permit", 2131624126);
        put("travel_assistance", 2131624123);
        put("travel_documents", 2131624124);
        put("par_service", 2131624107);
        put("appointment", 2131623948);
        put("online_application", 2131624061);
        put("info_about_esubmission", 2131624040);
        put("land_boundary_waiting_time", 2131624045);
        put("queuing_status_enquiry", 2131624113);
        put("e_visa", 2131624008);
        put("submissions_of_documents", 2131624121);
        put("iremindu_services", 2131624044);
        put("other_online_services", 2131624104);
        put("home_menu", 2131624021);
        put("notification_menu", 2131624060);
        put("information_menu", 2131624043);
        put("contact_menu", 2131624005);
        put("settings_menu", 2131624119);
        put("online_application_2", 2131624062);
        put("appointment_2", 2131623949);
        put("hksar_passport", 2131624019);
        put("application_for_travel_documents", 2131623944);
        put("application_for_hk_smart_identity_card", 2131623943);
        put("access_to_information_of_immd", 2131623936);
        put("online_payment", 2131624063);
        put("application_status_enquiry", 2131623945);
        put("download_e_visa", 2131624007);
        put("queuing_status_enquiry2", 2131624114);
        put("submissions_of_documents_2", 2131624122);
        put("icon_iremindu", 2131624031);
        put("online_services", 2131624064);
        put("other_ic_1868_hotline", 2131624095);
        put("esubmission", 2131624012);
        put("icon_cpwt_bus", 2131624030);
        put("icon_bus_and_shuttle", 2131624029);
        put("othe_ic_office_addr_hour", 2131624067);
        put("other_ic_faq", 2131624097);
        put("other_ic_immd_homepage", 2131624098);
        put("other_ic_message_from_us", 2131624100);
        put("other_ic_press_release", 2131624101);
        put("other_ic_visa_info", 2131624102);
        put("other_ic_youtube", 2131624103);
        put("appointment_booking_for_crp", 2131623950);
        put("enquiry_other_apply_status", 2131624011);
        put("follow_us", 2131624014);
        put("ig", 2131624037);
        put("wechat", 2131624127);
        put("weibo", 2131624129);
        put("xiaohongshu", 2131624130);
        put("youtube", 2131624131);
    }};
}
