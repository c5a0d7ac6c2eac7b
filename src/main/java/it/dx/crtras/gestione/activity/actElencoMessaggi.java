/*
 * Shows the stored messages and lets the logged-in user send a new one to another app user through
 * the dxJFCM task, then saves a local copy. onRefresh reloads both the message list and the
 * recipient spinner, and it runs after creation, after each send, after each delete, and when a
 * broadcast names the current user as recipient. A long press records the row in SelectPosition,
 * and the context menu then uses that index to copy or delete the message. The Utenti user list is
 * loaded once in onCreate and is then used both to fill the spinner and to look up tokens.
 */
package it.dx.crtras.gestione.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.AdpMessaggio;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.db.dxDBMessaggi;
import it.dx.crtras.gestione.librerie.dxJFCM;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.gestione.librerie.oggetti.dxMessaggio;
import it.dx.crtras.service.crtApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class actElencoMessaggi extends crtActivity {
	
	ListView lwm;
	Spinner spDest;
	EditText eMess;
	/**
	 * Replaced on each onRefresh, so its indices match the rows of the adapter set at that moment;
	 * DelMessaggio relies on this.
	 */
	ArrayList<dxMessaggio> Messaggi;
	/**
	 * Index of the last long-pressed row, read later by the context-menu handlers.
	 */
	int SelectPosition;
	crtDBUtenti Utenti;
	FloatingActionButton fBInvia;
	dxSetup setup;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_elenco_messaggi);
        lwm=findViewById(R.id.viewactElencoMessaggi);
        spDest=findViewById(R.id.spMessDest);
        eMess=findViewById(R.id.eMessaggio);
        fBInvia=findViewById(R.id.fBInviaMess);
        SelectPosition=0;
        Messaggi=new ArrayList<>();
        setup=new dxSetup(this);
        Utenti=new crtDBUtenti(this);
        // Loaded only here, so users added afterwards will not appear until the activity is
        // recreated.
        Utenti.Carica();
        lwm.setDividerHeight(0);
        lwm.setOnItemLongClickListener((arg0, v, arg2, arg3) -> {
            // Position is saved before the menu opens, because onContextItemSelected does not
            // receive the row.
            SelectPosition=arg2;
            registerForContextMenu(arg0);
            openContextMenu(lwm);
            return true;
        });

        fBInvia.setOnClickListener(v -> {
            // Index 0 is the "<scegli>" placeholder added in onRefresh, so nothing is sent until a
            // real user is chosen.
            if (spDest.getSelectedItemPosition()<=0) return;
            dxJFCM jsend=new dxJFCM();
            // onPreExecute is called directly with the view's context before execute starts the
            // send.
            jsend.onPreExecute(v.getContext());
            dxDBMessaggi Mess=new dxDBMessaggi(v.getContext());
            String testo= eMess.getText().toString();
            String dest= spDest.getSelectedItem().toString();
            String token="";
            // Finds the recipient's FCM token by exact username match; if none matches, token
            // stays empty and the payload still goes out with an empty "to".
            for (int i=0;i<Utenti.getNUtenti();i++){
                crtUserApp ut=Utenti.get(i);
                if (ut.username.equals(dest)){
                    token=ut.tokenFCM;
                    break;
                }
            }
            String mittente=setup.getUsernameLogin();
            // Payload shape:
            // {"data":{"tipo":0,"mitt":..,"dest":..,"testo":..,"urgente":false},"to":token,"direct_book_ok":true};
            // put errors are swallowed, leaving a partial object.
            JSONObject msg=new JSONObject();
            JSONObject dati = new JSONObject();
            try {
                dati.put("tipo",0);
                dati.put("mitt",mittente);
                dati.put("dest",dest);
                dati.put("testo",testo);
                dati.put("urgente",false);
                msg.put("data",dati);
                msg.put("to",token);
                msg.put("direct_book_ok",true);
            } catch (JSONException ignored) { }
            jsend.execute("invia_messaggio", msg.toString());
            eMess.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(eMess.getWindowToken(), 0);
            // The local copy stores the current time as Date.toString() text, with "no_titolo" as
            // its title.
            Mess.save(mittente, dest,"no_titolo", testo, String.valueOf(Calendar.getInstance().getTime()),false);
            // Rebuilding the spinner adapter also resets the selection to the placeholder.
            onRefresh();
        });

        onRefresh();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
        IntentFilter IF=new IntentFilter();
        IF.addAction(getString(R.string.intent_msg_firebase_2));
        // Registered only between onStart and onStop, so messages arriving while the screen is
        // stopped do not trigger a refresh.
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, IF);
	} 
	
	@Override
	protected void onStop() {
		super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) { }
	}

	/**
	 * Admin sees every stored message; other users see only those returned for their username.
	 */
	public void onRefresh() {
        dxDBMessaggi mess=new dxDBMessaggi(this);
        if (setup.getUsernameLogin().equals("admin")){    // se sono l'admin leggo tutti i messaggi
            Messaggi=mess.getAllMessaggi();
        } else {
            Messaggi=mess.getMessaggiByUser(setup.getUsernameLogin());   // altrimenti solo i miei
        }
        if (!Messaggi.isEmpty()){
            lwm.setAdapter(new AdpMessaggio(this,R.id.viewactElencoMessaggi,Messaggi, this));
        } else {
            // An empty result clears the adapter instead of setting an empty one.
            lwm.setAdapter(null);
        }
        // Scrolls to the last row; with no rows this is setSelection(-1).
        lwm.setSelection(lwm.getCount() - 1);
        ArrayList<String> destinatari=new ArrayList<>();
        destinatari.add("<scegli>");
        for (int i=0;i<Utenti.getNUtenti();i++){
            crtUserApp ut=Utenti.get(i);
            // Only users with a non-empty FCM token can be chosen as recipients, so every name
            // after the placeholder has a token to send to.
            if (!ut.tokenFCM.isEmpty()) destinatari.add(ut.username);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, destinatari);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDest.setAdapter(dataAdapter);
    }

    @Override
	 public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		 super.onCreateContextMenu(menu, v, menuInfo);
		 MenuInflater inflater = getMenuInflater();
		 inflater.inflate(R.menu.menu_lista_messaggi, menu);
	}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdpMessaggio adapter = (AdpMessaggio) lwm.getAdapter();
        // Copies the selected message's text into the input field so it can be sent again.
        if (item.getItemId() == R.id.action_INV_MESS) {
            dxMessaggio oo = adapter.getItem(SelectPosition);
            if (oo!=null){
                eMess.setText(oo.testo);
            }
        }
        if (item.getItemId() == R.id.action_Del_Mess) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("");
            alertDialog.setMessage("Elimino il Messaggio?");
            // Deletion happens only after the user confirms with "SI".
            alertDialog.setPositiveButton("SI", (dialog, which) -> {
                DelMessaggio(SelectPosition);
                dialog.cancel();
            });
            alertDialog.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
            alertDialog.show();
        }
        return true;
    }
	
	public void DelMessaggio(int p){
        dxMessaggio mess=Messaggi.get(p);
        dxDBMessaggi messaggi = new dxDBMessaggi(this);
        // Deletes by the message's database id, then reloads so list positions match the data
        // again.
        messaggi.delete(mess.id);
        onRefresh();
        Toast.makeText(this, "Eliminato!",Toast.LENGTH_LONG).show();
	}

    // EVENTI:
    private final BroadcastReceiver aggiornamento=new BrodcastAggiornamento();
    private class BrodcastAggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()!=null){
                dxSetup setup=new dxSetup(context);
                String user=setup.getUsernameLogin();
                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_2))){
                    String dest=intent.getStringExtra("dest");
                    // Refreshes only when the broadcast's "dest" extra equals the logged-in
                    // username.
                    if (user.equals(dest)) onRefresh();
                }
            }
        }
    }
}
