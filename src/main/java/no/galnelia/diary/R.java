package no.galnelia.diary;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int GenBackground = 2131099648;
        public static final int WindowTitleBackground = 2131099649;
        public static final int black = 2131099650;
        public static final int common_google_signin_btn_text_dark = 2131099664;
        public static final int common_google_signin_btn_text_dark_default = 2131099651;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099652;
        public static final int common_google_signin_btn_text_dark_focused = 2131099653;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099654;
        public static final int common_google_signin_btn_text_light = 2131099665;
        public static final int common_google_signin_btn_text_light_default = 2131099655;
        public static final int common_google_signin_btn_text_light_disabled = 2131099656;
        public static final int common_google_signin_btn_text_light_focused = 2131099657;
        public static final int common_google_signin_btn_text_light_pressed = 2131099658;
        public static final int fun = 2131099659;
        public static final int listcolor = 2131099660;
        public static final int titlebackgroundcolor = 2131099661;
        public static final int titlebar_color = 2131099662;
        public static final int titletextcolor = 2131099663;
    }

    public static final class drawable {
        public static final int button = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_google_signin_btn_icon_dark = 2130837506;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837510;
        public static final int common_google_signin_btn_icon_light = 2130837511;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837512;
        public static final int common_google_signin_btn_icon_light_focused = 2130837513;
        public static final int common_google_signin_btn_icon_light_normal = 2130837514;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837515;
        public static final int common_google_signin_btn_text_dark = 2130837516;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837517;
        public static final int common_google_signin_btn_text_dark_focused = 2130837518;
        public static final int common_google_signin_btn_text_dark_normal = 2130837519;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837520;
        public static final int common_google_signin_btn_text_light = 2130837521;
        public static final int common_google_signin_btn_text_light_disabled = 2130837522;
        public static final int common_google_signin_btn_text_light_focused = 2130837523;
        public static final int common_google_signin_btn_text_light_normal = 2130837524;
        public static final int common_google_signin_btn_text_light_pressed = 2130837525;
        public static final int common_ic_googleplayservices = 2130837526;
        public static final int diary = 2130837527;
        public static final int icon10 = 2130837528;
        public static final int n_normal = 2130837529;
        public static final int n_yellow = 2130837530;
    }

    public static final class id {
        public static final int a_list = 2131361816;
        public static final int adView = 2131361817;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int auto = 2131361798;
        public static final int bar1 = 2131361814;
        public static final int bar2 = 2131361828;
        public static final int btn_login = 2131361835;
        public static final int button1 = 2131361810;
        public static final int button2 = 2131361840;
        public static final int dark = 2131361799;
        public static final int date = 2131361812;
        public static final int delete_entry = 2131361842;
        public static final int edit_entry = 2131361843;
        public static final int entries = 2131361821;
        public static final int entry = 2131361829;
        public static final int entry_body = 2131361808;
        public static final int entry_date = 2131361804;
        public static final int entry_id = 2131361803;
        public static final int entry_title = 2131361806;
        public static final int et_pw = 2131361834;
        public static final int et_un = 2131361832;
        public static final int footer = 2131361818;
        public static final int hello = 2131361820;
        public static final int hoppla = 2131361826;
        public static final int icon_only = 2131361795;
        public static final int id = 2131361811;
        public static final int light = 2131361800;
        public static final int main = 2131361819;
        public static final int myTitle = 2131361837;
        public static final int none = 2131361794;
        public static final int options_about = 2131361841;
        public static final int options_contact = 2131361849;
        public static final int options_market = 2131361848;
        public static final int options_share = 2131361847;
        public static final int options_sync = 2131361846;
        public static final int options_write = 2131361845;
        public static final int read_main = 2131361824;
        public static final int readfooter = 2131361825;
        public static final int rememberlogin = 2131361836;
        public static final int share_entry = 2131361844;
        public static final int sharelink = 2131361813;
        public static final int standard = 2131361796;
        public static final int sync = 2131361822;
        public static final int tableLayout1 = 2131361801;
        public static final int tableRow0 = 2131361839;
        public static final int tableRow1 = 2131361802;
        public static final int tableRow2 = 2131361805;
        public static final int tableRow3 = 2131361807;
        public static final int tableRow4 = 2131361809;
        public static final int title = 2131361815;
        public static final int titleRight = 2131361838;
        public static final int tops = 2131361827;
        public static final int tv_error = 2131361833;
        public static final int tv_pw = 2131361831;
        public static final int tv_un = 2131361830;
        public static final int wide = 2131361797;
        public static final int write = 2131361823;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int edit = 2130903040;
        public static final int entries_row = 2130903041;
        public static final int entrylist = 2130903042;
        public static final int main = 2130903043;
        public static final int read_main = 2130903044;
        public static final int readentry = 2130903045;
        public static final int sync = 2130903046;
        public static final int titlebar = 2130903047;
        public static final int write = 2130903048;
    }

    public static final class menu {
        public static final int diary_main_menu = 2131296256;
        public static final int entry_cmenu = 2131296257;
        public static final int main_menu = 2131296258;
    }

    public static final class string {
        public static final int accept = 2131034132;
        public static final int app_name = 2131034133;
        public static final int common_google_play_services_enable_button = 2131034112;
        public static final int common_google_play_services_enable_text = 2131034113;
        public static final int common_google_play_services_enable_title = 2131034114;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034116;
        public static final int common_google_play_services_install_text_tablet = 2131034117;
        public static final int common_google_play_services_install_title = 2131034118;
        public static final int common_google_play_services_notification_ticker = 2131034119;
        public static final int common_google_play_services_unknown_issue = 2131034120;
        public static final int common_google_play_services_unsupported_text = 2131034121;
        public static final int common_google_play_services_unsupported_title = 2131034122;
        public static final int common_google_play_services_update_button = 2131034123;
        public static final int common_google_play_services_update_text = 2131034124;
        public static final int common_google_play_services_update_title = 2131034125;
        public static final int common_google_play_services_updating_text = 2131034126;
        public static final int common_google_play_services_updating_title = 2131034127;
        public static final int common_google_play_services_wear_update_text = 2131034128;
        public static final int common_open_on_phone = 2131034129;
        public static final int common_signin_button_text = 2131034130;
        public static final int common_signin_button_text_long = 2131034131;
        public static final int create_calendar_message = 2131034134;
        public static final int create_calendar_title = 2131034135;
        public static final int debug_menu_ad_information = 2131034136;
        public static final int debug_menu_creative_preview = 2131034137;
        public static final int debug_menu_title = 2131034138;
        public static final int debug_menu_troubleshooting = 2131034139;
        public static final int decline = 2131034140;
        public static final int delete_entry = 2131034141;
        public static final int diary_entry = 2131034142;
        public static final int diary_saveentry = 2131034143;
        public static final int diary_title = 2131034144;
        public static final int edit_entry = 2131034145;
        public static final int email = 2131034146;
        public static final int hello = 2131034147;
        public static final int help = 2131034148;
        public static final int hint_email = 2131034149;
        public static final int hint_pass = 2131034150;
        public static final int menu_delete = 2131034151;
        public static final int menu_entries = 2131034152;
        public static final int menu_manage = 2131034153;
        public static final int menu_menu = 2131034154;
        public static final int menu_privacy = 2131034155;
        public static final int menu_read = 2131034156;
        public static final int menu_sync = 2131034157;
        public static final int menu_write = 2131034158;
        public static final int no_entries = 2131034159;
        public static final int options_about = 2131034160;
        public static final int options_contact = 2131034161;
        public static final int options_market = 2131034162;
        public static final int options_settings = 2131034163;
        public static final int options_share = 2131034164;
        public static final int options_sync = 2131034165;
        public static final int options_write = 2131034166;
        public static final int password = 2131034167;
        public static final int please_wait = 2131034168;
        public static final int remember = 2131034169;
        public static final int share_entry = 2131034170;
        public static final int store_picture_message = 2131034171;
        public static final int store_picture_title = 2131034172;
        public static final int sync = 2131034173;
        public static final int sync_could_not_upload = 2131034174;
        public static final int sync_couldnt_login = 2131034175;
        public static final int sync_incorrect_email = 2131034176;
        public static final int sync_incorrect_email_pass = 2131034177;
        public static final int sync_intro = 2131034178;
        public static final int sync_logging_in = 2131034179;
        public static final int sync_login_problem = 2131034180;
        public static final int sync_something_wrong = 2131034181;
        public static final int sync_success = 2131034182;
        public static final int sync_uploaded_entry = 2131034183;
        public static final int sync_uploading_pleasewait = 2131034184;
    }

    public static final class style {
        public static final int DiaryTheme = 2131230720;
        public static final int Theme_IAPTheme = 2131230721;
        public static final int WindowTitleBackground = 2131230722;
    }

    public static final class xml {
        public static final int prefs = 2130968576;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130771974, 2130771975, 2130771976};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
