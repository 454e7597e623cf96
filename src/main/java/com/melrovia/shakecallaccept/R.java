package com.melrovia.shakecallaccept;

public final class R {
    public static final class attr {
        public static final int animation=0x7f010003;
        public static final int banner_type=0x7f010002;
        public static final int canShowMR=0x7f010005;
        public static final int placementType=0x7f010004;
        public static final int refresh_time=0x7f010000;
        public static final int test_mode=0x7f010001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bg2=0x7f020000;
        public static final int bt=0x7f020001;
        public static final int button=0x7f020002;
        public static final int chec_box_on_off=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int off=0x7f020005;
        public static final int on=0x7f020006;
        public static final int splash=0x7f020007;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0005;
        public static final int btnNext=0x7f0a0004;
        public static final int checkBox1=0x7f0a0000;
        public static final int linearLayout1=0x7f0a0002;
        public static final int shake=0x7f0a0001;
        public static final int startAppBanner1=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int splash=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int play=0x7f050000;
    }
    public static final class string {
        public static final int accountName=0x7f070003;
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a AdView.
           @see #AdView_animation
           @see #AdView_banner_type
           @see #AdView_canShowMR
           @see #AdView_placementType
           @see #AdView_refresh_time
           @see #AdView_test_mode
         */
        public static final int[] AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int AdView_animation = 3;
        public static final int AdView_banner_type = 2;
        public static final int AdView_canShowMR = 5;
        public static final int AdView_placementType = 4;
        public static final int AdView_refresh_time = 0;
        public static final int AdView_test_mode = 1;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
