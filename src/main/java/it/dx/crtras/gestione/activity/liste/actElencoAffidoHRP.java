/*
 * Lets an operator scan shipment barcodes into a list and send it to the server, either as a
 * goods-in (entrata) or as an affido/bordero tied to a carrier or driver code. onCreate reads the
 * mode and an optional existing affido id from the launching intent, then checkDatiPassati decides
 * whether to resume a draft kept in dxSetup, ask for a carrier, or just load the list. Every
 * server call made through dxServer answers with a local broadcast that Aggiornamento handles
 * while the activity is started. Accepted scans go through SpedizioneTrovata, and saving posts the
 * deduplicated shipment ids.
 */
package it.dx.crtras.gestione.activity.liste;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpSpedAffido;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.dialog.dlgScegliVettore;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtAutista;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.gestione.librerie.oggetti.crtVettore;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;

public class actElencoAffidoHRP extends crtActivity {
	private TextView txtLast, txtNSped;

	private ListView listView;
	/**
	 * Scanned shipments, newest first because accepted scans are inserted at index 0; replaced as
	 * a whole when a saved draft is resumed.
	 */
	ArrayList<crtSpedizione> spedizioni;
	dxSetup                  setup;
	crtUserApp               utente;
	public Button            btn_filiale;

	private             Button                         salva_Btn;
	/**
	 * Last text read from the barcode field on Enter, kept so the lookup reply handler can pass it
	 * on to SpedizioneTrovata.
	 */
	public              String                         barcode;
	public              EditText                       EBarcode;
	/**
	 * The save button checks isEntrata first, then isAffido, then isBordero; checkDatiPassati and
	 * the affido-loaded reply rewrite the last two.
	 */
	public              boolean                        isEntrata, isAffido, isBordero;
	Snackbar                                           snack_err_trasmissione;
	ProgressBar                                        AttendiBar;
	/**
	 * id_vettore holds a carrier code in affido mode or a driver code in bordero mode, and saving
	 * is refused while it is empty; a non-empty id_affido means an existing affido is being
	 * edited.
	 */
	public              String                         id_vettore, id_affido;
	public              Button                         bPulisci;
	ToneGenerator                                      toneGen1;
	dxDialog                                           dxdialog;
	Dialog                                             d_doppi_barcode;
	ListView                                           d_lista;
	/**
	 * Static, so shared by every instance of this screen; when true, saving calls AggiornaAffido
	 * instead of CreaAffidoHRP.
	 */
	public static       boolean                        isload = false;
	View                                               base_view;
	/**
	 * Kept as one final instance so the same object registered in onStart is the one unregistered
	 * in onStop.
	 */
	private final       BroadcastReceiver              aggiornamento=new Aggiornamento();
	/**
	 * Default handler found at creation, restored in onDestroy and called after a crash has been
	 * logged.
	 */
	private             Thread.UncaughtExceptionHandler oldHandler;
	private             Thread.UncaughtExceptionHandler crashHandler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setApp(((crtApplication)getApplication()));
		Bundle extras = getIntent().getExtras();
		if(extras!=null) {
			isEntrata = extras.getBoolean("entrata", false);
			// Both flags read the same extra, so an affido launch starts with isAffido and
			// isBordero both true until checkDatiPassati picks one.
			isBordero = isAffido = extras.getBoolean("affido", false);
			id_affido = extras.getString("id_affido","");
			// Non-empty id marks an existing affido; checkDatiPassati then only logs and loads
			// nothing itself.
			isload=!id_affido.isEmpty();
		}
		setContentView(R.layout.act_elenco_sped_affido_);
		base_view = findViewById(R.id.elenco_sped_affido_layout);
		// RIFERIMENTI
		EBarcode = findViewById(R.id.eBarcodeEntr);
		bPulisci = findViewById(R.id.btnPulisciBarcode);
		bPulisci.setOnClickListener(view -> EBarcode.setText(""));
		btn_filiale = findViewById(R.id.btn_filiale_elenco_sped_affido);
		// With several branches the button opens a chooser, allowed only while no shipment has
		// been scanned; with one or none the branch is set now, using a fixed code when the user
		// has no branch at all.
		if(getApp().UtenteLogOn.filiali.size()>1) {
			btn_filiale.setOnClickListener(view -> {
				if(spedizioni.isEmpty()) {
					dlgScegliFiliale filiali = new dlgScegliFiliale(actElencoAffidoHRP.this,
							false,
							getApp().UtenteLogOn.filiali);
					filiali.setCancelable(true);
					filiali.mostra();
				}else{
					Snackbar.make(base_view,"Hai già iniziato, non puoi cambiare filiale!",Snackbar.LENGTH_LONG)
							.setTextColor(Color.parseColor("#000000"))
							.setBackgroundTint(getColor(R.color.possible_result_points))
							.setAction("Action",null)
							.show();
				}
			});
		}else{
			setFiliale((!getApp().UtenteLogOn.filiali.isEmpty())
							   ? getApp().UtenteLogOn.filiali.get(0)
							   : "S001" );
		}
		listView = findViewById(R.id.listViewSpedEntrata);
		salva_Btn = findViewById(R.id.btn_salva_entrata);
		txtLast = findViewById(R.id.txtLastBarcode);
		txtNSped = findViewById(R.id.txtNSped_affido);
		AttendiBar=findViewById(R.id.BarAttendiAffido);
		// Must exist before checkDatiPassati and the broadcast receiver run, since both read and
		// append to it.
		spedizioni=new ArrayList<>();
		txtNSped.setText(String.valueOf(spedizioni.size()));

