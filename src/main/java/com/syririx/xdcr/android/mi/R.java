package com.syririx.xdcr.android.mi;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int iyz_icon = 2130837505;
        public static final int logo = 2130837506;
    }

    public static final class layout {
        public static final int androidlogo = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int btn_cancel = 2130968579;
        public static final int btn_confirm = 2130968578;
        public static final int check_failed_msg = 2130968583;
        public static final int confirm_exit_title = 2130968577;
        public static final int hello_world = 2130968624;
        public static final int login_failed_msg = 2130968586;
        public static final int login_failed_title = 2130968585;
        public static final int mem_less_title = 2130968580;
        public static final int msg_init = 2130968592;
        public static final int network_error_msg = 2130968582;
        public static final int network_error_title = 2130968581;
        public static final int payment_canceled = 2130968588;
        public static final int payment_failed = 2130968587;
        public static final int payment_failed_not_login = 2130968591;
        public static final int payment_failed_params_error = 2130968590;
        public static final int payment_success = 2130968589;
        public static final int plugin_accountSwitch = 2130968620;
        public static final int plugin_achievement = 2130968611;
        public static final int plugin_antiAddictionQuery = 2130968616;
        public static final int plugin_cancel = 2130968607;
        public static final int plugin_center = 2130968612;
        public static final int plugin_exit = 2130968617;
        public static final int plugin_hideTool = 2130968614;
        public static final int plugin_login = 2130968606;
        public static final int plugin_login_account = 2130968604;
        public static final int plugin_login_password = 2130968605;
        public static final int plugin_login_title = 2130968603;
        public static final int plugin_logout = 2130968621;
        public static final int plugin_pause = 2130968618;
        public static final int plugin_pay = 2130968609;
        public static final int plugin_pay_content = 2130968608;
        public static final int plugin_rank = 2130968610;
        public static final int plugin_realNameRegister = 2130968615;
        public static final int plugin_showTool = 2130968613;
        public static final int plugin_submitLoginGameRole = 2130968622;
        public static final int plugin_sure = 2130968619;
        public static final int plugin_tips = 2130968623;
        public static final int restart_game_tip = 2130968584;
        public static final int showApplicationIsClosing = 2130968594;
        public static final int ui_helper_cancel = 2130968601;
        public static final int ui_helper_checking_login = 2130968596;
        public static final int ui_helper_confirm = 2130968600;
        public static final int ui_helper_error = 2130968597;
        public static final int ui_helper_init_fail = 2130968598;
        public static final int ui_helper_pay_url_is_null = 2130968602;
        public static final int ui_helper_please_wait = 2130968595;
        public static final int ui_helper_sure_exit = 2130968599;
        public static final int yz_bbs_not_open = 2130968593;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }
}
