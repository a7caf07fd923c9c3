/*
 * Stand-in for the Appodeal SDK's log settings (see Appodeal.java in the folder above).
 */
package com.appodeal.ads.utils;

public class Log {

    public enum LogLevel {
        none, verbose
    }
}
