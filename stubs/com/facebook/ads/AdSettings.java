// Stand-in for the Audience Network SDK: the data-processing options sent with the requests.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = {};

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    /**
     * Drops country and state; the SDK sends both.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
