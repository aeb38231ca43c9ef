package app.device;

import java.lang.reflect.Method;

/**
 * Device details for the feedback report: the cached app version, the report text, and the
 * vendor UI versions read from the system properties.
 */
public final class DeviceInfo {
    public static String appVersion;
    public static String report;

    public static String getEmuiVersion() {
        return getSystemProperty("ro.build.version.emui");
    }

    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    // android.os.SystemProperties is hidden; an unreadable property gives "".
    static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
