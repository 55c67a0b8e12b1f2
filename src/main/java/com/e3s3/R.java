package com.e3s3;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a0;
    }
    public static final class id {
        public static final int action_settings=0x7f0a03f9;
        public static final int key_view_holder=0x7f0a0000;
    }
    public static final class menu {
        public static final int main=0x7f0e0003;
    }
    public static final class string {
        public static final int action_settings=0x7f07000e;
        public static final int app_name=0x7f07000d;
        public static final int hello_world=0x7f07000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080002;
        public static final int AppTheme=0x7f080003;
        public static final int TransparentDialog=0x7f080005;
    }
    public static final class color {
        public static final int black=0x7f060004;
        public static final int blue=0x7f060007;
        public static final int brand_gallery_blue=0x7f06000b;
        public static final int brand_gallery_gray=0x7f06000a;
        public static final int gray=0x7f060005;
        public static final int indent_gray=0x7f06000f;
        public static final int light_blue=0x7f06000e;
        public static final int note_gray=0x7f06000d;
        public static final int orange=0x7f060006;
        public static final int pink=0x7f060011;
        public static final int red=0x7f060008;
        public static final int title_gray=0x7f06000c;
        public static final int transparence_bg=0x7f060010;
        public static final int transparent=0x7f060000;
        public static final int transparent_gray=0x7f060009;
        public static final int white=0x7f060003;
        public static final int yellow=0x7f060012;
    }
}
