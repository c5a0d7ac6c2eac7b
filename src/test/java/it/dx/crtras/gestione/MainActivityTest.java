/*
 * Robolectric tests of starting MainActivity, the login dialog and the opening of actMenu. Before
 * each test every permission in PERMESSI is denied. avvia grants whatever MainActivity asked for,
 * allows package installs and replays the permission result. scrivi fills the login fields and
 * drains the main looper. menu follows started intents to actMenu and waits for the login_token
 * broadcast. The tests check menu button labels, error messages, the FCM token round trip, the
 * remembered login, the install-permission loop, update dialogs and the offline exit. They rely on
 * app, attendi and snack inherited from crtProva.
 */
package it.dx.crtras.gestione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.service.crtFirebaseService;

// L'avvio dal launcher. Comando d'avvio: mvn -B -q test -Dtest=MainActivityTest#avvio -Dutente=... -Dpassword=...
public class MainActivityTest extends crtProva {

    /**
     * Expected output of pulsanti for the default magazzino login: visible button labels in
     * view-tree order, joined with " | ".
     */
    private static final String MENU_MAGAZZINO = "S001 | Entrata merci | Crea affido | Pre-affidi | Cambio zona | Trasferimento"
            + " | Inventario | Giacenze | Rientro FDR | Ritiri Photosi";

    /**
     * The runtime permissions denied by telefonoNuovo before each test, so MainActivity must ask
     * for them.
     */
    private static final String[] PERMESSI = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity main;
    private ActivityController<MainActivity> avvio;

    // telefono appena installato: nessun permesso concesso
    @Before
    public void telefonoNuovo() {
        // @Before runs this before every test, so each test starts as a fresh install with no
        // permissions.
        shadowOf(app).denyPermissions(PERMESSI);
    }

    // il launcher apre MainActivity; l'utente concede i permessi chiesti e le installazioni (la richiesta copre MainActivity)
    private Dialog avvia() {
        // setup() takes the activity through create, start and resume, and the permission request
        // is recorded during that.
        main = (avvio = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ShadowActivity.PermissionsRequest richiesta = shadowOf(main).getLastRequestedPermission();
        // Only the permissions actually requested are granted; the others in PERMESSI stay denied.
        shadowOf(app).grantPermissions(richiesta.requestedPermissions);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The pause and resume mirror the system permission dialog covering the activity. The new
        // int array is all zeros, which equals PERMISSION_GRANTED.
        avvio.pause();
        main.onRequestPermissionsResult(richiesta.requestCode, richiesta.requestedPermissions, new int[richiesta.requestedPermissions.length]);
        avvio.resume();
        // The latest dialog after the permission flow is taken as the login dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void scrivi(Dialog login, String utente, String password) {
        ((EditText) login.findViewById(R.id.username_dlg)).setText(utente);
        ((EditText) login.findViewById(R.id.password_dlg)).setText(password);
        login.findViewById(R.id.sign_in_button_dlg).performClick();
        // Draining the main looper runs the tasks posted by the click, so their effects are
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // segue l'apertura di actMenu; il menu è completo alla risposta a login_token
    private actMenu menu() {
        Intent i;
        // Skips started intents that are not actMenu; an intent with no component counts as no
        // match. The loop ends with null when the queue runs out.
        do i = shadowOf(main).getNextStartedActivity();
        while (i != null && !actMenu.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        if (i == null) return null;
        // The receiver is registered before actMenu is built, so the login_token answer cannot
        // arrive unobserved.
        boolean[] token = rispostaToken();
        actMenu menu = Robolectric.buildActivity(actMenu.class, i).setup().get();
        attendi(() -> token[0]);
        return menu;
    }

    // la risposta del server a login_token (si ascolta prima della richiesta)
    private boolean[] rispostaToken() {
        boolean[] risposta = {false};
        // A one-element array lets the anonymous receiver set a flag that the caller polls through
        // attendi.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent t) {
                risposta[0] = true;
            }
        }, new IntentFilter(app.getString(R.string.intent_login_token)));
        return risposta;
    }

