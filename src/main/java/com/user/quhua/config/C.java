/*
 * Holds global settings that are looked up at call time: the server base URL, read from a system
 * property with a built-in default, the update-check and upload URLs derived from it, and fixed
 * ids for list types and verify-code types.
 */
package com.user.quhua.config;

import com.user.quhua.model.net.ApiService;

/**
 * App-wide settings. The server comes from the system property quhua.baseUrl (ending in "/"),
 * read on every call; the update check and the upload URL follow it.
 */
public class C {
    private static final String BASE_URL_PROPERTY = "quhua.baseUrl";

    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://api.service.example/");
    }

    /**
     * The update check has a host of its own unless the base URL is set.
     */
    public static String updateUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // With the property set, this is that base followed by Version. When it is unset, the
        // update check falls back to its own default host rather than to baseUrl()'s.
        return (base == null ? "https://api.example/" : base) + "Version";
    }

    public static String uploadUrl() {
        // Plain concatenation, so the base must end in "/" as the class comment requires.
        return baseUrl() + ApiService.UPLOAD_FILE_PATH;
    }

    /**
     * The work lists. NEW, HOT and FREE are the server's list types (ht/indexList type); MY (the
     * followed works) and SEARCH (search results) are the app's own.
     */
    public enum Recommend {
        NEW(1), HOT(2), FREE(3), MY(4), SEARCH(5);

        private final int id;

        Recommend(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }

    /**
     * The type sent with a verify-code request (dt/verify): NORMAL for a signed-in user or a
     * login, REGISTER for a new account (the server answers 402 when the number is taken).
     */
    public interface verify {
        int NORMAL = 1;
        int REGISTER = 2;
    }
}
