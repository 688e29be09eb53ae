// Stand-in for the DraviZa mediation host: its log, written to android.util.Log under one tag.
package com.draviza.mediation;

public class CALogManager {
    public enum LogType { INFO }

    public static final String TAG = "DraviZa";
    private static CALogManager _instance;

    public static CALogManager Instance() {
        if (_instance == null)
            _instance = new CALogManager();
        return _instance;
    }

    public void Log(LogType type, String className, String method, String message, String value) {
        android.util.Log.i(TAG, (className + " " + method + " " + message + " " + value).trim());
    }
}
