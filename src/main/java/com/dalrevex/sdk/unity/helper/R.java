package com.dalrevex.sdk.unity.helper;

public final class R {

    public static final class string {

        public static final int game_view_content_description = 0x7f120093;

        private string() {
        }
    }

    private R() {
    }

}