		snack_err_trasmissione=Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
				.setTextColor(Color.parseColor("#FFFFFF"))
				.setBackgroundTint(Color.parseColor("#FF0000"))
				.setAction("Action", null);


		setup=new dxSetup(actElencoAffidoHRP.this.getApplicationContext());
		String id_user=setup.getUsernameLogin();
		crtDBUtenti dbUtenti=new crtDBUtenti(this);
		dbUtenti.Carica();
		utente=dbUtenti.get(id_user);
		// Starts empty; checkDatiPassati and SpedizioneTrovata use emptiness to decide whether to
		// open the carrier chooser.
		id_vettore="";

		Toolbar toolbar=findViewById(R.id.toolbar_elenco_sped);
		setSupportActionBar(toolbar);
		toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
		dxdialog=new dxDialog(this);
		d_doppi_barcode=new Dialog(this);
		d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
		d_doppi_barcode.setCancelable(true);
		// Built once and kept hidden; d_lista is the list view inside its layout.
		d_doppi_barcode.hide();
		d_lista = (ListView) d_doppi_barcode.findViewById(R.id.listViewSped);
		// Order matters: setup, utente, dxdialog and the views must be ready before
		// checkDatiPassati, which may show dialogs and fill the list.
		checkDatiPassati();
		setInput();
		oldHandler=Thread.getDefaultUncaughtExceptionHandler();
		// Logs the throwable through dxLog, ignoring any failure while logging, then in finally
		// always hands the crash to the previous handler, or ends the process with status 1 when
		// there was none.
		crashHandler = (thread, throwable) -> {
			try {
				StringWriter stringWriter = new StringWriter();
				PrintWriter p = new PrintWriter(stringWriter);
				throwable.printStackTrace(p);
				dxLog.e(getApplicationContext(), "FATAL ERROR", "APP CRASH", throwable);
			} catch (Exception ignored) {
			}
			finally {
				if (oldHandler != null) {
					oldHandler.uncaughtException(thread, throwable); //Delegates to Android's error handling
				}else {
					System.exit(1);
				}
			}
		};
		// Process-wide default; onDestroy puts oldHandler back only if this handler is still the
		// installed one, so a later replacement is left alone.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applied on every resume so the branch label and its visibility match the current
		// setting after returning from another screen.
		RefreshLayout();
	}
	@Override
	protected void onStart() {
		super.onStart();

		// Each server result this screen reacts to arrives as one of these actions; replies that
		// arrive after onStop are not seen here.
		IntentFilter filter = new IntentFilter();
		filter.addAction(getString(R.string.intent_ret_set_stato));
		filter.addAction(getString(R.string.intent_ret_sped_by_barcode));
		filter.addAction(getString(R.string.intent_affido_creato));
		filter.addAction(getString(R.string.intent_affido_non_creato));
		filter.addAction(getString(R.string.intent_affido_modificato));
		filter.addAction(getString(R.string.intent_bordero_creato));
		filter.addAction(getString(R.string.intent_bordero_non_creato));
		filter.addAction(getString(R.string.intent_affido_caricato));
		filter.addAction(getString(R.string.errore_trasmissione));

		LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
	}
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Failure to unregister is ignored so stopping never throws.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
		}catch (Exception ignored){}
	}
	@Override
	protected void onDestroy() {
		if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
			Thread.setDefaultUncaughtExceptionHandler(oldHandler);
		}
		if (toneGen1 != null) toneGen1.release();
		super.onDestroy();
	}
	/**
	 * Focus is requested repeatedly, then after layout the soft keyboard is shown and immediately
	 * hidden, leaving the field focused for the next hardware scan without an open keyboard.
	 */
	public void setFocus(){
		EBarcode.requestFocus();
		EBarcode.setFocusable(true);
		EBarcode.setFocusableInTouchMode(true);
		EBarcode.requestFocus();

		EBarcode.post(() -> {
			EBarcode.requestFocusFromTouch();
			InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(EBarcode, 0);
			lManager.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
		});
	}
	public void setInput(){
		// Enter with non-empty text starts an asynchronous lookup whose answer comes back as the
		// sped-by-barcode broadcast; returning false lets the key event continue to default
		// handling.
		EBarcode.setOnKeyListener((v, keyCode, event) -> {
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				switch (keyCode){
					case KeyEvent.KEYCODE_ENTER:
						// ho premuto invio
						barcode =EBarcode.getText().toString();
						if(!barcode.isEmpty()){
							txtLast.setText("");
							dxServer.getSpedByBarcode(actElencoAffidoHRP.this, barcode);
						}
						setFocus();
						break;
				}
			}
			return false;
		});
		salva_Btn.setOnClickListener(view -> {
			// Goods-in sends every unique shipment id with state "1" after confirmation.
			if(isEntrata){
				dxdialog.Scelta.mostra("Invio Entrata Merci","Sicuro?",
						(dialog, which) -> {
							AttendiBar.setVisibility(View.VISIBLE);
							dxServer.setSpedizioneStato(actElencoAffidoHRP.this,
														getJsonArray().toString(),
														"1");
						},
						(dialog, which) -> salva_Btn.setVisibility(View.VISIBLE));
			}else if(isAffido){
				// Affido and bordero both need a carrier or driver code; an existing affido
				// (isload) is updated with the new id list, otherwise a new one is created.
				if(!id_vettore.isEmpty()) {
					// Not cancellable, so the user must answer yes or no before anything else.
					dxdialog.Scelta.setCancelable(false);
					dxdialog.Scelta.mostra("Salva Affido", "Sicuro?",
							(dialog, which) -> {
								AttendiBar.setVisibility(View.VISIBLE);
								JSONArray jsonArray=getJsonArray();
								if(isload){
									dxServer.AggiornaAffido(actElencoAffidoHRP.this,
															false,
															id_affido,
															jsonArray.toString(),
															id_vettore, "false");
								}else {
									dxServer.CreaAffidoHRP(actElencoAffidoHRP.this,
														   jsonArray.toString(),
														   id_vettore);
								}
							},
							(dialog, which) -> salva_Btn.setVisibility(View.VISIBLE));
				}else{
					Snackbar.make(base_view,"Impossibile proseguire, manca il nome Autista!",Snackbar.LENGTH_LONG)
							.setTextColor(Color.parseColor("#FFFFFF"))
							.setBackgroundTint(Color.parseColor("#FF0000"))
							.setAction("Action",null)
							.show();
				}

			}else if(isBordero){
				if(!id_vettore.isEmpty()) {
					dxdialog.Scelta.mostra("Salva Bordero", "Sicuro?",
							(dialog, which) -> {
								AttendiBar.setVisibility(View.VISIBLE);
								JSONArray jsonArray=getJsonArray();
								if(isload){
									dxServer.AggiornaAffido(actElencoAffidoHRP.this,
															false,
															id_affido,
															jsonArray.toString(),
															id_vettore, "false");
								}else {
									dxServer.CreaAffidoHRP(actElencoAffidoHRP.this,
														   jsonArray.toString(),
														   id_vettore);
								}
							},
							(dialog, which) -> salva_Btn.setVisibility(View.VISIBLE));
				}else{
					Snackbar.make(base_view,"Impossibile proseguire, manca il nome Autista!",Snackbar.LENGTH_LONG)
							.setTextColor(Color.parseColor("#FFFFFF"))
							.setBackgroundTint(Color.parseColor("#FF0000"))
							.setAction("Action",null)
							.show();
				}
			}
		});
	}
	/**
	 * Collects ids in list order, skipping repeats with a linear search of what is already
	 * collected; for ids 5, 7, 5 the result is [5,7].
	 */
	private JSONArray getJsonArray(){
		JSONArray array=new JSONArray();
		for(int i=0;i<spedizioni.size();i++){
			int id=spedizioni.get(i).id;
			boolean aggiungere=true;
			for(int k=0;k<array.length();k++){
				if(array.optInt(k)==id){
					aggiungere=false;
				}
			}
			if(aggiungere){
				array.put(id);
			}
		}
		return array;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			startActivity(new Intent(actElencoAffidoHRP.this, actImpostazioni.class));
		    return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Label always shows the current branch; the button is hidden when branch use is switched off
	 * in dxSetup.
	 */
	public void RefreshLayout(){
		btn_filiale.setText(getFiliale());
		if(!dxSetup.getSwUsaFiliali(this)){
			btn_filiale.setVisibility(View.GONE);
		}else{
			btn_filiale.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only acts when no affido id was passed in; goods-in just sets the title and loads,
	 * affido/bordero first check for a draft saved in dxSetup.
	 */
	public void checkDatiPassati(){
		if(id_affido.isEmpty()) {
			if(isAffido||isBordero) {
				// A saved draft exists: yes restores it, no clears the stored carrier and list and
				// runs this method again, which then reaches the empty-draft branch below.
				if(setup.getJSONSpedNewAffido().length()>0){
					dxdialog.Scelta.mostra("Trovato Affido","Ho trovato un affido già iniziato, vuoi continuarlo? (se rispondi no, perderai quei dati)",
							(dialog, which1) -> {
								// Ho scelto si
								Context context = actElencoAffidoHRP.this.getApplicationContext();
								String id_vett = setup.getVettNewAffido();
								String titolo="Affido";
								ArrayList<crtVettore> vettori = dxServer.getVettori(context);
								ArrayList<crtAutista> autisti = dxServer.getAutisti(context);
								// The stored code is looked up among carriers in affido mode or
								// among drivers otherwise, and the matching name is appended to
								// the title.
								if (isAffido) {
									for (crtVettore vettore : vettori) {
										if (vettore.codice.equals(id_vett)) {
											isAffido = true;
											isBordero = false;
											id_vettore = vettore.codice;
											titolo+=" "+vettore.nome;
											break;
										}
									}
								} else {
									titolo="Bordero";
									for (crtAutista autista : autisti) {
										if (autista.codice.equals(id_vett)) {
											isAffido = false;
											isBordero = true;
											id_vettore = autista.codice;
											titolo += " "+autista.nome;
											break;
										}
									}
								}
								// No match found: both mode flags are cleared and the
								// non-cancellable carrier chooser is shown.
								if (id_vettore.isEmpty()) {
									isAffido = false;
									isBordero = false;
									dlgScegliVettore vettore = new dlgScegliVettore(this, true);
									vettore.setCancelable(false);
									vettore.mostra();
								}
								// Draft list and affido id are restored; a stored id switches
								// saving to the update call through isload.
								spedizioni = setup.getSpedNewAffido();
								id_affido = setup.getIdAffido();
								isload=!id_affido.isEmpty();
								titolo+=" (" + id_affido + ")";
								setTitle(titolo);
								LoadSpedizioni();
							},
							(dialog, which) -> {
								// ho scelto no
								setup.cancVettNewAffido();
								setup.cancSpedNewAffido();
								checkDatiPassati();
							});
				}
				// No draft: without a code the chooser opens; with one, the mode comes from the
				// logged-in user, affido with the user's carrier code when no driver code is set,
				// otherwise bordero with the driver code.
				if(setup.getJSONSpedNewAffido().length()<=0) {
					if (id_vettore.isEmpty()) {
						isAffido = false;
						isBordero = false;
						dlgScegliVettore vettore = new dlgScegliVettore(this, true);
						vettore.setCancelable(false);
						vettore.mostra();
					} else {
						isAffido = false;
						isBordero = false;
						String vett = utente.id_vettore;
						String aut = utente.id_autista;
						if (aut.isEmpty()) {
							isAffido = true;
							id_vettore = vett;
						} else {
							isBordero = true;
							id_vettore = aut;
						}
						LoadSpedizioni();
					}
				}
			}else{
				// Goods-in needs no carrier, so the list is loaded straight away.
				setTitle("Entrata Merci");
				LoadSpedizioni();
			}
		}else{
			dxLog.e(this,"SpedAffido","Non ci sono dati passati");
		}

	}
	/**
	 * Shipments lacking details are requested in a single call; with three shipments, two without
	 * details, one getDettSped carries those two ids; the list is then redrawn and focus restored.
	 */
	public void LoadSpedizioni(){
		JSONArray array=new JSONArray();
		for(int i=0;i<spedizioni.size();i++){
			if(!spedizioni.get(i).isDettaglio()){
				array.put(spedizioni.get(i).id);
			}
		}
		if(array.length()>0){
			dxServer.getDettSped(this, array.toString());
		}
		Aggiorna_Adapter();
		setFocus();
	}
	public void SpedizioneTrovata(crtSpedizione spedizione,String barcode_lettura,Context context){

		// Affido and bordero accept only state 1; a duplicate is detected by comparing first
		// barcodes and is rejected with a long tone.
		if(isAffido||isBordero){
			if(spedizione.stato==1){
				for(int i=0;i<spedizioni.size();i++){
					// Package labels are derived from the barcode only while still null, before
					// comparing.
					if(spedizione.segnacolli==null){spedizione.BarcodeToSegnacolli();}
					if(spedizione.getPrimoBarcode().equals(spedizioni.get(i).getPrimoBarcode())){
						txtLast.setText("Barcode già aggiunto!");
						EBarcode.setText("");
						toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
						setFocus();
						return;
					}
				}
				txtLast.setText("");
				spedizione.colore= Color.GREEN;
				toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
				// Only the first barcode is kept as the shipment's package label.
				spedizione.set1Segnacollo(spedizione.getPrimoBarcode());
				spedizioni.add(0,spedizione);
				// Without a code the non-cancellable chooser opens; the code and the whole list
				// are written to dxSetup after every accepted scan so checkDatiPassati can offer
				// to resume this draft.
				if(id_vettore.isEmpty()){
					dlgScegliVettore vettore_dlg = new dlgScegliVettore(this, true);
					vettore_dlg.setCancelable(false);
					vettore_dlg.mostra();
					setup.setVettNewAffido(id_vettore);
				}else{
					setup.setVettNewAffido(id_vettore);
				}
				setup.setSpedNewAffido(spedizioni);
				Aggiorna_Adapter();
				// Details are fetched only for this shipment when missing, rather than reloading
				// the whole list.
				if(!spedizione.isDettaglio()){
					JSONArray array= new JSONArray();
					array.put(spedizione.id);
					dxServer.getDettSped(context,array.toString());
				}
				EBarcode.setText("");
				setFocus();
			}else if(spedizione.stato==2 || spedizione.stato==3){
				txtLast.setText("Già su altro affido!");
				toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
				spedizione.colore=Color.RED;
				setFocus();
			}else if(spedizione.stato==0){
				txtLast.setText("Spedizione senza Entrata Merci!");
				toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
				spedizione.colore=Color.RED;
				setFocus();
			}else if(spedizione.stato>=4){
				txtLast.setText("Spedizione CHIUSA!");
				toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
				spedizione.colore=Color.RED;
				setFocus();
			}
		}else if(isEntrata){
			// Goods-in accepts states 0 and 1, judges duplicates by segnacollo and stores the
			// scanned barcode as label; this list is not saved as a draft.
			if(spedizione.stato==0 || spedizione.stato==1){
				int size=spedizioni.size();
				for(int i=0;i<size;i++) {
					if(spedizione.segnacolli==null){spedizione.BarcodeToSegnacolli();}
					if(spedizione.getSegnacollo().equals(spedizioni.get(i).getSegnacollo())) {
						txtLast.setText("Barcode già aggiunto!");
						EBarcode.setText("");
						toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
						setFocus();
						return;
					}
				}
				txtLast.setText("");
				spedizione.colore=Color.GREEN;
				toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
				spedizione.set1Segnacollo(barcode_lettura);
				spedizioni.add(0, spedizione);
				Aggiorna_Adapter();
				if (!spedizione.isDettaglio()) {
					JSONArray array = new JSONArray();
					array.put(spedizione.id);
					dxServer.getDettSped(context, array.toString());
				}
				EBarcode.setText("");
				setFocus();
			}else {
				txtLast.setText("Spedizione già con Entrata Merci!");
				toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
				spedizione.colore=Color.RED;
				setFocus();
			}
		}else{
			dxLog.e(context,"Errore BARCODE","non è affido, ne entrata!");
		}
	}

	/**
	 * A new adapter is built on every call; clicking a row toggles its selection and sets the same
	 * adapter again so the row redraws.
	 */
	public void Aggiorna_Adapter(){
		if(spedizioni!=null) {
			AdpSpedAffido adapter = new AdpSpedAffido(actElencoAffidoHRP.this,
					android.R.layout.simple_list_item_1, spedizioni);
			listView.setAdapter(adapter);
			listView.setClickable(true);
			listView.setOnItemClickListener((parent, view, position, id) -> {
				//Get item selected
				crtSpedizione item = (crtSpedizione) parent.getItemAtPosition(position);
				item.setSelected(!item.isSelected());
				AdpSpedAffido adapter1 = (AdpSpedAffido) parent.getAdapter();
				listView.setAdapter(adapter1);
			});
			// Counter shows the list size, duplicates included.
			txtNSped.setText(String.valueOf(spedizioni.size()));

		}
	}

	private class Aggiornamento extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Actions are tested one after another rather than as else-if, and focus returns to
			// the barcode field after every broadcast.
			if(intent.getAction()!=null) {
				if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))) {
					// Only the first returned shipment is used; a missing or empty list shows the
					// not-found message.
					ArrayList<crtSpedizione> sped = intent.getParcelableArrayListExtra("sped");
					if(sped!=null && !sped.isEmpty()){
						SpedizioneTrovata(sped.get(0), barcode, context);
					}else{
						txtLast.setText("Spedizione non esistente!");
						toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
						setFocus();
					}
				}
				// The four save outcomes share hiding the progress bar and the final message; a
				// false result shows a save error.
				if (intent.getAction().equals(getString(R.string.intent_ret_set_stato))
						|| intent.getAction().equals(getString(R.string.intent_affido_creato))
						|| intent.getAction().equals(getString(R.string.intent_affido_modificato))
						|| intent.getAction().equals(getString(R.string.intent_bordero_creato))) {
					AttendiBar.setVisibility(View.GONE);
					boolean result = intent.getBooleanExtra("result", false);
					String risultato = "";
					if (intent.getAction().equals(getString(R.string.intent_ret_set_stato))) {
						if (result) {
							// Id and result arrays are paired by index and only successful ids are
							// marked as entered; ids ["4","9"] with results [true,false] give
							// setEntrate([4]).
							String[] id = intent.getStringArrayExtra("sped_id");
							boolean[] res = intent.getBooleanArrayExtra("sped_res");
							crtDBSpedizioni dbSped = new crtDBSpedizioni(context);
							ArrayList<Integer> eseguite = new ArrayList<>();
							if (id != null && res != null) {
								for (int i = 0; i < id.length; i++) {
									if (res[i]) {
										eseguite.add((Integer.parseInt(id[i])));
									}
								}
								dbSped.setEntrate(eseguite);
							}
						}
						risultato = "Entrata merci completata!";
					}
					// Local value used only for the message text; the field id_affido is not
					// touched.
					String id_affido = "";
					if (intent.getAction().equals(getString(R.string.intent_affido_creato))) {
						id_affido = intent.getStringExtra("id_affido");
						if (result) {
							String[] sped = intent.getStringArrayExtra("spedizioni");
							crtDBSpedizioni db = new crtDBSpedizioni(context);
							ArrayList<Integer> eseguite = new ArrayList<>();
							if (sped != null) {
								for (String id : sped) {
									eseguite.add(Integer.parseInt(id));
								}
								db.setInConsegna(eseguite);
							}
							// On success the saved draft list is cleared so it is not offered for
							// resuming next time.
							setup.cancSpedNewAffido();
						}
						// The number is appended later, giving for example "Affido Creato n. "
						// followed by the returned id.
						risultato = "Affido Creato n. ";
					}
					if (intent.getAction().equals(getString(R.string.intent_affido_modificato))) {
						id_affido = intent.getStringExtra("id_affido");
						if (result) {
							String[] sped_new = intent.getStringArrayExtra("sped_new");
							String[] sped_old = intent.getStringArrayExtra("sped_old");
							crtDBSpedizioni db = new crtDBSpedizioni(context);
							ArrayList<Integer> eseguite = new ArrayList<>();
							if (sped_new != null) {
								for (String id : sped_new) {
									eseguite.add(Integer.parseInt(id));
								}
								db.setInConsegna(eseguite);
							}
							// Ids reported in sped_old are marked as entered again, while sped_new
							// ids go in delivery.
							ArrayList<Integer> vecchie = new ArrayList<>();
							if (sped_old != null) {
								for (String id : sped_old) {
									vecchie.add(Integer.parseInt(id));
								}
								db.setEntrate(vecchie);
							}
							setup.cancSpedNewAffido();
						}
						risultato = "Modificato Affido n. ";
					}
					if (intent.getAction().equals(getString(R.string.intent_bordero_creato))) {
						id_affido = intent.getStringExtra("id_bordero");
						if (result) {
							String[] sped = intent.getStringArrayExtra("spedizioni");
							crtDBSpedizioni db = new crtDBSpedizioni(context);
							ArrayList<Integer> eseguite = new ArrayList<>();
							if (sped != null) {
								for (String id : sped) {
									eseguite.add(Integer.parseInt(id));
								}
								db.setInConsegna(eseguite);
							}
							setup.cancSpedNewAffido();
						}
						risultato = "Bordero Creato n. ";
					}
					// On success the dialog button closes the activity.
					if (result) {
						dxdialog.Msg.mostra("", risultato + id_affido,
											(dialog, which) -> finish());
					} else {
						dxdialog.Msg.mostra("ERRORE", "Impossibile salvare!");
					}
				}
				// Loading an existing affido: each id is read from the local database and unknown
				// ids are skipped; the draft is saved again after each added shipment.
				if (intent.getAction().equals(getString(R.string.intent_affido_caricato))) {
					AttendiBar.setVisibility(View.GONE);
					boolean result = intent.getBooleanExtra("result", false);
					if (result) {
						String[] sped = intent.getStringArrayExtra("spedizioni");
						crtDBSpedizioni db = new crtDBSpedizioni(context);
						if (sped != null) {
							for (String id : sped) {
								crtSpedizione spedizione = db.getItemId(id);
								if (spedizione != null) {
									spedizioni.add(spedizione);
									if (!id_vettore.isEmpty()) {
										setup.setVettNewAffido(id_vettore);
									}
									setup.setSpedNewAffido(spedizioni);
									if (!spedizione.isDettaglio()) {
										JSONArray array = new JSONArray();
										array.put(spedizione.id);
										dxServer.getDettSped(context, array.toString());
									}
								}
							}
							String id_affido = intent.getStringExtra("id_affido");
							if (id_affido != null) {
								// The first letter picks the mode: "C" sets affido, "D" bordero,
								// any other letter leaves the flags unchanged; the id is stored in
								// dxSetup for the title.
								String lettera_affido = id_affido.substring(0, 1);
								if (lettera_affido.equals("C")) {
									//affido
									isAffido = true;
									isBordero = false;
								}
								if (lettera_affido.equals("D")) {
									//bordero
									isAffido = false;
									isBordero = true;
								}
								setup.setIdAffido(id_affido);
							}
							String titolo = "";
							if (isAffido) {
								// Both modes read the same extra into id_vettore, so a code from
								// the server replaces the current one.
								id_vettore = intent.getStringExtra("id_autista");
								titolo = "Affido " + setup.getIdAffido();
								setTitle(titolo);
							} else if (isBordero) {
								id_vettore = intent.getStringExtra("id_autista");
								titolo = "Bordero " + setup.getIdAffido();
								setTitle(titolo);
							}
							// checkDatiPassati runs again with the updated mode and code, then
							// LoadSpedizioni fetches missing details and redraws.
							checkDatiPassati();
							Toast.makeText(context, "Affido collegato!", Toast.LENGTH_LONG).show();
							LoadSpedizioni();
						}
					}
				}
				// A transmission error shows the red snackbar built in onCreate; the progress bar
				// is hidden so the user can retry.
				if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
					snack_err_trasmissione.show();
				}
				if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
					snack_err_trasmissione.show();
					AttendiBar.setVisibility(View.INVISIBLE);
				}
			}
			setFocus();
		}
	}

}
