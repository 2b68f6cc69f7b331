/*
 * Robolectric tests that launch AceiteActivity with an offer in the intent and check what the
 * screen shows and returns. iniciar builds and sets up a fresh activity. clicar starts one with
 * the shared two-stop offer, clicks a view by id and checks that the activity finishes with the
 * expected result code. The second test moves the main looper's clock to check the countdown when
 * ignored offers are rejected.
 */
package br.com.dalvinor.taxi.taximachine.taxista.ui.aceite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dalvinor.taxi.taximachine.R;
import br.com.dalvinor.taxi.taximachine.obj.OfertaObj;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AceiteActivityTest {

    private static final OfertaObj OFERTA = new OfertaObj("c1", true, false, "Rua A", "Rua B");

    /**
     * setup() runs create, start and resume, so the views are laid out when it returns.
     */
    private static ActivityController<AceiteActivity> iniciar(OfertaObj oferta, boolean rejeitarIgnoradas) {
        return Robolectric.buildActivity(AceiteActivity.class, new Intent().putExtra(Intent.EXTRA_INTENT, oferta)
                .putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas)).setup();
    }

    private static Intent clicar(int id, int resultCode) {
        Activity activity = iniciar(OFERTA, false).get();
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void mostraAceitaRejeitaFechaOuEncerraSemOferta() {
        RecyclerView rvRota = iniciar(OFERTA, false).get().findViewById(R.id.rv_rota);
        assertEquals(2, rvRota.getChildCount());
        assertEquals("Rua B", ((TextView) rvRota.getChildAt(1)).getText());

        Intent resultado = clicar(R.id.btn_aceitar, Activity.RESULT_OK);
        assertEquals("c1", resultado.getStringExtra("corridaId"));
        assertTrue(resultado.getBooleanExtra("needTicket", false));
        assertFalse(resultado.getBooleanExtra("needVoucher", true));
        assertEquals("c1", clicar(R.id.btn_rejeitar, Activity.RESULT_CANCELED).getStringExtra("corridaId"));
        // Close sets no result, so the result intent stays null while the code stays
        // RESULT_CANCELED.
        assertNull(clicar(R.id.btn_fechar, Activity.RESULT_CANCELED));
        // Without an offer, the screen finishes as soon as it is set up.
        assertTrue(iniciar(null, false).get().isFinishing());
    }

    @Test
    public void ofertaIgnoradaContaOTempo() {
        Activity activity = iniciar(OFERTA, true).get();
        // With no tempo_espera saved, five seconds pass without the screen closing.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());

        activity.getSharedPreferences("ConfiguracaoTaxistaSetupObj", 0).edit().putInt("tempo_espera", 2).commit();
        // The activity is paused and stopped before any time passes, to show that the countdown
        // keeps running off screen.
        activity = iniciar(OFERTA, true).pause().stop().get(); // expira em segundo plano
        TextView btnAceitar = activity.findViewById(R.id.btn_aceitar);
        // With tempo_espera set to 2, the button reads Aceitar (2), then (1), then (0), one second
        // apart, and then the activity finishes.
        for (int segundos = 2; segundos >= 0; segundos--) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("Aceitar (" + segundos + ")", btnAceitar.getText());
        }
        assertTrue(activity.isFinishing());
    }
}
