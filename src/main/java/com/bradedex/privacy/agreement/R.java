package com.bradedex.privacy.agreement;

public final class R {
    private R() {}

    public static final class color {
        public static final int Jk_AgreementcolorTransparent = 2130968576;

        private color() {}
    }

    public static final class dimen {
        public static final int jk_agreement_close = 2131034227;
        public static final int jk_agreement_title = 2131034228;
        public static final int jk_agreement_title_layout = 2131034229;

        private dimen() {}
    }

    public static final class drawable {
        public static final int jk_privacy_agreement_bg_1 = 2131099809;
        public static final int jk_privacy_agreement_bg_2 = 2131099810;
        public static final int jk_show_protocol_conetnt_agree_btn_bg = 2131099811;
        public static final int jk_show_protocol_content_dialog_bg = 2131099812;
        public static final int jk_show_protocol_content_top_bg = 2131099813;
        public static final int jk_show_protocol_content_unagree_btn_bg = 2131099814;

        private drawable() {}
    }

    public static final class id {
        public static final int LawWebView = 2131165187;
        public static final int LawWebView_PhoneBangHeight = 2131165188;
        public static final int WebViewClose = 2131165192;
        public static final int WebViewLoading = 2131165193;
        public static final int btn_jk_agree = 2131165261;
        public static final int btn_jk_unagree = 2131165262;
        public static final int btn_know = 2131165263;
        public static final int jk_agreement_accept = 2131165353;
        public static final int jk_agreement_details = 2131165354;
        public static final int jk_agreement_refused_to = 2131165355;
        public static final int jk_agreement_title_layout = 2131165356;
        public static final int jk_agreement_top = 2131165357;
        public static final int ll_jk_show_protocol_bottom = 2131165958;
        public static final int ll_jk_show_protocol_content = 2131165959;
        public static final int noNetWorkTipLy = 2131165980;
        public static final int refreshBtn = 2131165999;
        public static final int sv_jk_show_protocol_center = 2131166125;
        public static final int tv_jk_show_protocol_top = 2131166246;
        public static final int tv_permission_desc = 2131166253;
        public static final int tv_protocol_desc = 2131166257;
        public static final int tv_protocol_style = 2131166258;

        private id() {}
    }

    public static final class layout {
        public static final int activity_first = 2131296284;
        public static final int jk_agreement_layout = 2131296300;
        public static final int jk_dialog_layout_permission = 2131296303;
        public static final int jk_show_protocol_content_layout = 2131296305;
        public static final int the_law_webviewa = 2131296509;

        private layout() {}
    }

    public static final class mipmap {
        public static final int jk_agreement_accept = 2131361792;
        public static final int jk_agreement_background_bottom = 2131361793;
        public static final int jk_agreement_background_top = 2131361794;
        public static final int jk_agreement_close = 2131361795;
        public static final int jk_agreement_refused_to = 2131361796;
        public static final int webview_close = 2131361799;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131492914;
        public static final int jk_error_html = 2131492921;
        public static final int jk_permission_desc = 2131492923;
        public static final int jk_permission_dialog_btn_text = 2131492924;
        public static final int jk_permission_dialog_title_text = 2131492925;
        public static final int jk_protocol_default_content = 2131492926;

        private string() {}
    }

    public static final class style {
        public static final int JK_PermissionTipsDialog = 2131558581;
        public static final int Jk_Agreement_Transparent = 2131558582;

        private style() {}
    }

}
