package com.allevia.common;

public final class R {
  public static final class anim {
    public static final int act_bottom_in = 0x7f01000e;

    public static final int act_bottom_out = 0x7f01000f;

    public static final int act_fade_in = 0x7f010010;

    public static final int act_fade_out = 0x7f010011;

    public static final int act_no_anim = 0x7f010012;

    public static final int act_scale_in = 0x7f010013;

    public static final int act_scale_out = 0x7f010014;

    public static final int act_translate_in = 0x7f010015;

    public static final int act_translate_out = 0x7f010016;

    public static final int bottom_to_center = 0x7f01001b;

    public static final int center_to_bottom = 0x7f01001c;
  }

  public static final class attr {
    public static final int font = 0x7f0300ff;

    public static final int fontProviderAuthority = 0x7f030101;

    public static final int fontProviderCerts = 0x7f030102;

    public static final int fontProviderFetchStrategy = 0x7f030103;

    public static final int fontProviderFetchTimeout = 0x7f030104;

    public static final int fontProviderPackage = 0x7f030105;

    public static final int fontProviderQuery = 0x7f030106;

    public static final int fontStyle = 0x7f030107;

    public static final int fontWeight = 0x7f030109;
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;
  }

  public static final class color {
    public static final int bg_color = 0x7f050022;

    public static final int notification_action_color_filter = 0x7f0500ec;

    public static final int notification_icon_bg_color = 0x7f0500ed;

    public static final int ripple_material_light = 0x7f050107;

    public static final int secondary_text_default_material_light = 0x7f050109;

    public static final int transparent = 0x7f050129;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060052;

    public static final int compat_button_inset_vertical_material = 0x7f060053;

    public static final int compat_button_padding_horizontal_material = 0x7f060054;

    public static final int compat_button_padding_vertical_material = 0x7f060055;

    public static final int compat_control_corner_material = 0x7f060056;

    public static final int notification_action_icon_size = 0x7f06020a;

    public static final int notification_action_text_size = 0x7f06020b;

    public static final int notification_big_circle_margin = 0x7f06020c;

    public static final int notification_content_margin_start = 0x7f06020d;

    public static final int notification_large_icon_height = 0x7f06020e;

    public static final int notification_large_icon_width = 0x7f06020f;

    public static final int notification_main_column_padding_top = 0x7f060210;

    public static final int notification_media_narrow_margin = 0x7f060211;

    public static final int notification_right_icon_size = 0x7f060212;

    public static final int notification_right_side_padding_top = 0x7f060213;

    public static final int notification_small_icon_background_padding = 0x7f060214;

    public static final int notification_small_icon_size_as_large = 0x7f060215;

    public static final int notification_subtext_size = 0x7f060216;

    public static final int notification_top_pad = 0x7f060217;

    public static final int notification_top_pad_large_text = 0x7f060218;
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0701fe;

    public static final int notification_bg = 0x7f0701ff;

    public static final int notification_bg_low = 0x7f070200;

    public static final int notification_bg_low_normal = 0x7f070201;

    public static final int notification_bg_low_pressed = 0x7f070202;

    public static final int notification_bg_normal = 0x7f070203;

    public static final int notification_bg_normal_pressed = 0x7f070204;

    public static final int notification_icon_background = 0x7f070205;

    public static final int notification_template_icon_bg = 0x7f070206;

    public static final int notification_template_icon_low_bg = 0x7f070207;

    public static final int notification_tile_bg = 0x7f070208;

    public static final int notify_panel_notification_icon_bg = 0x7f070209;
  }

  public static final class id {
    public static final int action_container = 0x7f08002c;

    public static final int action_divider = 0x7f08002e;

    public static final int action_image = 0x7f08002f;

    public static final int action_text = 0x7f080035;

    public static final int actions = 0x7f080037;

    public static final int async = 0x7f080057;

    public static final int blocking = 0x7f080079;

    public static final int chronometer = 0x7f0800b6;

    public static final int dataBinding = 0x7f080101;

    public static final int forever = 0x7f080185;

    public static final int icon = 0x7f0801b4;

    public static final int icon_group = 0x7f0801b5;

    public static final int info = 0x7f0801cb;

    public static final int italic = 0x7f0801d5;

    public static final int line1 = 0x7f080204;

    public static final int line3 = 0x7f080205;

    public static final int normal = 0x7f08026b;

    public static final int notification_background = 0x7f08026e;

    public static final int notification_main_column = 0x7f080272;

    public static final int notification_main_column_container = 0x7f080273;

    public static final int onAttachStateChangeListener = 0x7f080279;

    public static final int onDateChanged = 0x7f08027a;

    public static final int right_icon = 0x7f08032a;

    public static final int right_side = 0x7f08032b;

    public static final int text = 0x7f0803cf;

    public static final int text2 = 0x7f0803d0;

    public static final int textWatcher = 0x7f0803d4;

    public static final int time = 0x7f0803eb;

    public static final int title = 0x7f0803f0;

    public static final int toast_icon = 0x7f080405;

    public static final int toast_text = 0x7f080407;
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f09000f;
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b00d5;

    public static final int notification_action_tombstone = 0x7f0b00d6;

    public static final int notification_template_custom_big = 0x7f0b00dd;

    public static final int notification_template_icon_group = 0x7f0b00de;

    public static final int notification_template_part_chronometer = 0x7f0b00e2;

    public static final int notification_template_part_time = 0x7f0b00e3;

    public static final int view_toast = 0x7f0b019f;
  }

  public static final class string {
    public static final int app_name = 0x7f0f0028;

    public static final int long_text = 0x7f0f0066;

    public static final int small_text = 0x7f0f00a1;

    public static final int status_bar_notification_info_overflow = 0x7f0f00b3;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f100135;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f100136;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100138;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f10013b;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f10013d;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001e7;

    public static final int Widget_Compat_NotificationActionText = 0x7f1001e8;
  }

  public static final class styleable {
    public static final int[] FontFamily = { 0x7f030101, 0x7f030102, 0x7f030103, 0x7f030104, 0x7f030105, 0x7f030106 };

    public static final int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0300ff, 0x7f030107, 0x7f030108, 0x7f030109, 0x7f0302e5 };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;
  }
}
