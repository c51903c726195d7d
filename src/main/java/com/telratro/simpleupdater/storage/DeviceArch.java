/*
 * Reduces the JVM "os.arch" property to a short architecture name used to match updates. For
 * example, "armv7l" becomes "armv7", while a value matching no prefix, such as "aarch64", stays
 * "unknown".
 */
package com.telratro.simpleupdater.storage;

public class DeviceArch {

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    public static String getArch() {
        String os = System.getProperty("os.arch");
        String arch = "unknown";

        // The more specific prefixes are tested first because "armv7..." and "armv8..." also start
        // with "arm".
        if (os.startsWith("armv8")) {
            arch = "armv8";
        } else
        if (os.startsWith("armv7")) {
            arch = "armv7";
        } else
        if (os.startsWith("arm")) {
            arch = "arm";
        } else
        if (os.startsWith("i686")) {
            arch = "x86";
        } else
        if (os.startsWith("mips")) {
            arch = "mips";
        }

        return (arch);
    }

}
