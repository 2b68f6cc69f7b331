/*
 * Holds the offer shown on the accept screen and the three callbacks its owner registers.
 * updateData must run before the buttons are used, because aceitar and rejeitar read the offer
 * directly. carregarRota copes with a missing offer by showing an empty list. Each button action
 * goes to whichever callback was set last.
 */
package br.com.dalvinor.taxi.taximachine.taxista.ui.aceite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dalvinor.taxi.taximachine.obj.OfertaObj;
import br.com.dalvinor.taxi.taximachine.obj.enumerator.TipoCorridaEnum;

import java.io.Serializable;

public class AceiteViewModel extends ViewModel {

    private OfertaObj oferta;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;

    /**
     * Keeps only the serialized offer and ignores the context, ride type and flag. A value that
     * isn't an OfertaObj throws ClassCastException, while null leaves oferta null.
     */
    public void updateData(Context context, Serializable serializable, TipoCorridaEnum tipoCorrida, boolean rejeitarIgnoradas) {
        oferta = (OfertaObj) serializable;
    }

    /**
     * Gives the list a vertical layout and an adapter with one plain TextView per stop; for
     * example, two stops give two rows showing the stops in order.
     */
    public void carregarRota(Context context, RecyclerView rvRota) {
        // The adapter captures this array, so a later updateData call doesn't change the list
        // until carregarRota runs again.
        final String[] paradas = oferta == null ? new String[0] : oferta.paradas();
        rvRota.setLayoutManager(new LinearLayoutManager(context));
        rvRota.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(paradas[position]);
            }

            @Override
            public int getItemCount() {
                return paradas.length;
            }
        });
    }

    public void aceitar() {
        onAceitarCallback.onAceitar(oferta.corridaId(), oferta.needTicket(), oferta.needVoucher());
    }

    public void rejeitar() {
        onRejeitarCallback.onRejeitar(oferta.corridaId());
    }

    public void fechar() {
        onFinishCallback.onFinish();
    }

    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    public interface OnAceitarCallback {
        void onAceitar(String corridaId, boolean needTicket, boolean needVoucher);
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String corridaId);
    }

    public interface OnFinishCallback {
        void onFinish();
    }
}
