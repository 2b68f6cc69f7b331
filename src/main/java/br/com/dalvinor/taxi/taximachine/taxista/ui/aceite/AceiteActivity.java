/*
 * Shows a ride offer in a fragment built from the launching intent and turns its three callbacks
 * into the activity's result: accept gives RESULT_OK with corridaId, needTicket and needVoucher,
 * reject gives RESULT_CANCELED with corridaId, and close finishes with no result set, which
 * callers see as RESULT_CANCELED with no data.
 */
package br.com.dalvinor.taxi.taximachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AceiteActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // built anew: a restored fragment would lack its callbacks
        Intent intent = getIntent();
        // Missing extras default to ride type 0 and false.
        AceiteFragment fragment = AceiteFragment.newInstance(intent.getIntExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 0),
                intent.getSerializableExtra(Intent.EXTRA_INTENT), intent.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
        fragment.setOnAceitarCallback((corridaId, needTicket, needVoucher) -> {
            setResult(RESULT_OK, new Intent().putExtra("corridaId", corridaId).putExtra("needTicket", needTicket).putExtra("needVoucher", needVoucher));
            finish();
        });
        fragment.setOnRejeitarCallback(corridaId -> {
            setResult(RESULT_CANCELED, new Intent().putExtra("corridaId", corridaId));
            finish();
        });
        fragment.setOnFinishCallback(this::finish);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
