/*
 * Dialog that picks the user who receives a card. Users are sorted by name, ignoring case, and
 * fill a spinner. OK uses the spinner choice, while Enter in the text field matches the typed code
 * against user codes, ignoring case. Both paths call consegna, which shows the host's progress
 * bar, sends the card and user ids as strings to dxServer.setCartaConsegnata, and closes the
 * dialog.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoCarte;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtCespite;
import it.dx.crtras.gestione.librerie.oggetti.crtUtente;

import java.util.ArrayList;

public class dlgScegliUtente extends Dialog {

    private final actElencoCarte contesto;
    private final crtCespite carta;
    ArrayList<crtUtente> Utenti;
    public Spinner spUtenti;
    EditText txtQR;
    Button BOk;

    public dlgScegliUtente(@NonNull actElencoCarte context, crtCespite carta, ArrayList<crtUtente> utenti) {
        super(context);
        contesto = context;
        this.carta = carta;
        // Copies the list so sorting leaves the caller's list unchanged; after sorting, spinner
        // positions match indexes in Utenti.
        Utenti = new ArrayList<>(utenti);
        // Ignoring case puts "anna" before "Bruno", where a case-sensitive sort would put "Bruno"
        // first.
        Utenti.sort((u1, u2) -> u1.nome.compareToIgnoreCase(u2.nome));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_utente);

        spUtenti = findViewById(R.id.sp_sce_utente);
        ArrayList<String> nomi = new ArrayList<>();
        for (crtUtente utente : Utenti) nomi.add(utente.nome);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(contesto, R.layout.spinner_corriere, nomi);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        spUtenti.setAdapter(adapter);

        // codice utente letto dal badge o scritto a mano
        txtQR = findViewById(R.id.txtQRcode_scelta_utente);
        txtQR.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                String codice = txtQR.getText().toString().trim();
                // The first user whose code matches wins; typing "ab12" matches a code "AB12".
                for (crtUtente utente : Utenti) {
                    if (utente.codice.equalsIgnoreCase(codice)) {
                        consegna(utente);
                        return true;
                    }
                }
                // With no match the field is cleared for the next entry, and returning true still
                // consumes the Enter key.
                txtQR.setText("");
                Toast.makeText(contesto, "Utente non trovato!", Toast.LENGTH_LONG).show();
                return true;
            }
            return false;
        });

        BOk = findViewById(R.id.btn_ok_sce_utente);
        BOk.setOnClickListener(v -> {
            int pos = spUtenti.getSelectedItemPosition();
            // The position is -1 when the list is empty, and the dialog then closes without a
            // delivery.
            if (pos >= 0) consegna(Utenti.get(pos));
            else nascondi();
        });
    }

    public void consegna(crtUtente utente) {
        // The host's progress bar is shown here, and nothing in this dialog hides it again.
        contesto.attendiBar.setVisibility(View.VISIBLE);
        dxServer.setCartaConsegnata(contesto, String.valueOf(carta.id), String.valueOf(utente.id));
        // The dialog closes right after the request is sent, without waiting for the server's
        // answer.
        nascondi();
    }

    public void mostra() {
        show();
    }

    public void nascondi() {
        try {
            if (isShowing()) {
                cancel();
            }
        } catch (NullPointerException ignored) {
        }
    }
}
