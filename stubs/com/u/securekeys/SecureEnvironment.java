// Stand-in for the SecureKeys library's SecureEnvironment. The app hides these strings on purpose;
// nothing here decodes them, so every key answers "".
package com.u.securekeys;

public final class SecureEnvironment {
    private SecureEnvironment() {
    }

    public static String getString(String key) {
        return "";
    }
}
