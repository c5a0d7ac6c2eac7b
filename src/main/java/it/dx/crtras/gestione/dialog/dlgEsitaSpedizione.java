/*
 * Records the outcome of one shipment. An outcome spinner offers done or not done, worded by
 * isRitiro; a reason spinner filled from dxServer.getTipiGiacenza appears for "not done"; a
 * payment spinner appears for "done" when contr_imp is not "0". On OK the chosen spinner positions
 * are sent as numeric codes through dxServer.setSpedizioneConsegnata, with a latitude/longitude
 * JSON array. The one exception is a non-pickup delivery whose client requires a signature, which
 * is handed to the activity's ApriFirma instead. The nested DialogFragments are fixed-message
 * alerts, and the already-reported one also closes the host activity.
 */
package it.dx.crtras.gestione.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class dlgEsitaSpedizione extends Dialog {
    /**
     * Same object as contesto, kept with its concrete type to reach ApriFirma, setSelected and the
     * support fragment manager.
     */
    private final actElencoAperte activity;
    /**
     * Shipment being reported; its id, id_cliente, contr_imp, stato and first barcode drive the
     * branches below.
     */
    private crtSpedizione sped_esito;
    private final Context contesto;
    /**
     * When true the outcome is locked to position 2 and the outcome spinner is disabled.
     */
    private final boolean bloccata;
    private ProgressBar attendi;
    private EditText EsitaLdv;
    private TextView txtTipo;
    private Spinner sp_tipo;
    private Spinner sp_giac;
    private Spinner sp_inca;
    private TextView txtNote;
    private EditText Note;
    /**
     * Written by both the outcome and the reason listeners, so it holds whichever spinner changed
     * last; onCreate also reads it to pick the starting layout.
     */
    private int tipo;


    public dlgEsitaSpedizione(actElencoAperte a_contesto, final crtSpedizione a_sped, boolean a_bloccata) {
        super(a_contesto);
        this.contesto = a_contesto;
        this.activity = a_contesto;
        this.sped_esito = a_sped;
        this.bloccata = a_bloccata;
    }

    @Override
    protected void onCreate(Bundle a_salvataggi)
    {
        super.onCreate(a_salvataggi);
        setContentView(R.layout.dlg_esita_spedizione);
        this.setTitle("Esita");
        // Back and outside taps cannot close the dialog; Cancel, which also deselects the shipment
        // in the activity, or chiudi must be used.
        this.setCancelable(false);
        final Window v_windows = this.getWindow();
        if(v_windows != null) {
            v_windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            v_windows.setGravity(Gravity.CENTER);

        }

        final Button okBtn = (Button) findViewById(R.id.btnOK_Esito_dlg);
        Button cancBtn = (Button) findViewById(R.id.btnCanc_Esito_dlg);
        sp_tipo = (Spinner)findViewById(R.id.sp_tipo_esiti_sped_dlg);
        sp_giac = (Spinner)findViewById(R.id.sp_tipi_giac_dlg);
        sp_inca = (Spinner)findViewById(R.id.sp_tipi_incasso_dlg);
        EsitaLdv = (EditText) findViewById(R.id.EsitaLdv_dlg);
        Note = (EditText)findViewById(R.id.edit_note_esito_dlg);
        txtNote = (TextView)findViewById(R.id.txt_note_esito_dlg);
        txtTipo = (TextView)findViewById(R.id.textView20_dlg);
        attendi =(ProgressBar)findViewById(R.id.attendi_dlg_esita);

        // Tapping the field re-runs checkLDV on its current text.
        EsitaLdv.setOnClickListener(view -> {
            checkLDV(EsitaLdv.getText().toString());
        });

        // Position 0 is the placeholder, 1 means done and 2 not done; these positions are the
        // outcome codes sent to the server.
        final ArrayList<String> opzioni = new ArrayList<>();
        opzioni.add("...scegli...");
        if(sped_esito.isRitiro()) {
            opzioni.add("Ritirato");
            opzioni.add("Non ritirato");
        }else{
            opzioni.add("Consegnato");
            opzioni.add("Non consegnato");
        }

        final ArrayAdapter<String> v_adatta = new ArrayAdapter<>(contesto, R.layout.spinner_van, opzioni);
        v_adatta.setDropDownViewResource(R.layout.spinner_dropdown_van);
        sp_tipo.setAdapter(v_adatta);
        sp_tipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                tipo = position;
                sp_giac.setVisibility(View.GONE);
                // Done: notes and OK appear; the payment spinner appears only when contr_imp is
                // any string other than "0".
                if (position  == 1) {
                    txtNote.setVisibility(View.VISIBLE);
                    Note.setVisibility(View.VISIBLE);
                    okBtn.setVisibility(View.VISIBLE);
                    if(!sped_esito.contr_imp.equals("0")) {
                        sp_inca.setVisibility(View.VISIBLE);
                    } else {
                        sp_inca.setVisibility(View.GONE);
                    }
                }else if(position == 2){
                    okBtn.setVisibility(View.GONE);
                    sp_giac.setVisibility(View.VISIBLE);
                    if(sp_giac.getSelectedItemPosition() > 0) {
                        okBtn.setVisibility(View.VISIBLE);
                    }
                    sp_inca.setVisibility(View.GONE);
                }
                else
                {
                    // Placeholder selected: nothing can be sent.
                    okBtn.setVisibility(View.GONE);
                    sp_inca.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                // nulla
            }
        });

        final ArrayList<String> giacenza = new ArrayList<>();
        giacenza.add("...scegli...");
        // Fetched twice; with at most one entry this only logs an error, and the dialog still
        // opens with whatever list comes back.
        if(dxServer.getTipiGiacenza(contesto).size() <= 1){
            dxLog.e(contesto, "tipi giacenza", "mancano tipi giacenza");
        }
        giacenza.addAll(dxServer.getTipiGiacenza(contesto));

            final ArrayAdapter<String> v_adatt1 = new ArrayAdapter<>(contesto, R.layout.spinner_van, giacenza);
            v_adatt1.setDropDownViewResource(R.layout.spinner_dropdown_van);
            sp_giac.setAdapter(v_adatt1);
            sp_giac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Overwrites tipo with the reason position, not the outcome position.
                    tipo = position;

                    if (position > 0) {
                        okBtn.setVisibility(View.VISIBLE);
                        Note.setVisibility(View.VISIBLE);
                        txtNote.setVisibility(View.VISIBLE);
                    } else {
                        okBtn.setVisibility(View.GONE);
                        txtNote.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                    // nulla
                }
            });

        // Index 2 is the placeholder and starts selected; only 0 or 1 are ever sent as a payment
        // code by the done branch.
        final ArrayList<String> incasso = new ArrayList<>();
        incasso.add("Contanti");
        incasso.add("Assegno");
        incasso.add("*scegli*");

        final ArrayAdapter<String> v_adatt2 = new ArrayAdapter<>(contesto, R.layout.spinner_van, incasso);
        v_adatt2.setDropDownViewResource(R.layout.spinner_dropdown_van);
        sp_inca.setAdapter(v_adatt2);
        sp_inca.setSelection(2);

        okBtn.setOnClickListener(view -> {

            // Placeholder still selected: if the payment spinner is visible, the selected row
            // turns into a red error and nothing is sent; if it is hidden (contr_imp "0" or
            // outcome not done), it silently falls back to index 0 so the send below still runs.
            if(sp_inca.getSelectedItemPosition() == 2) {
                if(sp_inca.getVisibility() == View.VISIBLE) {
                    TextView errorText = (TextView) sp_inca.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText("scegli il tipo di pagamento");
                }else{
                    sp_inca.setSelection(0);
                }
            }

            // Re-read after the fallback, so with a hidden spinner this passes with position 0,
            // while a visible untouched one stops here.
            if(sp_inca.getSelectedItemPosition() != 2) {
                MostraAttendi(true);
                // The client row is looked up by id_cliente in the local database; the first match
                // decides whether a signature is needed, and no match means none.
                int sped = sped_esito.id_cliente;
                crtDBClienti db_cli = new crtDBClienti(view.getContext());
                ArrayList<crtCliente> clienti = db_cli.getByCod(sped);
                boolean g_richiede=clienti.isEmpty() ? false : clienti.get(0).isRichiestaFirma();

                // Any contr_imp other than "0" skips the signature step, even for clients that
                // require one.
                if (!sped_esito.contr_imp.equals("0")) {
                    g_richiede = false;
                }

                // Pickups send the current outcome, reason and payment positions as they stand.
                // Coordinates go as a [latitude, longitude] array, or two empty strings if
                // JSONArray.put rejects a non-finite value.
                if (sped_esito.isRitiro()) {
                    JSONArray array = new JSONArray();
                    try {
                        Location point = dxServer.getPosizione(contesto);
                        array.put(point.getLatitude());
                        array.put(point.getLongitude());
                    } catch (JSONException err) {
                        dxLog.e(contesto, "ESITO", "Impossibile ottere il punto GPS!", err);
                        array.put("");
                        array.put("");
                    }
                    dxServer.setSpedizioneConsegnata(view.getContext(), Integer.toString(sped_esito.id), Integer.toString(sp_tipo.getSelectedItemPosition()), Integer.toString(sp_giac.getSelectedItemPosition()), Integer.toString(sp_inca.getSelectedItemPosition()),
                            Note.getText().toString(), "", "false", array.toString());

                } else {
                    if(sp_tipo.getSelectedItemPosition() == 1 ) {

                        // Signature needed: the activity's ApriFirma takes over with the shipment
                        // and notes; returning here leaves the progress bar showing and the dialog
                        // open.
                        if (g_richiede) {
                            activity.ApriFirma(sped_esito.id, sped_esito, String.valueOf(Note.getText()));
                            return;
                        } else { // Se il cliente non richiede firma lo consegno subito
                            JSONArray array = new JSONArray();
                            try {
                                Location point = dxServer.getPosizione(view.getContext());
                                array.put(point.getLatitude());
                                array.put(point.getLongitude());
                            } catch (JSONException err) {
                                dxLog.e(view.getContext(), "Firma", "Impossibile ottere il punto GPS!", err);
                                array.put("");
                                array.put("");
                            }
                            // Sends fixed outcome 1 and reason 0, with "true" instead of "false"
                            // as the eighth argument, unlike the other two sends.
                            dxServer.setSpedizioneConsegnata(view.getContext(), Integer.toString(sped_esito.id),
                                    Integer.toString(1),
                                    Integer.toString(0),
                                    Integer.toString(sp_inca.getSelectedItemPosition()),
                                    Note.getText().toString(),
                                    "", "true", array.toString());
                        }
                    }else if(sp_tipo.getSelectedItemPosition() == 2)
                    {
                        JSONArray array = new JSONArray();
                        try
                        {
                            Location point = dxServer.getPosizione(contesto);
                            array.put(point.getLatitude());
                            array.put(point.getLongitude());
                        }
                        catch (JSONException err)
                        {
                            dxLog.e(contesto, "ESITO", "Impossibile ottere il punto GPS!", err);
                            array.put("");
                            array.put("");
                        }
                        // Not delivered: the chosen reason position is sent and payment is forced
                        // to 0.
                        dxServer.setSpedizioneConsegnata(view.getContext(), Integer.toString(sped_esito.id), Integer.toString(sp_tipo.getSelectedItemPosition()), Integer.toString(sp_giac.getSelectedItemPosition()),
                                Integer.toString(0), Note.getText().toString(), "", "false", array.toString());
                    }
                }
            }
        });

        // Clears the shipment's selection in the activity before closing.
        cancBtn.setOnClickListener(view -> {
            activity.setSelected(sped_esito.id,false);
            cancel();
        });

        // A shipment with a first barcode fills the field and is checked straight away, so the
        // outcome spinner is revealed without a tap.
        if(!sped_esito.getPrimoBarcode().isEmpty()) {
            EsitaLdv.setText(sped_esito.getPrimoBarcode());
            sp_tipo.setSelection(tipo);
            this.checkLDV(sped_esito.getPrimoBarcode());
        }

        // A positive tipo at this point opens the outcome controls already expanded, with the
        // reason spinner too when tipo is above 1; otherwise only the outcome label and spinner
        // are shown.
        if (tipo > 0) {
            txtTipo.setVisibility(View.VISIBLE );
            sp_tipo.setVisibility(View.VISIBLE );
            okBtn.setVisibility(View.VISIBLE);
            sp_tipo.setSelection(tipo);
            Note.setVisibility(View.VISIBLE);
            txtNote.setVisibility(View.VISIBLE);
            if(tipo > 1) {
                sp_giac.setVisibility(View.VISIBLE);
            }
        } else {
            sp_tipo.setVisibility(View.VISIBLE );
            sp_giac.setVisibility(View.GONE);
            txtTipo.setVisibility(View.VISIBLE );
        }

        // Blocked shipments are locked to not done. The outcome spinner is disabled and made
        // transparent, and the reason spinner is shown and focused. Reason position 10 is
        // preselected only when the list has more than 10 entries.
        if(bloccata) {
            tipo = 2;
            txtTipo.setVisibility(View.VISIBLE );
            sp_tipo.setVisibility(View.VISIBLE );
            sp_tipo.setEnabled(false);
            sp_tipo.setClickable(false);
            okBtn.setVisibility(View.VISIBLE);
            sp_tipo.setSelection(tipo);
            sp_tipo.setBackgroundColor(contesto.getResources().getColor(R.color.transparent));
            Note.setVisibility(View.VISIBLE);
            txtNote.setVisibility(View.VISIBLE);
            sp_giac.setVisibility(View.VISIBLE);
            if (sp_giac.getCount() > 10){
                sp_giac.setSelection(10);
            }
            sp_giac.requestFocus();
        }

        // Progress bar starts hidden; only the OK handler turns it on.
        MostraAttendi(false);
    }

    /**
     * A blank code sets the required-field error and stops. Otherwise only the shipment's stato is
     * tested, and the code itself is never compared with the shipment. Above 3,
     * ErroreSpedGiaEsistata is shown and the field is cleared; 3 or below writes the code back and
     * reveals the outcome spinner.
     */
    public void checkLDV(final String a_codice_ldv)
    {
        if(a_codice_ldv.trim().isEmpty())
        {
            EsitaLdv.setError(contesto.getText(R.string.err_richiesto));
            EsitaLdv.requestFocus();
            return;
        }

        crtSpedizione spedizione = sped_esito;
        if(spedizione.stato > 3)
        {
            ErroreSpedGiaEsistata errore = new ErroreSpedGiaEsistata();
            errore.show(activity.getSupportFragmentManager(), "ErroreSpedGiaEsitata");
            EsitaLdv.setText("");
        }
        else
        {
            EsitaLdv.setText(a_codice_ldv);
                sp_tipo.setVisibility(View.VISIBLE);
                txtTipo.setVisibility(View.VISIBLE);
            sped_esito = spedizione;
        }
    }

    public void MostraAttendi(boolean a_mostra)
    {
        if(a_mostra)
            attendi.setVisibility(View.VISIBLE);
        else
            attendi.setVisibility(View.GONE);
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener set by the caller runs.
     */
    public void chiudi()
    {
        cancel();
    }

    /**
     * One-button alert whose OK only dismisses it; the next two alerts follow the same pattern
     * with other messages.
     */
    public static class ErroreSpedNoTrovata extends DialogFragment
    {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle a_salvataggi)
        {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("Nessuna spedizione trovata!")
                    .setPositiveButton("Ok", null)
                    .create();
            return dialog;
        }
    }

    public static class ErroreConnessione extends DialogFragment
    {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle a_salvataggi)
        {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!")
                    .setPositiveButton("Ok", null)
                    .create();
            return dialog;
        }
    }

    public static class ErroreTroppeSpedizioni extends DialogFragment
    {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle a_salvataggi)
        {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("Trovate troppe spedizioni uguali!")
                    .setPositiveButton("Ok", null)
                    .create();
            return dialog;
        }
    }

    /**
     * Unlike the other alerts, OK finishes the whole host activity; getActivity is checked because
     * the fragment may no longer be attached.
     */
    public static class ErroreSpedGiaEsistata extends DialogFragment
    {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle a_salvataggi)
        {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("Spedizione già esitata")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface a_dialog, int a_tasto)
                        {
                            if(getActivity() != null)
                            {
                                getActivity().finish();
                            }
                        }
                    })
                    .create();
            return dialog;
        }
    }
}
