package foundation.helper;

import java.util.regex.Pattern;

public class RegularHelper {
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,14}");

    /** True for a password of 6 to 14 letters and digits, as the sign-up screens ask. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
