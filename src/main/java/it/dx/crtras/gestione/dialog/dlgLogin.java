/*
 * Shows a login dialog over a crtActivity that Back and outside taps cannot dismiss. It fills a
 * branch spinner from the application's FILIALI list, loads users from crtDBUtenti, fills in
 * remembered credentials in onStart, and checks the typed username and password. attemptLogin
 * validates the fields and looks up the user. LogOn then clears or saves the remembered data and
 * logs in through dxSetup, and chiudi announces success. Results travel as local broadcasts:
 * login_ok on success, and close_app whenever the dialog is cancelled, which includes the success
 * path.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

public class dlgLogin extends Dialog {

    Context contesto;

    // UI references.
    private EditText mPasswordView;
    private EditText mUserView;
    private CheckBox RicordamiCk;
    private Spinner spFiliali;

    /**
     * Filled by preparoUtenti in onStart and read by attemptLogin and LogOn, so it stays null
     * until the dialog has started.
     */
    crtDBUtenti utenti;

    crtApplication application;
    crtActivity activity;

    public dlgLogin(@NonNull crtActivity context) {
        super(context);

        contesto = context;
        activity = context;

        // The cast requires the app's Application object to be a crtApplication; it supplies the
        // branch list and later receives the logged-in user and branch.
        application = (crtApplication) activity.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_login);

        setTitle("Login");

        // The dialog closes only through cancel(), either from the exit button or from chiudi().
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        mPasswordView = findViewById(R.id.password_dlg);
        mUserView = findViewById(R.id.username_dlg);
        RicordamiCk = findViewById(R.id.ckRicordami_dlg);

        spFiliali = findViewById(R.id.sp_sce_filiale);

        TextView txtFiliali = findViewById(R.id.text_scegli_filiale);

        Button mSignInButton = findViewById(R.id.sign_in_button_dlg);
        Button btnEsci = findViewById(R.id.btn_esci_dlg);

        // On the password field, the matching editor action or a plain Enter (IME_NULL) submits
        // the login, the same as the sign-in button does.
        mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.integer.ACTIVITY_LOGIN || id == EditorInfo.IME_NULL) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Each FILIALI entry is a list whose first element is the shown branch name. Names are
        // sorted ignoring case, so "roma", "Milano" become "Milano", "roma". LogOn saves the
        // selected string and passes it to setFiliale.
        ArrayList<String> Filiali = new ArrayList<>();
        for (int i = 0; i < application.FILIALI.size(); ++i) {
            Filiali.add(application.FILIALI.get(i).get(0));
        }
        Filiali.sort(String::compareToIgnoreCase);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(contesto, R.layout.spinner_corriere, Filiali);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        spFiliali.setAdapter(adapter);
        spFiliali.setOnKeyListener((v, keyCode, event) -> {
            return false;
        });
        // When branches are off in setup, the spinner is only hidden, not emptied, so LogOn still
        // reads its current selection.
        if (!dxSetup.getSwUsaFiliali(contesto)) {
            spFiliali.setVisibility(View.INVISIBLE);
            txtFiliali.setVisibility(View.INVISIBLE);
        } else {
            spFiliali.setVisibility(View.VISIBLE);
            txtFiliali.setVisibility(View.VISIBLE);
        }

        mSignInButton.setOnClickListener(v -> attemptLogin());

        btnEsci.setOnClickListener(v -> {
            cancel();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the user table is reloaded and both fields are refilled from the
        // remembered data each time the dialog is shown.
        preparoUtenti();
    }

    /**
     * Called only after a successful LogIn. The login_ok broadcast goes out first; the overridden
     * cancel() at the end then also sends close_app.
     */
    public void chiudi() {
        Intent intent = new Intent(contesto.getString(R.string.login_ok));
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(contesto);
        mBroadcastManager.sendBroadcast(intent);

        dxLog.e(contesto, "dxLogin", "Chiudo Login");
        crtDBWorks.dropTabella(contesto);
        cancel();
    }

    /**
     * Every dismissal ends here, including the exit button and chiudi, so each one is followed by
     * a close_app local broadcast.
     */
    @Override
    public void cancel() {
        super.cancel();

        Intent intent = new Intent(contesto.getString(R.string.close_app));
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(contesto);
        mBroadcastManager.sendBroadcast(intent);
    }

    public void preparoUtenti() {

        utenti = new crtDBUtenti(contesto);
        utenti.Carica();
        preparoListaUser();
    }

    private void attemptLogin() {
        // Reset errors.
        mPasswordView.setError(null);
        mUserView.setError(null);

        // Store values at the time of the login attempt.
        String username = mUserView.getText().toString();
        String password = mPasswordView.getText().toString();

        // Password is checked before username. When both are empty, both fields show an error and
        // focus lands on the username field, the last one assigned.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(contesto.getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(username)) {
            mUserView.setError(contesto.getString(R.string.error_invalid_username));
            focusView = mUserView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // controllo che username e password siano validi.
            crtUserApp mUser = utenti.get(username);

            if (mUser != null) {
                boolean success = mUser.checkPassword(password);

                LogOn(success);
            } else {
                Toast.makeText(contesto, "Utente o Password Errati!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void preparoListaUser() {
        loadDatiRicordami();
    }

    /**
     * Fills in both fields and ticks Remember me only when setup holds a stored username;
     * otherwise it just clears the tick and leaves the fields as they are.
     */
    public void loadDatiRicordami() {

        dxSetup setup = new dxSetup(contesto);

        dxLog.i(contesto, "Login", "LoadUtente: " + setup.getUsername() + " " + setup.getLivello());

        if (!setup.getUsername().isEmpty()) {
            mUserView.setText(setup.getUsername());
            mPasswordView.setText(setup.getPassword());

            RicordamiCk.setChecked(true);
        } else {
            RicordamiCk.setChecked(false);
        }
    }

    /**
     * Looks the user up again from the current username text. Any stored user is deleted first and
     * saved again only when Remember me is ticked, so unticking forgets the previous user. A
     * failed save shows a red snackbar, but login still proceeds.
     */
    public void LogOn(boolean success) {

        dxLog.i(contesto, "Login", "LogOn: " + success);

        if (success) {

            String username = mUserView.getText().toString();

            crtUserApp mUser = utenti.get(username);
            if (mUser != null) {
                // preparo il sistema setup per salvare le opzioni
                dxSetup setup = new dxSetup(contesto);

                setup.CancellaUser();
                // getSelectedItem gives null when the spinner has no entries, so fil can be null
                // here.
                String fil = (String) spFiliali.getSelectedItem();
                if (RicordamiCk.isChecked()) {
                    if (!setup.SalvaUser(mUser, fil)) {
                        Snackbar x = Snackbar.make(findViewById(R.id.main_layout), "Impossibile salvare i dati utente.", Snackbar.LENGTH_LONG).setAction("Action", null);
                        ((TextView) (x.getView().findViewById(R.id.snackbar_text))).setTextColor(Color.RED);
                        x.show();
                    } else {
                        dxLog.i(contesto, "Login", "Salvo utente LOGIN (" + mUser.username + ")");
                    }
                }
                // Only a true result from setup.LogIn stores the user and branch in the
                // application and closes the dialog; on false the dialog stays open with no
                // message.
                if (setup.LogIn(mUser, fil)) {

                    dxLog.i(contesto, "Login", "LogIn: " + mUser.username + " " + mUser.livello);

                    application.UtenteLogOn = mUser;
                    application.setFiliale(fil);

                    chiudi();
                }
            } else {
                Toast locToast = Toast.makeText(contesto, "Dati d'accesso errati!", Toast.LENGTH_LONG);
                locToast.setGravity(Gravity.CENTER, 0, 0);
                locToast.show();
            }
        } else {
            Toast locToast = Toast.makeText(contesto, "Dati d'accesso errati!", Toast.LENGTH_LONG);
            locToast.setGravity(Gravity.CENTER, 0, 0);
            locToast.show();
        }
    }
}
