package com.galbenix.jiuzhou;

public final class R {
    private R() {}

    public static final class color {
        public static int logo_background = 0x7f010000;

        private color() {}
    }
    public static final class drawable {
        public static int logo = 0x7f020000;
        public static int logo_background = 0x7f020001;

        private drawable() {}
    }
    public static final class mipmap {
        public static int logo = 0x7f030000;
        public static int logo_foreground = 0x7f030001;
        public static int logo_round = 0x7f030002;

        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 0x7f040003;

        private string() {}
    }
}
