package android.arch.persistence.room.guava;

public final class R {

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903295, 2130903303, 2130903304, 2130903305, 2130903781};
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
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755317;
        public static final int TextAppearance_Compat_Notification_Info = 2131755318;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755320;
        public static final int TextAppearance_Compat_Notification_Time = 2131755323;
        public static final int TextAppearance_Compat_Notification_Title = 2131755325;
        public static final int Widget_Compat_NotificationActionContainer = 2131755495;
        public static final int Widget_Compat_NotificationActionText = 2131755496;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689651;
    }

    public static final class layout {
        public static final int notification_action = 2131427541;
        public static final int notification_action_tombstone = 2131427542;
        public static final int notification_template_custom_big = 2131427549;
        public static final int notification_template_icon_group = 2131427550;
        public static final int notification_template_part_chronometer = 2131427554;
        public static final int notification_template_part_time = 2131427555;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296271;
    }

    public static final class id {
        public static final int action_container = 2131230764;
        public static final int action_divider = 2131230766;
        public static final int action_image = 2131230767;
        public static final int action_text = 2131230773;
        public static final int actions = 2131230775;
        public static final int async = 2131230807;
        public static final int blocking = 2131230841;
        public static final int chronometer = 2131230902;
        public static final int forever = 2131231109;
        public static final int icon = 2131231156;
        public static final int icon_group = 2131231157;
        public static final int info = 2131231179;
        public static final int italic = 2131231189;
        public static final int line1 = 2131231236;
        public static final int line3 = 2131231237;
        public static final int normal = 2131231339;
        public static final int notification_background = 2131231342;
        public static final int notification_main_column = 2131231346;
        public static final int notification_main_column_container = 2131231347;
        public static final int right_icon = 2131231530;
        public static final int right_side = 2131231531;
        public static final int text = 2131231695;
        public static final int text2 = 2131231696;
        public static final int time = 2131231723;
        public static final int title = 2131231728;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165694;
        public static final int notification_bg = 2131165695;
        public static final int notification_bg_low = 2131165696;
        public static final int notification_bg_low_normal = 2131165697;
        public static final int notification_bg_low_pressed = 2131165698;
        public static final int notification_bg_normal = 2131165699;
        public static final int notification_bg_normal_pressed = 2131165700;
        public static final int notification_icon_background = 2131165701;
        public static final int notification_template_icon_bg = 2131165702;
        public static final int notification_template_icon_low_bg = 2131165703;
        public static final int notification_tile_bg = 2131165704;
        public static final int notify_panel_notification_icon_bg = 2131165705;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099730;
        public static final int compat_button_inset_vertical_material = 2131099731;
        public static final int compat_button_padding_horizontal_material = 2131099732;
        public static final int compat_button_padding_vertical_material = 2131099733;
        public static final int compat_control_corner_material = 2131099734;
        public static final int notification_action_icon_size = 2131100170;
        public static final int notification_action_text_size = 2131100171;
        public static final int notification_big_circle_margin = 2131100172;
        public static final int notification_content_margin_start = 2131100173;
        public static final int notification_large_icon_height = 2131100174;
        public static final int notification_large_icon_width = 2131100175;
        public static final int notification_main_column_padding_top = 2131100176;
        public static final int notification_media_narrow_margin = 2131100177;
        public static final int notification_right_icon_size = 2131100178;
        public static final int notification_right_side_padding_top = 2131100179;
        public static final int notification_small_icon_background_padding = 2131100180;
        public static final int notification_small_icon_size_as_large = 2131100181;
        public static final int notification_subtext_size = 2131100182;
        public static final int notification_top_pad = 2131100183;
        public static final int notification_top_pad_large_text = 2131100184;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034348;
        public static final int notification_icon_bg_color = 2131034349;
        public static final int ripple_material_light = 2131034375;
        public static final int secondary_text_default_material_light = 2131034377;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        public static final int font = 2130903295;
        public static final int fontProviderAuthority = 2130903297;
        public static final int fontProviderCerts = 2130903298;
        public static final int fontProviderFetchStrategy = 2130903299;
        public static final int fontProviderFetchTimeout = 2130903300;
        public static final int fontProviderPackage = 2130903301;
        public static final int fontProviderQuery = 2130903302;
        public static final int fontStyle = 2130903303;
        public static final int fontWeight = 2130903305;
    }


}
