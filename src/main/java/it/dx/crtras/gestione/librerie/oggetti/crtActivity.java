/*
 * Base activity that keeps a typed crtApplication reference, forwards filiale reads and writes to
 * it, and reacts to dxActivity's network callbacks. onNoNetwork shows an indefinite red-text
 * Snackbar on the view with id main_layout and keeps it in snack. onOkNetwork dismisses that
 * Snackbar if it is still shown.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.oggetti.dxActivity;

public class crtActivity extends dxActivity {
    // APPLICATION
    private crtApplication application;

    // SNACKBAR PER MESSAGGI
    private Snackbar snack = null;

    public crtActivity() {
        super();
        application = (crtApplication) getApplication();
    }

    /**
     * Sets both the dxActivity application and the typed copy returned by getApp and used by the
     * filiale methods.
     */
    public void setApp(crtApplication application) {
        super.setApp(application);
        this.application = application;
    }

    @Override
    public crtApplication getApp() {
        return application;
    }

    public String getFiliale() { return application.getFiliale(); }

    public void RefreshLayout() { }

    /**
     * Updates the application's value and also passes it to dxSetup.setFilialeLogin.
     */
    public void setFiliale(String filiale) {
        application.setFiliale(filiale);
        dxSetup crt_setup = new dxSetup(this);
        crt_setup.setFilialeLogin(filiale);
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        // Each call builds a new Snackbar and overwrites snack, so onOkNetwork can dismiss only
        // the latest one. The current layout must contain R.id.main_layout.
        snack = Snackbar.make(findViewById(R.id.main_layout), "Connessione Internet Assente. Dati non aggiornati!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Action", null);
        View snackbarView = snack.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.RED);
        snack.show();
    }

    @Override
    public void onOkNetwork() {
        super.onOkNetwork();
        // snack stays null until onNoNetwork has run once.
        if(snack!=null) {
            if (snack.isShown())
                snack.dismiss();
        }
    }
}
