/*
 * Launcher activity that gets the runtime permissions, stores a device identifier, logs the user
 * in and then opens the menu activity. onCreate builds the helpers and calls checkAutorizzazioni.
 * That method re-enters itself through onRequestPermissionsResult and through the install-sources
 * launcher until every required flag is set or its ten passes are used up. Once all pass,
 * check_imei becomes 1, and only then does needLogin (run from onResume) either auto-login with
 * stored credentials or show the login dialog. A local broadcast receiver, live between onStart
 * and onStop, turns login_ok into Login(), which starts Firebase token upload and opens actMenu;
 * it also handles messages, close requests and transmission errors.
 */
package it.dx.crtras.gestione;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.dialog.dlgLogin;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxLocationManager;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends crtActivity  {
    private dxSetup setup;
    private dlgLogin login;
    public View base_view;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reads grant results
     * only when this code comes back.
     */
    private final int ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 99;
    private Snackbar snack_err_trasmissione;
    private dxLocationManager dxLocManager;
    private dxDialog dxdialog;
    /**
     * Stops needLogin from opening the login dialog again while a manual login is pending;
     * checkLogin sets it and Login clears it.
     */
    private boolean login_in_corso = false;
    /**
     * Gate for needLogin: only the value 1 lets login proceed. It is set to 1 when every checked
     * permission is granted and reset to -2 whenever a permission result arrives, until the next
     * pass confirms again.
     */
    private int check_imei = -2;
    /**
     * Permission-check passes left. Each call to checkAutorizzazioni uses one. After ten passes
     * the next call shows the missing-permission snackbar instead of asking again.
     */
    private int ciclo_check = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setApp((crtApplication) this.getApplication());

        // permitAll turns off StrictMode detection for this thread, so blocking disk or network
        // work run here is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_main);
        base_view = findViewById(R.id.main_layout);

        setApp((crtApplication) this.getApplication());

        // Extras are only logged, as key plus value class name; nothing here reads them.
        Bundle bundle = getIntent().getExtras(); //ricevo i dati dall'activity precedente
        if (bundle != null) {
            for (String key : bundle.keySet())  {
                Object value = bundle.get(key);
                if (value != null) {
                    dxLog.e(this,"MESSAGGI", key+": "+ value.getClass().getName());
                }
            }
        }

        setup = new dxSetup(getApplicationContext());
        dxdialog = new dxDialog(this);
        dxLocManager = new dxLocationManager(this);

        login = new dlgLogin(this);

        // Starts the permission flow. Until it reaches the all-granted branch, check_imei stays -2
        // and needLogin does nothing.
        checkAutorizzazioni();

        // Built once and reused each time an errore_trasmissione broadcast arrives.
        this.snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // LocalBroadcastManager delivers only broadcasts sent inside this process. Registering in
        // onStart and unregistering in onStop means the receiver acts only while the activity is
        // started. It is already in place when onResume runs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_msg_firebase_1));
        intentFilter.addAction(getString(R.string.intent_msg_firebase_2));
        intentFilter.addAction(getString(R.string.login_ok));
        intentFilter.addAction(getString(R.string.close_app));
        intentFilter.addAction(getString(R.string.intent_agg_el_userapp));
        intentFilter.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, intentFilter);
        dxLog.i(this,"MainActivity", "Start Broadcast Receiver!");
    }

    @Override
    public void onResume() {
        super.onResume();

        dxLog.i(this,"dxMain", "onResume");
        // Offline with offline mode off: the dialog button broadcasts close_app, which the
        // receiver answers with finish(). Offline with offline mode on still goes on to login.
        if (dxServer.isOffline(this)) {
            if (!setup.getSwOffline()) {
                dxLog.e(this, "dxMain", "Rete OFF");
                dxdialog.Offline.mostra((dialog, which) -> {
                    dialog.cancel();
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getString(R.string.close_app)));
                });
            } else {
                needLogin();
            }
        } else {
            dxLog.i(this,"MainActivity", "onLine");
            needLogin();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void  onStop(){
        super.onStop();
        // Any exception from unregistering is ignored, so onStop always finishes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location listening that starts on the all-granted path of checkAutorizzazioni.
        dxLocManager.FineAscolto();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void needLogin() {
        dxLog.i(this,"dxMain", "needLogin start");
        // Re-created on each call so the login flags are read fresh.
        setup = new dxSetup(getApplicationContext());
        if (check_imei==1) {
            // Saved session: go straight to Login. Otherwise, with no login pending, SwLogin true
            // means manual login: the dialog opens only once the DEVID, GPS, PASSIVE and CAMERA
            // flags are all set. SwLogin false tries auto-login through Login.
            if (setup.isLogin()) {
                Login();
            } else {
                if (!login_in_corso) {
                    if (setup.getSwLogin()) {
                        if (setup.getAUT_DEVID() && setup.getAUT_GPS() && setup.getAUT_PASSIVE() && setup.getAUT_CAMERA()) {
                            login_in_corso = true;
                            checkLogin();
                        } else {
                            dxLog.i(this,"dxMain", "Attendo Autorizzazioni.");
                        }
                    } else {
                        dxLog.i(this,"dxMain", "AVVIO PROCEDURA LOGIN");
                        Login();
                    }
                }
            }
        }
    }

    private void checkLogin() {
        // Clears any stored session before showing the dialog. Login runs later, when a login_ok
        // broadcast reaches the receiver.
        new dxSetup(this).LogOut();
        login_in_corso = true;
        login.show();
    }


    public void Login() {
        login_in_corso = false;
        // Auto-login path. On failure, SwLogin is set true and the user is cleared. The recursive
        // needLogin then finds no session and SwLogin true, so it shows the manual dialog instead
        // of retrying auto-login forever.
        if (!setup.isLogin()) {
            getApp().UtenteLogOn = setup.getUserApp();
            if (!setup.LogIn(setup.getUserApp(),setup.getFiliale())) {
                dxLog.e(this, "MAIN", "Tentativo AutoLOGIN FALLITO ");
                setup.setSwLogin(true);
                setup.CancellaUser();
                setup.LogOut();
                needLogin();
                return;
            }
        }
        // Asks Play services to update the security provider. Both exceptions are ignored, so
        // login continues without it.
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
        }

        // In offline mode no FCM token is requested.
        if (!setup.getSwOffline()) {
            dxLog.e(this,"dxMain","Avvio Firebase");
            AvviaFirebase();
        }

        startActivity(new Intent(this, actMenu.class));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 999 from the menu is passed up with the same code, and this activity
        // finishes.
        if (requestCode == getResources().getInteger(R.integer.ACTIVITY_MENU)) {
            if (resultCode == 999) {
                setResult(999);
                finish();
            }
        }

    }

    private void checkAutorizzazioni() {

        // Each pass first refreshes every flag from the system: each check method sets false, then
        // true if granted. It then collects only the still-missing runtime permissions into one
        // request.
        if (ciclo_check>0) {
            ciclo_check = ciclo_check -1;
            List<String> permission = new ArrayList<String>();

            checkAutorizzazioneDEVID();
            checkAutorizzazioneGPS();
            checkAutorizzazioneCAMERA();
            checkAutorizzazioneCALL();
            checkAutorizzazioneBLUETOOTH();
            checkAutorizzazioneINSTALLAZIONE();
            checkAutorizzazioniWRITE();

            if (!setup.getAUT_WRITE()) {
                permission.add(WRITE_EXTERNAL_STORAGE);
            }
            if (!setup.getAUT_DEVID()) {
                permission.add(READ_PHONE_STATE);
            }
            if (!setup.getAUT_GPS()) {
                permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!setup.getAUT_PASSIVE()) {
                permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!setup.getAUT_CAMERA()) {
                permission.add(Manifest.permission.CAMERA);
            }
            if (!setup.getAUT_CALL()) {
                permission.add(Manifest.permission.CALL_PHONE);
            }
            // BLUETOOTH_CONNECT is requested when missing, but it is not in the all-granted
            // condition below, so a denied Bluetooth permission does not block login.
            if (!setup.getAUT_BLUETOOTH()) {
                permission.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            // Installing from unknown sources is not a runtime permission. It opens the settings
            // screen, and the launcher callback runs the next pass.
            if (!setup.getAUT_INSTALLAZIONE()) {
                requestPermissionInstallazione();
            }

            if (!setup.getAUT_DEVID() || !setup.getAUT_GPS() || !setup.getAUT_PASSIVE() || !setup.getAUT_CAMERA() || !setup.getAUT_CALL() || !setup.getAUT_INSTALLAZIONE() || !setup.getAUT_WRITE() ) {

                // With only installation missing, the list is empty and no runtime request is
                // sent. The next pass then depends on the settings screen returning.
                if (!permission.isEmpty()) requestPermission(permission.toArray(new String[permission.size()]));

            } else {
                dxLog.i(this,"dxMain","Check Autorizzazioni: tutte positive");
                // All required flags set: store the device ID, open the login gate and start
                // location listening.
                getDevID();
                check_imei = 1;
                dxLocManager.InAscolto(getApplicationContext());
            }

        } else {
            // Passes exhausted: lists the missing names, e.g. camera and write missing gives "
            // CAMERA  WRITE ". DEVID is not reported here.
            String txt = "";
            if (!setup.getAUT_GPS()) {
                txt = txt + " GPS ";
            }
            if (!setup.getAUT_PASSIVE()) {
                txt = txt + " PASSIVE ";
            }
            if (!setup.getAUT_CAMERA()) {
                txt = txt + " CAMERA ";
            }
            if (!setup.getAUT_CALL()) {
                txt = txt + " CALL ";
            }
            if (!setup.getAUT_BLUETOOTH()) {
                txt = txt + " BLUETOOTH ";
            }
            if (!setup.getAUT_INSTALLAZIONE()) {
                txt = txt + " INSTALLAZIONE ";
            }
            if (!setup.getAUT_WRITE()) {
                txt = txt + " WRITE ";
            }

            dxLog.e(this,"AutDX","Impossibile ottenere le autorizzazioni! Mancano: "  +txt );
            Snackbar.make(base_view, "Impossibile ottenere i permessi; mancano: " + txt, Snackbar.LENGTH_INDEFINITE)
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setBackgroundTint(Color.parseColor("#FF0000"))
                    .setActionTextColor(Color.parseColor("#FFFF00"))
                    .setAction("CHIUDI", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The only action on the indefinite snackbar closes this activity.
                            finish();
                        }
                    })
                    .show();
        }
    }

    private void checkAutorizzazioniWRITE() {
        setup.setAUT_WRITE(false);
        // From Android 10 (Q) write access is counted as granted without checking the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setup.setAUT_WRITE(true);
        } else {
            if (ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setup.setAUT_WRITE(true);
            }
        }
    }

    private void checkAutorizzazioneCALL() {
        setup.setAUT_CALL(false);
        if (ActivityCompat.checkSelfPermission(this, CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            setup.setAUT_CALL(true);
        }
    }

    private void checkAutorizzazioneCAMERA() {
        setup.setAUT_CAMERA(false);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setup.setAUT_CAMERA(true);
        }
    }

    private void checkAutorizzazioneDEVID() {
        setup.setAUT_DEVID(false);
        if (ActivityCompat.checkSelfPermission(this, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            setup.setAUT_DEVID(true);
        }
    }

    /**
     * Coarse location sets AUT_GPS and fine location sets AUT_PASSIVE. The request list and the
     * result handler use the same mapping.
     */
    private void checkAutorizzazioneGPS() {
        this.setup.setAUT_GPS(false);
        this.setup.setAUT_PASSIVE(false);
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.setup.setAUT_GPS(true);
        }
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.setup.setAUT_PASSIVE(true);
        }
    }

    private void checkAutorizzazioneBLUETOOTH() {
        this.setup.setAUT_BLUETOOTH(false);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            this.setup.setAUT_BLUETOOTH(true);
        }
    }


    private void checkAutorizzazioneINSTALLAZIONE() {
        setup.setAUT_INSTALLAZIONE(false);
        // Reflects whether this package may currently install packages, as set on the
        // unknown-sources settings screen.
        if (getPackageManager().canRequestPackageInstalls()) {
            setup.setAUT_INSTALLAZIONE(true);
        }
    }

    private void requestPermission(String[] records) {
        ActivityCompat.requestPermissions(this,records,ASK_MULTIPLE_PERMISSION_REQUEST_CODE);
    }

    // Permessi Installazione
    ActivityResultLauncher<Intent> unknownAppSourceDialog = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The result code is ignored. Running checkAutorizzazioni again re-reads
                // canRequestPackageInstalls, which uses up one more pass.
                checkAutorizzazioni();
            });
    private void requestPermissionInstallazione() {
        Intent intent = new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The package: URI opens the unknown-sources setting for this app only.
        intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
            unknownAppSourceDialog.launch(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the login gate until the pass run below confirms all permissions again.
        check_imei = -2;
        if (requestCode == ASK_MULTIPLE_PERMISSION_REQUEST_CODE) {
            // Grant results only set flags to true. A denial needs no clearing, because the next
            // pass resets and re-reads each flag anyway.
            for (int idx = 0; idx < permissions.length; idx++) {
                if (permissions[idx].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_WRITE(true);
                }
                if (permissions[idx].equals(Manifest.permission.READ_PHONE_STATE) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_DEVID(true);
                }
                if (permissions[idx].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_GPS(true);
                }
                if (permissions[idx].equals(Manifest.permission.ACCESS_FINE_LOCATION) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_PASSIVE(true);
                }
                if (permissions[idx].equals(Manifest.permission.CAMERA) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_CAMERA(true);
                }
                if (permissions[idx].equals(Manifest.permission.CALL_PHONE) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_CALL(true);
                }
                if (permissions[idx].equals(Manifest.permission.BLUETOOTH_CONNECT) && (grantResults[idx] == PackageManager.PERMISSION_GRANTED)) {
                    setup.setAUT_BLUETOOTH(true);
                }
            }
        }
        // Runs for any request code and uses up one pass. Each denied dialog therefore counts
        // toward the ten-pass limit.
        checkAutorizzazioni();
    }



    private void getDevID() {
        String IMEI = "";

        // Android 10 and later uses ANDROID_ID. Older versions use the telephony device ID,
        // falling back to ANDROID_ID when it is null. Without READ_PHONE_STATE the value stays
        // empty and only an error is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IMEI = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tManager.getDeviceId() != null) {
                    IMEI = tManager.getDeviceId();
                } else {
                    IMEI = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                }
            }
        }

        // Stored through a separate dxSetup instance; the empty string is treated as "no ID".
        if (!IMEI.equals("")) {
            dxSetup s = new dxSetup(this);
            s.setDevID(IMEI);
        } else {
            dxLog.e(this,"DevID","impossibile leggere l'ID Device");
        }

    }

    public void AvviaFirebase() {
        // The token arrives asynchronously; onCompleteLisner runs when the task finishes,
        // successful or not.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onCompleteLisner);
    }

    private void onCompleteLisner(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            dxLog.e2("FCM", "getInstanceId failed", task.getException());
            return;
        }
        dxLog.i2("FCM", "getInstanceId ok");
        // requireNonNull throws a NullPointerException if a successful task has a null result.
        String tkn = Objects.requireNonNull(task.getResult());

            // Get new Instance ID token
            dxLog.i2("FCM", "InstanceID Token ricevuto");
            // Sends the FCM token to the server so the server can reach this device.
            dxServer.aggToken(this.getApplicationContext(), tkn);


    }


    @Override
    public void onOkNetwork() {
        super.onOkNetwork();
    }

    /**
     * Each action is tested in its own if, in sequence, and each matching branch runs.
     */
    private class BrodcastAggiornamento extends  BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.i(context, "dxMain", "Ricevuto Intent:" + intent.getAction());
            if (intent.getAction() != null) {
                // Shown only when the title equals the logged-in username. The body is split on
                // "###": the first part is the sender, and the rest are joined with no separator.
                // Example: "ufficio###ciao###a tutti" gives "Messaggio da ufficio" and "ciaoa
                // tutti". A body with no "###" shows nothing.
                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_1))) {
                    String titolo = intent.getStringExtra("title");
                    if (new dxSetup(context).getUsernameLogin().equals(titolo)) {
                        String txt = intent.getStringExtra("body");
                        if (txt != null) {
                            String[] msg = txt.split("###");
                            if (msg.length > 1) {
                                StringBuilder msg_txt = new StringBuilder();
                                for (int i = 1; i < msg.length; i++) {
                                    msg_txt.append(msg[i]);
                                }
                                dxdialog.Msg.mostra("Messaggio da " + msg[0], msg_txt.toString(), dxDialog.clickEXIT);
                            }
                        }
                    }
                }
                // Sender, recipient and text come in separate extras. The message is shown only
                // when dest equals the logged-in username.
                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_2))) {
                    String mitt = intent.getStringExtra("mitt");
                    String dest = intent.getStringExtra("dest");
                    String txt = intent.getStringExtra("testo");
                    if (new dxSetup(context).getUsernameLogin().equals(dest)) {
                        dxdialog.Msg.mostra("Messaggio da " + mitt, txt, dxDialog.clickEXIT);
                    }
                }
                if (intent.getAction().equals(getString(R.string.intent_agg_el_userapp))) {
                    // Calls onResume directly to rerun the connectivity check and needLogin after
                    // the stored user data changes.
                    onResume();
                }
                if (intent.getAction().equals(getString(R.string.login_ok))) {
                    // A fresh dxSetup makes Login read the credentials just saved by the login
                    // flow.
                    setup = new dxSetup(context);
                    Login();
                }
                if (intent.getAction().equals(getString(R.string.close_app))) {
                    dxLog.i(context, "RETURN ACTIVITY MAIN", "request FINISH");
                    finish();
                }
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }
            }
        }
    }

    /**
     * One instance, so registerReceiver and unregisterReceiver get the same object.
     */
    private final BroadcastReceiver aggiornamento = new BrodcastAggiornamento();


}
