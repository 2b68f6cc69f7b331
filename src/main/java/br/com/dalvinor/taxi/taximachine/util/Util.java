/*
 * String helpers: ehVazio treats null, whitespace-only text and the literal text "null" as empty,
 * and getDynamicString formats a string resource.
 */
package br.com.dalvinor.taxi.taximachine.util;

import android.content.Context;

public class Util {

    public static boolean ehVazio(String texto) {
        return texto == null || texto.trim().isEmpty() || texto.equals("null");
    }

    public static String getDynamicString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
