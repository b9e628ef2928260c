package com.tencent.liteav.demo.player.util;

import java.util.regex.Pattern;

/**
 * Format checks for form input.
 */
public class CheckUtil {

    /**
     * local@domain.tld: a local part of letters, digits and . _ % + -, a domain of one or more
     * dot-separated labels, and a top-level part of at least two letters. No spaces anywhere.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?"
                    + "(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    private CheckUtil() {
    }

    /**
     * Whether the text is an email address. For example "a.b@mail.example.com" passes, while
     * "ab@", "a b@x.com" and null do not.
     */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
