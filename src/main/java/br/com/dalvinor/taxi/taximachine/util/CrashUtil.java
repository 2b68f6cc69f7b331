/*
 * Logs an exception at error level, with its stack trace, under the CrashUtil tag.
 */
package br.com.dalvinor.taxi.taximachine.util;

import android.util.Log;

public class CrashUtil {

    public static void logException(Exception e) {
        Log.e("CrashUtil", e.toString(), e);
    }
}
