package com.e3s3.email;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=2130837664;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131296256;
        public static final int activity_vertical_margin=2131296257;
    }
    public static final class string {
        public static final int action_settings=2131165198;
        public static final int app_name=2131165197;
        public static final int hello_world=2131165199;
        public static final int title_activity_account_setup_basics=2131165200;
        public static final int title_activity_account_setup_type=2131165201;
    }
    public static final class style {
        public static final int AppBaseTheme=2131230722;
        public static final int AppTheme=2131230723;
    }
    public static final class layout {
        public static final int activity_account_setup_basics=2130903046;
        public static final int activity_account_setup_server=2130903047;
        public static final int activity_account_setup_type=2130903048;
        public static final int activity_accounts=2130903049;
        public static final int activity_email_content=2130903070;
        public static final int activity_message_list=2130903103;
        public static final int adapter_item_accounts=2130903153;
        public static final int adapter_item_messages=2130903154;
    }
    public static final class menu {
        public static final int account_setup_basics=2131623936;
        public static final int account_setup_type=2131623937;
        public static final int accounts=2131623938;
    }
    public static final class id {
        public static final int action_settings=2131362809;
        public static final int btn_add_email=2131361899;
        public static final int btn_imap=2131361898;
        public static final int btn_next=2131361890;
        public static final int btn_pop3=2131361897;
        public static final int cb_ssl_receive=2131361892;
        public static final int cb_ssl_send=2131361895;
        public static final int et_email=2131361888;
        public static final int et_password=2131361889;
        public static final int et_port_receive=2131361893;
        public static final int et_port_send=2131361896;
        public static final int et_server_receive=2131361891;
        public static final int et_server_send=2131361894;
        public static final int lv_account=2131361900;
        public static final int lv_messages=2131362077;
        public static final int tv_date=2131362227;
        public static final int tv_email=2131362225;
        public static final int tv_subject=2131362226;
        public static final int tv_text=2131361950;
        public static final int wv_content=2131361951;
    }
}
