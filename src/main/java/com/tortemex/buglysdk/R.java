package com.tortemex.buglysdk;

public final class R {
    private R() {}

    public static final class string {
        /**
         * app_name
         */
        public static final int app_name = 2131886164;

        private string() {}
    }

    public static final class xml {

        public static final int tortemex_network_security_config = 2132082692;

        private xml() {}
    }
}
