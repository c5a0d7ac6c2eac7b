/*
 * Shows one shipment's details read-only, and can switch to a list of its tracking events.
 * onCreate builds a crtSpedizione from the JSON array in the "sped" extra and binds the views. It
 * then hands the shipment to setDati, which fills and locks the fields and asks the server for
 * tracking by barcode. While the activity is started, a local broadcast receiver turns
 * intent_get_tracking replies into a crtTrackingArray and passes it to setTracking, which fills
 * the list. The tracking toggle hides the note, destination and contrassegno rows while the list
 * is shown.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpTrack;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxOrdini;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtTrackingArray;
import it.dx.librerie.dxLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class actDettaglioSpedizione extends crtActivity {
    private EditText eData, eBarcode, eCliente, ePeso, eColli, eNote, eNomeDest,
            eIndDest, eCapDest, eCittaDest, eProvDest, eTelDest, eDdt, eStato, eContrassegno;

    private ToggleButton tog_Track;
    private ListView listTrack;
    private crtSpedizione _sped;
    /**
     * Same values as the platform's View.VISIBLE (0) and View.GONE (8), so they can be passed to
     * setVisibility alongside the View constants.
     */
    final Integer VISIBLE = 0x00000000, GONE = 0x00000008;

    /**
     * Registered in onStart and unregistered in onStop, so tracking replies reach this screen only
     * while it is started.
     */
    private final BroadcastReceiver aggiornamento = new actDettaglioSpedizione.BrodcastAggiornamento();
    /**
     * Its Attendi indicator is hidden by setTracking and finitoDownload once a reply arrives.
     */
    private dxDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dettaglio_spedizione);
        dxSetup Setup = new dxSetup(getApplicationContext());
        dialog = new dxDialog(this);
        Bundle extras = getIntent().getExtras();
        String rString;

        // If the Intent has no extras, this object goes to setDati without any data imported.
        crtSpedizione sped = new crtSpedizione();

        if (extras != null) {
            // The extra must be a JSON array string; a parse error is rethrown as a
            // RuntimeException, so a malformed extra crashes onCreate.
            rString = extras.getString("sped");
            try {
                sped.importByJSONArray(new JSONArray(rString));
                dxLog.e(this, "actDettaglioSpedizione", "sped: " + sped.id);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        eData = findViewById(R.id.editData);
        eBarcode = findViewById(R.id.editBarcode);
        eCliente = findViewById(R.id.editCliente);
        ePeso = findViewById(R.id.editPeso);
        eColli = findViewById(R.id.editColli);
        eNote = findViewById(R.id.editNote);
        eNomeDest = findViewById(R.id.editnomeDest);
        eIndDest = findViewById(R.id.ediindDest);
        eCapDest = findViewById(R.id.editcapDest);
        eCittaDest = findViewById(R.id.editcittaDest);
        eProvDest = findViewById(R.id.editprovDest);
        eTelDest = findViewById(R.id.edittelDest);
        eDdt = findViewById(R.id.editDdt);
        eStato = findViewById(R.id.editstato);
        eContrassegno = findViewById(R.id.editContrassegno);

        tog_Track = findViewById(R.id.togBtn_tracking);
        listTrack = findViewById(R.id.listTrack);

        Toolbar toolbar = findViewById(R.id.toolbar_dettaglio_sped);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher_crtras);

        setTitle(" Dettaglio Spedizione");

        dxOrdini o = new dxOrdini(this);

        // The list starts hidden to match the toggle's initial unchecked state, so the detail rows
        // show first.
        listTrack.setVisibility(GONE);

        // With tracking shown, the detail fields below are hidden
        tog_Track.setOnClickListener(v -> {
            // Starts from the unchecked case (list hidden, rows visible); a checked toggle shows
            // the list and sets swinv to GONE for every row below, and unchecking restores them.
            Integer swinv = View.VISIBLE;
            listTrack.setVisibility(View.GONE);
            if (tog_Track.isChecked()) {
                listTrack.setVisibility(VISIBLE);

                swinv = View.GONE;
            }

            findViewById(R.id.txtNote).setVisibility(swinv);
            eNote.setVisibility(swinv);

            findViewById(R.id.txtindDest).setVisibility(swinv);
            eIndDest.setVisibility(swinv);
            findViewById(R.id.txtcapDest).setVisibility(swinv);
            eCapDest.setVisibility(swinv);
            findViewById(R.id.txtcittaDest).setVisibility(swinv);
            eCittaDest.setVisibility(swinv);
            findViewById(R.id.txtprovDest).setVisibility(swinv);
            eProvDest.setVisibility(swinv);
            findViewById(R.id.txttelDest).setVisibility(swinv);
            eTelDest.setVisibility(swinv);
            findViewById(R.id.txtContrassegno).setVisibility(swinv);
            eContrassegno.setVisibility(swinv);
        });
        // Runs last because it writes into the views bound above and starts the tracking request.
        setDati(sped);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, actImpostazioni.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart(){
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_get_tracking));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    public void onStop(){
        // Unregistered before super.onStop to pair with onStart, so the receiver is never left
        // registered while the activity is stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        super.onStop();
    }
    
    private void askTracking()
    {
        // Uses the barcode of the shipment stored by setDati; replies are handled by the receiver
        // registered in onStart.
        dxServer.getTrackingByBarcode(this, _sped.barcode);
    }

    private void askDati(){}

    /**
     * Stores the shipment for askTracking, writes each field as text, makes the fields
     * non-focusable and then requests tracking, so every call issues a new server request.
     */
    public void setDati(crtSpedizione sped){
        _sped = sped;
        eData.setText(sped.getDataString());
        // The barcode field shows the shipment id, while the tracking request uses sped.barcode.
        eBarcode.setText(String.valueOf(sped.id));
        eCliente.setText(String.valueOf(sped.id_cliente));

        // The numeric client code set above stays unless the local client table has a match, in
        // which case the first record's short name replaces it.
        crtDBClienti crt_cli = new crtDBClienti(this);
        ArrayList<crtCliente> alcli = crt_cli.getByCod(sped.id_cliente);
        if(!alcli.isEmpty()){
            crtCliente cli = alcli.get(0);
            eCliente.setText(String.valueOf(cli.nome_breve));
        }
        ePeso.setText(String.valueOf(sped.peso));
        eColli.setText(String.valueOf(sped.colli));
        eNote.setText(sped.note);
        eNomeDest.setText(sped.dest_nome);
        eIndDest.setText(sped.dest_ind);
        eCapDest.setText(String.valueOf(sped.dest_cap));
        eCittaDest.setText(sped.dest_citta);
        eProvDest.setText(sped.dest_prov);
        eTelDest.setText(sped.dest_tel);
        eDdt.setText(sped.ddt_n);
        eStato.setText(String.valueOf(sped.stato));
        // The numeric state set just before is replaced by the entry in sped.Stati for that code.
        String stato = sped.Stati.get(sped.stato);
        eStato.setText(stato);
        eContrassegno.setText(sped.contr_imp);

        eData.setFocusable(false);
        eBarcode.setFocusable(false);
        eCliente.setFocusable(false);
        ePeso.setFocusable(false);
        eColli.setFocusable(false);
        eNote.setFocusable(false);
        eNomeDest.setFocusable(false);
        eIndDest.setFocusable(false);
        eCapDest.setFocusable(false);
        eCittaDest.setFocusable(false);
        eProvDest.setFocusable(false);
        eTelDest.setFocusable(false);
        eDdt.setFocusable(false);
        eContrassegno.setFocusable(false);

        askTracking();
    }

    /**
     * Replaces the list adapter with one over the received events and hides the waiting indicator.
     */
    public void setTracking(crtTrackingArray tracking){
        AdpTrack ad = new AdpTrack(this,
                android.R.layout.simple_list_item_1,
                tracking.tracking);
        listTrack.setAdapter(ad);

        dialog.Attendi.nascondi();
        dxLog.e(this, "actDettaglioSpedizione", "tracking: " + tracking.tracking);
    }

    /**
     * On success, decodes the named file from the external cache directory and shows it as the
     * view of a Toast; on failure, shows an error Toast. The waiting indicator is hidden in both
     * cases.
     */
    public void finitoDownload(boolean esito, String filename){
        dialog.Attendi.nascondi();

        if(esito == true) {
            File imgFile = new File(getExternalCacheDir() + "/" + filename);

            ImageView myImage = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bmImg = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            myImage.setImageBitmap(bmImg);

            Toast toast = new Toast(this);
            toast.setView(myImage);

            toast.show();
        } else {
            Toast.makeText(this, "ERRORE, impossibile scaricare la firma", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles local broadcasts by action: tracking data goes to setTracking, and a shipment
     * payload opens another detail screen.
     */
    private class BrodcastAggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context Context, Intent intent) {
            dxLog.i(Context, "actDettaglioSpedizione", "Ricevuto Intent:" + intent.getAction());
            if (intent.getAction() != null) {

                if (intent.getAction().equals(getString(R.string.intent_get_tracking))) {
                    String jDati = intent.getStringExtra("dati");
                    dxLog.e(Context, "actDettaglioSpedizione", "ldv: " + jDati);
                    try {
                        // A "dati" extra that is not a JSON array ends in a RuntimeException,
                        // which crashes the app.
                        JSONArray data = new JSONArray(jDati);
                        crtTrackingArray tracking = new crtTrackingArray(Context);
                        tracking.importa(data);
                        dxLog.e(Context, "actDettaglioSpedizione", "jDati: " + data);

                        setTracking(tracking);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // Passes the "sped" string on unchanged as the new activity's extra, so it must be
                // in the JSON array form that onCreate parses.
                if (intent.getAction().equals(getString(R.string.intent_che_roba_e_spedizione))) {
                    String dato = intent.getStringExtra("sped");
                    dxLog.e(Context, "actDettaglioSpedizione", "sped: " + dato);
                    Intent spedattivazione = new Intent(Context, actDettaglioSpedizione.class);
                    spedattivazione.putExtra("sped", dato);
                    startActivity(spedattivazione);

                    return;
                }
            }
        }
    }
}
