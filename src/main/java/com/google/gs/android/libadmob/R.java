package com.google.gs.android.libadmob;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772240;
        public static final int adSizes = 2130772241;
        public static final int adUnitId = 2130772242;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558405;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131230721;
        public static final int common_google_play_services_unknown_issue = 2131230762;
        public static final int s1 = 2131230763;
        public static final int s2 = 2131230764;
        public static final int s3 = 2131230765;
        public static final int s4 = 2131230766;
        public static final int s5 = 2131230767;
        public static final int s6 = 2131230768;
        public static final int s7 = 2131230769;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427340;
        public static final int AppTheme = 2131427341;
        public static final int Theme_IAPTheme = 2131427681;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {2130772240, 2130772241, 2130772242};
    }
}
