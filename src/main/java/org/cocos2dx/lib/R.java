package org.cocos2dx.lib;

public final class R {
    private R() {}

    public static final class string {
        public static int done = 0x7f040004;
        public static int go = 0x7f040005;
        public static int next = 0x7f040006;
        public static int search = 0x7f040007;
        public static int send = 0x7f040008;

        private string() {}
    }
}
