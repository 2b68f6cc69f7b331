// Written by hand for data binding's compiler, which no reached registry serves.
package br.com.dalvinor.taxi.taximachine.databinding;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dalvinor.taxi.taximachine.R;
import br.com.dalvinor.taxi.taximachine.taxista.ui.aceite.AceiteViewModel;

/**
 * Wraps an inflated view tree and looks up the accept button and route list once, in the
 * constructor; the reject and close buttons are looked up only when a view model is set.
 */
public class AceiteFragmentBinding {

    private final View root;
    public final Button btnAceitar;
    public final RecyclerView rvRota;

    public AceiteFragmentBinding(View root) {
        this.root = root;
        btnAceitar = root.findViewById(R.id.btn_aceitar);
        rvRota = root.findViewById(R.id.rv_rota);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Wires each button's click straight to the view model; calling it again replaces the
     * listeners, and a null view model throws only when a button is clicked.
     */
    public void setViewmodel(AceiteViewModel viewmodel) {
        btnAceitar.setOnClickListener(v -> viewmodel.aceitar());
        root.findViewById(R.id.btn_rejeitar).setOnClickListener(v -> viewmodel.rejeitar());
        root.findViewById(R.id.btn_fechar).setOnClickListener(v -> viewmodel.fechar());
    }

    /**
     * Does nothing, since the listeners above don't depend on a lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner owner) { }
}
