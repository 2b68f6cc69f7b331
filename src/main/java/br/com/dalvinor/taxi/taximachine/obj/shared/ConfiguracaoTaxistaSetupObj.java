/*
 * Loads the tempo_espera setting from the private shared-preferences file named after the class;
 * the value stays null when the key is missing.
 */
package br.com.dalvinor.taxi.taximachine.obj.shared;

import android.content.Context;

public class ConfiguracaoTaxistaSetupObj {

    private Integer tempo_espera;

    public static ConfiguracaoTaxistaSetupObj carregar(Context context) {
        ConfiguracaoTaxistaSetupObj obj = new ConfiguracaoTaxistaSetupObj();
        // Read through getAll() and cast, so a stored value that isn't an Integer throws
        // ClassCastException.
        obj.tempo_espera = (Integer) context.getSharedPreferences("ConfiguracaoTaxistaSetupObj", Context.MODE_PRIVATE).getAll().get("tempo_espera");
        return obj;
    }

    public Integer getTempo_espera() {
        return tempo_espera;
    }
}
