package lu.lanririo.free;

public final class R {
    public static final class attr {
        public static final int buttonSize=0x7f010003;
        public static final int circleCrop=0x7f010002;
        public static final int colorScheme=0x7f010004;
        public static final int imageAspectRatio=0x7f010001;
        public static final int imageAspectRatioAdjust=0x7f010000;
        public static final int scopeUris=0x7f010005;
    }
    public static final class array {
        public static final int widget_timer=0x7f080000;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f090008;
        public static final int common_google_signin_btn_text_dark_default=0x7f090000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f090001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f090002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f090003;
        public static final int common_google_signin_btn_text_light=0x7f090009;
        public static final int common_google_signin_btn_text_light_default=0x7f090004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f090005;
        public static final int common_google_signin_btn_text_light_focused=0x7f090006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f090007;
        public static final int common_google_signin_btn_tint=0x7f09000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f020000;
        public static final int common_google_signin_btn_icon_dark=0x7f020001;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020002;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020003;
        public static final int common_google_signin_btn_icon_dark_normal_background=0x7f020004;
        public static final int common_google_signin_btn_icon_disabled=0x7f020005;
        public static final int common_google_signin_btn_icon_light=0x7f020006;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020007;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020008;
        public static final int common_google_signin_btn_icon_light_normal_background=0x7f020009;
        public static final int common_google_signin_btn_text_dark=0x7f02000a;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02000b;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02000c;
        public static final int common_google_signin_btn_text_dark_normal_background=0x7f02000d;
        public static final int common_google_signin_btn_text_disabled=0x7f02000e;
        public static final int common_google_signin_btn_text_light=0x7f02000f;
        public static final int common_google_signin_btn_text_light_focused=0x7f020010;
        public static final int common_google_signin_btn_text_light_normal=0x7f020011;
        public static final int common_google_signin_btn_text_light_normal_background=0x7f020012;
        public static final int fav_button=0x7f020013;
        public static final int fav_button_checked=0x7f020014;
        public static final int fav_normal=0x7f020015;
        public static final int fav_pressed=0x7f020016;
        public static final int favoritebutton=0x7f020017;
        public static final int favoritebuttonpressed=0x7f020018;
        public static final int favoritebuttonselected=0x7f020019;
        public static final int googleg_disabled_color_18=0x7f02001a;
        public static final int googleg_standard_color_18=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int options=0x7f02001d;
        public static final int progressbar=0x7f02001e;
        public static final int rounded=0x7f02001f;
        public static final int widgetbackground=0x7f020020;
    }
    public static final class id {
        public static final int action_settings=0x7f0c001e;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int auto=0x7f0c0006;
        public static final int button1=0x7f0c001d;
        public static final int container=0x7f0c0009;
        public static final int dark=0x7f0c0007;
        public static final int empty_list_view=0x7f0c001b;
        public static final int icon_only=0x7f0c0003;
        public static final int imageButton1=0x7f0c000b;
        public static final int initial_layout=0x7f0c0019;
        public static final int light=0x7f0c0008;
        public static final int listView1=0x7f0c001a;
        public static final int mainListView=0x7f0c000a;
        public static final int none=0x7f0c0002;
        public static final int progressBar1=0x7f0c000e;
        public static final int radioButton1=0x7f0c0011;
        public static final int radioButton2=0x7f0c0012;
        public static final int radioButton3=0x7f0c0014;
        public static final int radioButton4=0x7f0c0015;
        public static final int radioGroup1=0x7f0c0010;
        public static final int radioGroup2=0x7f0c0013;
        public static final int rateButton=0x7f0c0016;
        public static final int shareButton=0x7f0c0017;
        public static final int spinner1=0x7f0c001c;
        public static final int standard=0x7f0c0004;
        public static final int textView1=0x7f0c000c;
        public static final int textView2=0x7f0c000d;
        public static final int title=0x7f0c0018;
        public static final int webView1=0x7f0c000f;
        public static final int wide=0x7f0c0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main_collection=0x7f030000;
        public static final int listitem=0x7f030001;
        public static final int listitemsep=0x7f030002;
        public static final int listitemwidget=0x7f030003;
        public static final int map_collection=0x7f030004;
        public static final int settings_collection=0x7f030005;
        public static final int widgetinitiallayout=0x7f030006;
        public static final int widgetlayout=0x7f030007;
        public static final int widgetsettings=0x7f030008;
    }
    public static final class menu {
        public static final int main_collection=0x7f0b0000;
    }
    public static final class string {
        public static final int action_map=0x7f050011;
        public static final int action_settings=0x7f050012;
        public static final int alert_title=0x7f050013;
        public static final int app_name=0x7f050014;
        public static final int app_not_found=0x7f050015;
        public static final int button_no=0x7f050016;
        public static final int button_share=0x7f050017;
        public static final int button_yes=0x7f050018;
        public static final int common_google_play_services_enable_button=0x7f050000;
        public static final int common_google_play_services_enable_text=0x7f050001;
        public static final int common_google_play_services_enable_title=0x7f050002;
        public static final int common_google_play_services_install_button=0x7f050003;
        public static final int common_google_play_services_install_text=0x7f050004;
        public static final int common_google_play_services_install_title=0x7f050005;
        public static final int common_google_play_services_notification_ticker=0x7f050006;
        public static final int common_google_play_services_unknown_issue=0x7f050007;
        public static final int common_google_play_services_unsupported_text=0x7f050008;
        public static final int common_google_play_services_update_button=0x7f050009;
        public static final int common_google_play_services_update_text=0x7f05000a;
        public static final int common_google_play_services_update_title=0x7f05000b;
        public static final int common_google_play_services_updating_text=0x7f05000c;
        public static final int common_google_play_services_wear_update_text=0x7f05000d;
        public static final int common_open_on_phone=0x7f05000e;
        public static final int common_signin_button_text=0x7f05000f;
        public static final int common_signin_button_text_long=0x7f050010;
        public static final int feed_empty=0x7f050019;
        public static final int loading_label=0x7f05001a;
        public static final int navigate_to=0x7f05001b;
        public static final int radio_free_spots=0x7f05001c;
        public static final int radio_list=0x7f05001d;
        public static final int radio_map=0x7f05001e;
        public static final int radio_title=0x7f05001f;
        public static final int rate_later=0x7f050020;
        public static final int rate_never=0x7f050021;
        public static final int rate_text=0x7f050022;
        public static final int rate_title=0x7f050023;
        public static final int server_not_reachable=0x7f050024;
        public static final int settings_layout=0x7f050025;
        public static final int settings_sort=0x7f050026;
        public static final int settings_widget=0x7f050027;
        public static final int share_subject=0x7f050028;
        public static final int widget_button_label=0x7f050029;
        public static final int widget_loading_label=0x7f05002a;
        public static final int widget_minutes_label=0x7f05002b;
        public static final int widget_no_fav_label=0x7f05002c;
        public static final int widget_update_interval_label=0x7f05002d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060002;
        public static final int MyActionBar=0x7f060001;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class xml {
        public static final int global_tracker=0x7f040000;
        public static final int mywidget=0x7f040001;
    }
}
