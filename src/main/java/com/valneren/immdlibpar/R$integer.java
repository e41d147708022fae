/*
 * Holds integer-resource identifier constants, one public static final int per entry, in the shape
 * of an Android R.integer class. Every value here begins 0x7f0a, and the class only supplies
 * numbers for other code to look up.
 */
package com.valneren.immdlibpar;

public final class R$integer {
  public static final int abc_config_activityDefaultDur=0x7f0a0004;

  public static final int abc_config_activityShortDur=0x7f0a0005;

  public static final int app_bar_elevation_anim_duration=0x7f0a0006;

  public static final int bottom_sheet_slide_duration=0x7f0a0007;

  public static final int cancel_button_image_alpha=0x7f0a000a;

  public static final int config_tooltipAnimTime=0x7f0a000c;

  public static final int design_snackbar_text_max_lines=0x7f0a0011;

  public static final int design_tab_indicator_anim_duration_ms=0x7f0a0012;

  public static final int hide_password_duration=0x7f0a0014;

  public static final int mtrl_btn_anim_delay_ms=0x7f0a0018;

  public static final int mtrl_btn_anim_duration_ms=0x7f0a0019;

  public static final int mtrl_chip_anim_duration=0x7f0a001f;

  public static final int mtrl_tab_indicator_anim_duration_ms=0x7f0a0020;

  /**
   * The par_ fields hold identifiers, not the timeout, retry count or sleep time their names
   * mention. Read directly as a duration, 0x7f0a0021 would be 2131361825, so the real setting must
   * be fetched through the identifier.
   */
  public static final int par_NETWORK_TIMEOUT_VALUE=0x7f0a0021;

  public static final int par_RETRY_GET_JSON_MAX_TIMES=0x7f0a0022;

  public static final int par_RETRY_GET_JSON_SLEEP_TIME=0x7f0a0023;

  public static final int par_START_LOGO_PAGE_SLEEP_TIME=0x7f0a0024;

  public static final int show_password_duration=0x7f0a0025;

  public static final int status_bar_notification_info_maxnum=0x7f0a0026;

  private R$integer() {
  }
}