    // ciò che il dialogo di login dice: l'errore del campo o il toast
    private static String messaggio(Dialog login) {
        // A field error wins, username before password; otherwise the latest toast text is used.
        // String.valueOf turns a missing toast into "null".
        CharSequence errore = ((EditText) login.findViewById(R.id.username_dlg)).getError();
        if (errore == null) errore = ((EditText) login.findViewById(R.id.password_dlg)).getError();
        return String.valueOf(errore != null ? errore : ShadowToast.getTextOfLatestToast());
    }

    private static String pulsanti(View v) {
        // Only visible buttons count, and a hidden button contributes an empty string that is
        // dropped.
        if (v instanceof Button) return v.isShown() ? ((Button) v).getText().toString() : "";
        List<String> testi = new ArrayList<>();
        // Walks depth-first through ViewGroups. For example, visible buttons "A" and "B" plus a
        // hidden "C" give "A | B".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = pulsanti(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) testi.add(t);
        }
        return String.join(" | ", testi);
    }

    @Test
    public void avvio() {
        Dialog login = avvia();
        attendiAnagrafiche();
        // The device id the test setup is expected to produce once the master data has loaded.
        assertEquals("c0ffee0123456789", new dxSetup(app).getDevID());
        // Without system properties, the test logs in as magazzino with mag123.
        scrivi(login, System.getProperty("utente", "magazzino"), System.getProperty("password", "mag123"));
        actMenu menu = menu();
        // Prints either the menu labels or, when no actMenu started, what the login dialog
        // reports.
        String esito = menu != null ? "Menu: " + pulsanti(menu.getWindow().getDecorView()) : "Login: " + messaggio(login);
        System.out.println(esito);
        // senza -Dutente/-Dpassword è la prova d'avvio di magazzino
        if (System.getProperty("utente") == null) assertEquals("Menu: " + MENU_MAGAZZINO, esito);
    }

    @Test
    public void accessoVettore() {
        // A vettore login should produce a different menu, checked below.
        scrivi(avvia(), "vettore", "vet123");
        actMenu menu = menu();
        assertEquals("S001 | Spedizioni aperte | Pre-affidi | Spedizioni chiuse | Fogli di rientro | Inserisci ritiro | Trasferimento"
                + " | Inventario | Scanner | Richiesta manutenzione | Manutenzioni | Assicurazioni", pulsanti(menu.getWindow().getDecorView()));
        // quando Google consegna il token questo raggiunge login_token
        boolean[] token = rispostaToken();
        // onNewToken forwards the token to the server, and the test waits for the login_token
        // answer. askUserApp then reloads users until the stored tokenFCM of vettore equals the
        // sent value.
        Robolectric.setupService(crtFirebaseService.class).onNewToken("token-vettore");
        attendi(() -> token[0]);
        dxServer.askUserApp(app);
        attendi(() -> {
            crtDBUtenti utenti = new crtDBUtenti(app);
            utenti.Carica();
            return "token-vettore".equals(utenti.get("vettore").tokenFCM);
        });
    }

    @Test
    public void accessoFilialeScelta() {
        Dialog login = avvia();
        ((Spinner) login.findViewById(R.id.sp_sce_filiale)).setSelection(1);
        // Branch spinner position 1 is expected to select S002, which both the menu button and
        // app.getFiliale must report.
        scrivi(login, "magazzino", "mag123");
        actMenu menu = menu();
        assertEquals("magazzino", app.UtenteLogOn.username);
        assertEquals("S002", ((Button) menu.findViewById(R.id.btn_filiale_menu)).getText().toString());
        assertEquals("S002", app.getFiliale());
    }

    @Test
    public void accessoRifiutato() {
        Dialog login = avvia();
        scrivi(login, "magazzino", "sbagliata");
        // A wrong password gives the server's message, and an empty one gives the local field
        // error. The dialog stays open, and menu() returns null because no actMenu was started.
        assertEquals("Dati d'accesso errati!", messaggio(login));
        scrivi(login, "magazzino", "");
        assertEquals(app.getString(R.string.error_invalid_password), messaggio(login));
        assertTrue(login.isShowing());
        assertNull(menu());
    }

    @Test
    public void accessoRicordami() {
        Dialog login = avvia();
        ((CheckBox) login.findViewById(R.id.ckRicordami_dlg)).setChecked(true);
        scrivi(login, "autista", "aut123");
        // al riavvio l'app esce dall'accesso; nelle impostazioni l'utente salta il login
        avvio.pause().stop().destroy();
        shadowOf(main).clearNextStartedActivities();
        new dxSetup(app).LogOut();
        new dxSetup(app).setSwLogin(false);
        app.UtenteLogOn = null;
        // A fresh MainActivity, built with the remembered login still stored.
        main = (avvio = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // il menu copre MainActivity: l'avvio ne apre uno solo
        avvio.pause().stop();
        actMenu menu = menu();
        // A second null from menu() shows that exactly one actMenu was started.
        assertNull(menu());
        // The latest dialog is still the first login dialog, so the restart opened no new login
        // dialog.
        assertSame(login, ShadowDialog.getLatestDialog());
        assertEquals("autista", app.UtenteLogOn.username);
        assertTrue(pulsanti(menu.getWindow().getDecorView()).contains("Spedizioni aperte"));
    }

    // l'utente torna dalla schermata "installa app sconosciute", consentite o no
    private void tornaDaInstallazioni(boolean consentite) {
        // The install answer is set before the result is delivered, and the result code is always
        // RESULT_CANCELED. The activity must therefore read the package manager to learn the
        // outcome.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(consentite);
        Intent schermata = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, schermata.getAction());
        avvio.pause();
        shadowOf(main).receiveResult(schermata, Activity.RESULT_CANCELED, null);
        avvio.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installazioniNegate() {
        shadowOf(app).grantPermissions(PERMESSI);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        main = (avvio = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // All runtime permissions are already granted, so no permission request is made and only
        // the install permission is pending.
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Ten refusals in a row. After them, the snackbar must list INSTALLAZIONE and no further
        // settings screen may be requested.
        for (int giro = 0; giro < 10; giro++) tornaDaInstallazioni(false);
        assertEquals("Impossibile ottenere i permessi; mancano:  INSTALLAZIONE ", snack(main));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // al nuovo avvio l'utente consente le installazioni: si arriva al login
        main = (avvio = Robolectric.buildActivity(MainActivity.class).setup()).get();
        tornaDaInstallazioni(true);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.username_dlg));
    }

    // all'avvio (crtApplication.onCreate) una versione obbligatoria più nuova sul server apre noLoadActivity
    @Test
    public void avvioConVersioneObbligatoria() throws Exception {
        // Changes the fake server's version record to code 2 and marks it critical before the
        // update check runs.
        crtApplicationProva.server.db.getJSONObject("versione").put("latestVersionCode", 2).put("critical", true);
        app.checkCriticalUpdate();
        // The application, not an activity, starts noLoadActivity, so the test polls the
        // application's started intents.
        attendi(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent avviata = shadowOf(app).getNextStartedActivity();
        assertEquals(noLoadActivity.class.getName(), avviata.getComponent().getClassName());
        Robolectric.buildActivity(noLoadActivity.class, avviata).setup();
        assertEquals(app.getString(R.string.appupdater_update_critical), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // una versione più nuova nella risposta a get_start_dati: "Versione App!" con l'indirizzo dell'APK sul server
    @Test
    public void avvioConVersioneNuova() throws Exception {
        // Version 2 without the critical flag, so an update dialog is expected instead of
        // noLoadActivity.
        crtApplicationProva.server.db.getJSONObject("versione").put("latestVersionCode", 2);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dxServer.askStart(app, app.IMEI, false);
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Versione App!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The dialog body must end with the APK path on the server.
        assertTrue(((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString().endsWith("/Android/gestione.apk"));
    }

    @Test
    public void offline() {
        // A null active network makes the device look offline when MainActivity starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offline!", shadowOf(dialogo).getTitle().toString());
        // The positive button of the Offline dialog must finish MainActivity.
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
