/*
 * Shows one ride offer for the driver to accept or reject, using AceiteViewModel for the data and
 * the route list, and passes the result to the host through three callback interfaces. newInstance
 * puts the ride type, the offer payload and the reject-ignored flag into the arguments.
 * onCreateView reads them and binds the layout. onActivityCreated gives them to the view model and
 * may start a once-per-second countdown on the main looper, which removes the fragment when it
 * runs out. The host must register all three callbacks before the view is created, because the
 * fragment calls them directly.
 */
package br.com.dalvinor.taxi.taximachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.dalvinor.taxi.taximachine.R;
import br.com.dalvinor.taxi.taximachine.databinding.AceiteFragmentBinding;
import br.com.dalvinor.taxi.taximachine.obj.enumerator.TipoCorridaEnum;
import br.com.dalvinor.taxi.taximachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.dalvinor.taxi.taximachine.util.CrashUtil;
import br.com.dalvinor.taxi.taximachine.util.Util;

import java.io.Serializable;

public class AceiteFragment extends Fragment implements AceiteViewModel.OnAceitarCallback, AceiteViewModel.OnFinishCallback, AceiteViewModel.OnRejeitarCallback {

    public static final String INTENT_TIPO_CORRIDA = "br.com.dalvinor.taximachine.tipo.corridas";
    public static final String INTENT_REJEITAR_IGNORADAS = "br.com.dalvinor.taximachine.tipo.rejeitarignoradas";
    /**
     * Static, so the wait time written in onActivityCreated is shared by every instance in the
     * process.
     */
    private static Integer SEGUNDOS_RESTANTES = 10;

    private AceiteFragmentBinding binding;
    /**
     * Stays true while countdown ticks keep rescheduling; setting it false stops the next tick
     * from doing anything.
     */
    private boolean contandoSegundosRestantes = false;
    private boolean rejeitarIgnoradas;
    private Handler handler;
    private int segundosRestantes;
    private Serializable serializableExtra;
    private TipoCorridaEnum tipoCorrida;

    private AceiteViewModel mViewModel;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;

    public AceiteFragment() { }

    /**
     * The offer payload is stored under the Intent.EXTRA_INTENT key, and tipoCorrida is the enum's
     * numeric id.
     */
    public static AceiteFragment newInstance(int tipoCorrida, Serializable serializable, boolean rejeitarIgnoradas) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        bundle.putInt(INTENT_TIPO_CORRIDA, tipoCorrida);
        bundle.putSerializable(Intent.EXTRA_INTENT, serializable);

        AceiteFragment fragment = new AceiteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A missing id falls back to 0 before being mapped by getEnumFromID.
        tipoCorrida = TipoCorridaEnum.getEnumFromID(getArguments().getInt(INTENT_TIPO_CORRIDA, 0));
        serializableExtra = getArguments().getSerializable(Intent.EXTRA_INTENT);
        rejeitarIgnoradas = getArguments().getBoolean(INTENT_REJEITAR_IGNORADAS, false);

        // With no offer, the fragment removes itself and tells the host it has finished, but it
        // still inflates and returns its view below.
        if (serializableExtra == null) {
            //não tem oferta aguardando aceite
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            onFinishCallback.onFinish();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.aceite_fragment, container, false);
        mViewModel = new ViewModelProvider(this).get(AceiteViewModel.class);
        binding.setViewmodel(mViewModel);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created only once, so a second onActivityCreated on the same instance posts to the same
        // handler.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());

        // The offer data is loaded before the route is built and the callbacks are attached.
        mViewModel.updateData(getContext(), serializableExtra, tipoCorrida, rejeitarIgnoradas);
        mViewModel.carregarRota(getContext(), binding.rvRota);
        mViewModel.setOnFinishCallback(this);
        mViewModel.setOnAceitarCallback(this);
        mViewModel.setOnRejeitarCallback(this);

        final ConfiguracaoTaxistaSetupObj configuracaoTaxistaSetupObj = ConfiguracaoTaxistaSetupObj.carregar(getContext());

        // The countdown runs only when the offer came with rejeitarIgnoradas set.
        if (this.rejeitarIgnoradas && !Util.ehVazio(String.valueOf(configuracaoTaxistaSetupObj.getTempo_espera()))) {
            SEGUNDOS_RESTANTES = configuracaoTaxistaSetupObj.getTempo_espera();
            this.segundosRestantes = SEGUNDOS_RESTANTES;
            contandoSegundosRestantes = true;
            contarTempoAceite();
        }

    }

    /**
     * Each call posts one tick 1000 ms later, and each tick schedules the next one. With a wait
     * time of 3, the button shows 3, 2, 1 and 0 over about four seconds; segundosRestantes then
     * reaches -1, counting stops and the offer is dropped.
     */
    private void contarTempoAceite() {
        if (contandoSegundosRestantes) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // isAdded ends the ticks once the fragment has been detached, for example
                    // after accept or reject has removed it.
                    if (contandoSegundosRestantes && isAdded()) {
                        // The post-decrement shows the current value and then lowers it.
                        binding.btnAceitar.setText(Util.getDynamicString(getContext(), R.string.aceitar_corrida_tempo, segundosRestantes--));
                        contandoSegundosRestantes = segundosRestantes >= 0;

                        if (contandoSegundosRestantes) {
                            contarTempoAceite();
                        } else {
                            // The offer may expire after the host has saved its state.
                            try {
                                // If removal throws IllegalStateException, it is logged and
                                // onFinish is not called.
                                serializableExtra = null;
                                getActivity().getSupportFragmentManager().beginTransaction().remove(AceiteFragment.this).commitAllowingStateLoss();
                                onFinishCallback.onFinish();
                            } catch (IllegalStateException e) {
                                CrashUtil.logException(e);
                            }
                        }
                    } else {
                        contandoSegundosRestantes = false;
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onAceitar(String corridaId, boolean needTicket, boolean needVoucher) {
        // commit only schedules the removal, so the host receives onAceitar before the fragment is
        // actually gone.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onAceitarCallback.onAceitar(corridaId, needTicket, needVoucher);
    }

    @Override
    public void onFinish() {
        // Forwarded to the host without removing the fragment.
        onFinishCallback.onFinish();
    }

    @Override
    public void onRejeitar(String corridaId) {
        // Removal is scheduled before the rejection is passed on to the host.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onRejeitarCallback.onRejeitar(corridaId);
    }

    /**
     * Like the two setters below, this must be called before the view model can fire its events.
     */
    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }



    /**
     * Implemented by the host to receive the accepted ride id and whether a ticket or voucher is
     * needed.
     */
    public interface OnAceitarCallback {
        void onAceitar(String corridaId, boolean needTicket, boolean needVoucher);
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String corridaId);
    }

    /**
     * Called when the offer is closed without accept or reject, for example when it expires or is
     * missing.
     */
    public interface OnFinishCallback {
        void onFinish();
    }
}
