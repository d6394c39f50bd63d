package com.galrelix.sgdlz;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonBarButtonStyle = 2130771968;
        public static final int buttonBarStyle = 2130771969;
        public static final int fixdBug = 2130771970;

        private attr() {
        }
    }

    public static final class color {
        public static final int black_overlay = 2130837504;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg = 2130903041;
        public static final int ic_launcher = 2130903042;
        public static final int ic_launcher_background = 2130903043;
        public static final int ic_launcher_foreground = 2130903044;
        public static final int login_close = 2130903045;
        public static final int sdk_notice_bg = 2130903046;
        public static final int sdk_notice_bg_port = 2130903047;
        public static final int sdk_notice_close_bg = 2130903048;
        public static final int sdk_notice_title_bg = 2130903049;
        public static final int splash = 2130903050;
        public static final int super_float_dark = 2130903051;
        public static final int super_float_dark_left = 2130903052;
        public static final int super_float_dark_right = 2130903053;
        public static final int super_float_light = 2130903054;
        public static final int super_menu_check = 2130903055;
        public static final int super_menu_exit = 2130903056;
        public static final int super_menu_logout = 2130903057;
        public static final int super_menu_role = 2130903058;
        public static final int super_notice_bg = 2130903059;
        public static final int super_notice_button = 2130903060;
        public static final int super_sdk_age_12 = 2130903061;
        public static final int super_sdk_age_16 = 2130903062;
        public static final int super_sdk_age_8 = 2130903063;
        public static final int toast_style = 2130903064;
        public static final int toast_warn = 2130903065;
        public static final int warn_style = 2130903066;

        private drawable() {
        }
    }

    public static final class id {
        public static final int close_button = 2130968576;
        public static final int fullscreen_content = 2130968577;
        public static final int img_line = 2130968578;
        public static final int iv_custom_service = 2130968579;
        public static final int iv_logout = 2130968580;
        public static final int logo = 2130968581;
        public static final int splashLayout = 2130968582;
        public static final int super_content_tv = 2130968583;
        public static final int super_custom_check = 2130968584;
        public static final int super_custom_exit = 2130968585;
        public static final int super_custom_logout = 2130968586;
        public static final int super_custom_role = 2130968587;
        public static final int super_ico = 2130968588;
        public static final int super_iknow_tv = 2130968589;
        public static final int super_layout_left = 2130968590;
        public static final int super_login_btn = 2130968591;
        public static final int super_login_help = 2130968592;
        public static final int super_login_iv = 2130968593;
        public static final int super_login_password = 2130968594;
        public static final int super_login_user = 2130968595;
        public static final int super_menu = 2130968596;
        public static final int super_notice_web = 2130968597;
        public static final int super_parent = 2130968598;
        public static final int super_title_tv = 2130968599;
        public static final int super_toast_text = 2130968600;
        public static final int super_version_code = 2130968601;
        public static final int super_warn_dialog_cancle = 2130968602;
        public static final int super_warn_dialog_ok = 2130968603;
        public static final int super_warn_dialog_text = 2130968604;
        public static final int super_warn_dialog_title = 2130968605;
        public static final int title = 2130968606;
        public static final int tv_agree = 2130968607;
        public static final int tv_cancel = 2130968608;
        public static final int tv_content = 2130968609;
        public static final int tv_custom_service = 2130968610;
        public static final int tv_float_popup_protect = 2130968611;
        public static final int tv_logout = 2130968612;
        public static final int tv_title = 2130968613;
        public static final int view_1 = 2130968614;
        public static final int view_2 = 2130968615;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131034112;
        public static final int main = 2131034113;
        public static final int splashscreen = 2131034114;
        public static final int super_float_dialog = 2131034115;
        public static final int super_float_left = 2131034116;
        public static final int super_float_right = 2131034117;
        public static final int super_login = 2131034118;
        public static final int super_menu_check = 2131034119;
        public static final int super_menu_logout = 2131034120;
        public static final int super_menu_role = 2131034121;
        public static final int super_menu_share = 2131034122;
        public static final int super_notice_dialog = 2131034123;
        public static final int super_notice_new_dialog = 2131034124;
        public static final int super_toast = 2131034125;
        public static final int super_user_privacy_dialog = 2131034126;
        public static final int super_warn_dialog = 2131034127;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int dummy_button = 2131099649;
        public static final int dummy_content = 2131099650;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int ButtonBar = 2131165186;
        public static final int ButtonBarButton = 2131165187;
        public static final int FullscreenActionBarStyle = 2131165188;
        public static final int FullscreenTheme = 2131165189;
        public static final int super_baseDialog = 2131165190;
        public static final int super_custom = 2131165191;
        public static final int super_dialog = 2131165192;
        public static final int super_menu_layout = 2131165193;
        public static final int super_menu_text = 2131165194;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = {2130771968, 2130771969};
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 1;
        public static final int[] FixdBugViewHHH = {2130771970};
        public static final int FixdBugViewHHH_fixdBug = 0;

        private styleable() {
        }
    }
}
