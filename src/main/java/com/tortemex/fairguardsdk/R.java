package com.tortemex.fairguardsdk;

public final class R {
    private R() {}

    public static final class xml {

        public static final int tortemex_network_security_config = 2132082692;

        private xml() {}
    }
}
