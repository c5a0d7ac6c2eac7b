/*
 * Collects a recipient's surname and drawn signature for a shipment, then saves the signature as a
 * PNG in the external cache named after the shipment id. It uploads the PNG to
 * "Public/Firme/<id>.png" through dxServer. The upload-finished broadcast leads to finitoUpload,
 * which asks dxServer to mark the shipment delivered together with the GPS position. A later
 * result broadcast leads to finito, which returns RESULT_OK with the id or shows an error dialog.
 * The id, incas, contrassegno and note extras come from the launching intent and are sent back
 * unchanged to the server.
 */
package it.dx.crtras.gestione.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;
import it.dx.librerie.dxViewFirma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class actFirma extends crtActivity {

    private String note;
    private int id, inca;
    /**
     * inca carries the "incas" extra and is passed as text to setSpedizioneConsegnata.
     */
    private dxViewFirma viewFirma;
	private EditText editCognome;
    private ProgressBar attendiBar;
	View base_view;
	Snackbar snack_err_trasmissione;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
		note="";
		id=0;
		inca=0;
		
		setContentView(R.layout.act_firma);
		base_view=findViewById(R.id.firma_layout);
		Button save_firma=(Button) findViewById(R.id.save_firma);
		Button pulisci_firma=(Button) findViewById(R.id.pulisci_firma);
		Button annulla=(Button) findViewById(R.id.annulla_firma);
		editCognome=(EditText) findViewById(R.id.editCognome);
		viewFirma=(dxViewFirma) findViewById(R.id.ViewFirma);
		TextView textContr=(TextView) findViewById(R.id.txtContr);
		attendiBar=(ProgressBar) findViewById(R.id.attendiBarFirma);
	    // Built once here and shown whenever the errore_trasmissione broadcast arrives.
	    snack_err_trasmissione=Snackbar.make(base_view,
                "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);
		
		ViewTreeObserver vto = viewFirma.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Runs only once: before the first layout the view's width and height are zero, so the
			// real size is passed to onSizeChanged only after layout.
			viewFirma.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
			viewFirma.onSizeChanged(viewFirma.getWidth(),viewFirma.getHeight(),0,0);
		}
		});
		
	    Bundle extras = getIntent().getExtras();
        String contrassegno="0";
	    if(extras !=null){
			id=extras.getInt("id");
			inca=extras.getInt("incas");
			contrassegno=extras.getString("contrassegno","0");
			note=extras.getString("note","");
			// The amount is shown with a euro sign only when the "contrassegno" extra is something
			// other than "0"; for example "12.50" is shown as "€ 12.50".
			if (!contrassegno.equals("0")) textContr.setText("\u20ac "+contrassegno);
	    }
	    
	    save_firma.setOnClickListener(view -> {
            // The signature check runs only when a surname is present, so at most one error is
            // shown per tap.
            if (ctrlCognome() && ctrlFirma()){
                salvaFirma();
            }
        });
	    
	    pulisci_firma.setOnClickListener(view -> viewFirma.clearScreen());
	    
	    annulla.setOnClickListener(view -> {
            Toast.makeText(actFirma.this, "annullato!",Toast.LENGTH_SHORT).show();
            // Cancellation returns an intent whose action is ret_annulla_firma, so the caller can
            // tell this result apart.
            setResult(RESULT_CANCELED,new Intent(getString(R.string.ret_annulla_firma)));
            finish();
        });
	}

	@Override
	protected void onStart() {
		super.onStart();
        IntentFilter IF=new IntentFilter();
        // Listens for the upload result, the delivery result and transmission errors, and only
        // while the activity is started.
        IF.addAction(getString(R.string.intent_end_upload_ftp));
	    IF.addAction(getString(R.string.ret_set_esito_sped));
        IF.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(ReceiverFirma, IF);
    }

	@Override
	protected void onStop() {
		super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(ReceiverFirma);
        } catch (Exception ignored){}
    }
		
	private boolean ctrlCognome(){
		if (editCognome.getText().toString().trim().isEmpty()) {
			editCognome.setError(getText(R.string.err_richiesto));
			editCognome.requestFocus();
			return false;
		}
		return true;
	}

	private boolean ctrlFirma(){
		// isPulito is read straight from the view; when it is set, the no-signature dialog blocks
		// saving.
		if (viewFirma.isPulito) {
			new ErroreNoFirma().show(getSupportFragmentManager(),"ErroreNoFirma");
			return false;
		}
		return true;
	}

	private void salvaFirma(){
		viewFirma.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(viewFirma.getDrawingCache());
		// Upper bounds for the saved image, 1080 wide and 1271 tall.
		int x = 1080;
		int y = 1271;
		int altezza=bitmap.getHeight();
		int larghezza=bitmap.getWidth();
		int h=altezza;
		int w=larghezza;

		// ridimensiona mantenendo le proporzioni entro x * y
		if (h>y){
			double rapporto=(double)y/(double)altezza;
			h=(int) (altezza*rapporto);
		    w=(int) (larghezza*rapporto);
		}
		if (w>x){
			double rapporto=(double)x/(double)larghezza;
			w=(int) (larghezza*rapporto);
			h=(int) (altezza*rapporto);
		}
		// Both bounds hold after the two steps, so the scaled size is simply the computed w and h.
		if ((h<=y) && (w<=x)) {x=w; y=h;}

		Bitmap reSize=Bitmap.createScaledBitmap(bitmap,x,y,true);

		// Named by shipment id, so an older file for the same shipment is deleted before writing
		// the new one.
		File file = new File(getExternalCacheDir()+"/"+id+".png");
		if (file.exists()){
            if (!file.delete()) dxLog.e(this,"FIRMA","File già esistente, non cancellato!");
        }
		try {
			FileOutputStream ostream = new FileOutputStream(file);
			reSize.compress(Bitmap.CompressFormat.PNG, 100, ostream);
			ostream.flush();
			ostream.close();
		} catch (IOException e) {
            dxLog.e(this, "Firma", e.getMessage(), e);
			Toast.makeText(actFirma.this, "Impossibile Salvare La Firma! ("+e.getMessage()+")",Toast.LENGTH_SHORT).show();
		}

        String file_name=file.getAbsolutePath();
		String namefile="Public/Firme/"+id;
        namefile=namefile+".png";
        attendiBar.setVisibility(View.VISIBLE);
        // Shows the progress bar; the result arrives later as the intent_end_upload_ftp broadcast.
        dxServer.uploadFile(this, file_name, namefile);
	}

	/**
	 * err comes from the broadcast's "file" extra; on success a second server request follows, and
	 * the progress bar stays up until finito runs.
	 */
	public void finitoUpload(boolean esito, String err){
        attendiBar.setVisibility(View.GONE);
		if (esito){ //upload ok
			String cognome=editCognome.getText().toString();
            JSONArray lat_lon=new JSONArray();
            try {
                // JSONArray.put(double) throws JSONException for NaN or infinite values; in that
                // case both coordinates become empty strings, giving ["",""].
                Location loc= dxServer.getPosizione(this);
                lat_lon.put(loc.getLatitude());
                lat_lon.put(loc.getLongitude());
            } catch (JSONException e) {
                dxLog.e(this, "Firma", "Impossibile ottere il punto GPS!", e);
                lat_lon.put("");
                lat_lon.put("");
            }
            // Arguments are sent as strings: the id, "1", "0", the incas value, the note, the
            // surname, "true" and the coordinates as a JSON array text such as "[45.1,9.2]".
            dxServer.setSpedizioneConsegnata(this,
                    Integer.toString(id),
                    Integer.toString(1),
                    Integer.toString(0),
                    Integer.toString(inca),
					note,
					cognome,
                    "true",
                    lat_lon.toString());
            attendiBar.setVisibility(View.VISIBLE);
		} else {
			// A host-resolution failure is only logged: it hides the progress bar but shows no
			// dialog.
			if (err.contains("Unable to resolve host")) {
                dxLog.e(this, "Firma", "Unable to resolve host "+err);
            } else {
                finito(false);
            }
        }
	}

	private void finito(boolean result){
        attendiBar.setVisibility(View.GONE);
		if (result){
            // The result intent carries the ret_set_esito_sped action plus "result" and "id", so
            // the caller can tell which shipment was signed.
            Intent intent=new Intent(getString(R.string.ret_set_esito_sped));
            intent.putExtra("result",result);
            intent.putExtra("id",id);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            new ErroreSalva().show(getSupportFragmentManager(),"ErroreSalva");
        }
	}

	public static class ErroreSalva extends DialogFragment{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setMessage("Impossibile salvare! Riprova")
					.setPositiveButton("Ok", null)
					.create();
			
		}	
	}
	
	public static class ErroreNoFirma extends DialogFragment{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setMessage("Il destinatario non ha firmato!")
					.setPositiveButton("Ok", null)
					.create();
		}
	}
	
	public static class ErroreConnessione extends DialogFragment{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setMessage("Non hai connessione internet!")
					.setPositiveButton("Ok", null)
					.create();
		}
	}
	
   	// EVENTI PER GESTIRE L'UPLOAD:
	private final BroadcastReceiver ReceiverFirma = new BrodcastDX();

	private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()!=null){
                String azione=intent.getAction();
                if (azione.equals(getString(R.string.intent_end_upload_ftp))){
                    boolean esito=intent.getBooleanExtra("esito",false);
					// Upload success defaults to false when "esito" is absent.
					String err=intent.getStringExtra("file");
                    finitoUpload(esito, err);
                }
                if (azione.equals(getString(R.string.ret_set_esito_sped))){
                    // When "result" is missing it counts as success.
                    finito(intent.getBooleanExtra("result", true));
                }
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }
            }
        }
    }
	
}
