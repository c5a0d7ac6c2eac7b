/*
 * Application object that, at startup, registers two broadcast receivers and, unless dxSetup
 * reports offline mode, calls dxServer.askUserApp and askStart. It also holds app-wide state such
 * as UtenteLogOn, filiale, FILIALI and the four fields cleared by resetBarraAggiornamento.
 * Aggiornamento listens on the local broadcast bus for version checks, close, restart and
 * too-many-works actions. AggiornamentoEsterno takes scanner result broadcasts from outside the
 * process, drops repeats and re-sends the barcode locally. Restarts go through doRestart, which
 * schedules the launch intent by alarm and then exits the process. The cancel-works dialog takes
 * the same path after calling crtDBWorks.dropTabella.
 */
package it.dx.crtras.service;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.MainActivity;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.librerie.dxApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class crtApplication extends dxApplication {

    public boolean UtentiArrivati;
    dxDialog dxdialog;
    dxSetup setup;
    Timer timer_aggiornamento;
    TimerTask task_aggiornamento;
    /**
     * Milliseconds. onCreate sets it to 45*1000 = 45000, which is 45 seconds.
     */
    int durata_timer_aggiornamento;
    public crtUserApp UtenteLogOn;
    crtDBSpedizioni dbSped;
    /**
     * Each entry is a three-string list. onCreate fills in two fixed entries.
     */
    public ArrayList<ArrayList<String>> FILIALI;
    /**
     * agg_sped, iniAggDb, spedAgg and lastAggDb are cleared together by resetBarraAggiornamento.
     */
    public boolean agg_sped = false;
    public long iniAggDb = 0;
    public int spedAgg = 0;
    public long lastAggDb = 0;
    /**
     * Read once from dxSetup in onCreate.
     */
    boolean save_log = false;
    public String url_migliore = "";

    @Override
    public void onCreate() {
        super.onCreate();
        setup = new dxSetup(context);
        save_log = setup.getSwSalvaLog();
        dbSped = new crtDBSpedizioni(getApplicationContext());
        UtentiArrivati = true;
        timer_aggiornamento = new Timer();
        durata_timer_aggiornamento = 45*1000;

        // The action names come from string resources, so a sender must broadcast the same
        // resource string through LocalBroadcastManager for Aggiornamento to receive it. login_ok
        // and intent_fine_agg_db are delivered but only logged there.
        final IntentFilter iFil = new IntentFilter();
        iFil.addAction(getString(R.string.intent_agg_last_vers));
        iFil.addAction(getString(R.string.intent_fine_agg_db));
        iFil.addAction(getString(R.string.intent_troppi_lavori));
        iFil.addAction(getString(R.string.intent_riavvia));
        iFil.addAction(getString(R.string.login_ok));
        iFil.addAction(getString(R.string.close_app));

        // Because this is a local registration, only broadcasts sent within this process reach
        // aggiornamento.
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento,iFil);

        IntentFilter iFil2 = new IntentFilter();
        iFil2.addAction("nlscan.action.SCANNER_RESULT");

        // From API 33 a receiver registered on a context must state whether it is exported. The
        // scanner broadcast comes from outside the app, so it is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(aggiornamentoEsterno, iFil2, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(aggiornamentoEsterno, iFil2);
        }

        dxdialog=new dxDialog(context);

        dxSetup stp = new dxSetup(this);
        stp.LogOut();

        // Two hard-coded entries. In each, the first and third strings are equal.
        FILIALI = new ArrayList<ArrayList<String>>();
        ArrayList<String> filiale = new ArrayList<String>();
        filiale.add("S001"); filiale.add("SEDE"); filiale.add("S001");
        FILIALI.add(filiale);
        filiale = new ArrayList<String>();
        filiale.add("S002"); filiale.add("HRP"); filiale.add("S002");
        FILIALI.add(filiale);

        // permitAll switches off StrictMode checks on the calling thread, so calls made here on
        // the main thread, such as network access, are not stopped by those checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The server calls run only when offline mode is off, while checkCriticalUpdate runs in
        // either case.
        if (!stp.getSwOffline())  {
            dxServer.askUserApp(this,isInInterno);
            dxServer.askStart(this,IMEI,isInInterno);
        }
        checkCriticalUpdate();

    }

    /**
     * Defaults to "S001", the code of the first FILIALI entry.
     */
    public String filiale = "S001";

    public boolean isInInterno=false;

    public String getFiliale(){
        return filiale;
    }


    public void setFiliale(String f){
        filiale=f;
    }

    /**
     * Android calls onTerminate only in emulated process environments and not on real devices, so
     * this cleanup cannot be relied on.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        dxdialog.Attendi.nascondi();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) { }
    }

    public void resetBarraAggiornamento(){
        agg_sped = false;
        iniAggDb = 0;
        spedAgg = 0;
        lastAggDb = 0;
    }

    private final BroadcastReceiver aggiornamento = new Aggiornamento();

    private final BroadcastReceiver aggiornamentoEsterno = new AggiornamentoEsterno();

    /**
     * Each action is tested with its own if rather than else-if. An intent carries one action, so
     * at most one branch runs.
     */
    private class Aggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.e(context,"dxApplication","Ricevuto Intent Applicazion: "+intent.getAction()+" "+intent.toString());
            if (intent.getAction() != null) {
                String azione = intent.getAction();

                // Compares the version reported by the server with this package's versionCode. If
                // the lookup fails, versione stays 0, so any positive server version shows the
                // dialog. For example, server 12 against installed 10 opens it with the URL taken
                // from the urlvers entry.
                if (azione.equals(getString(R.string.intent_agg_last_vers))) {
                    if (getActivity()!=null) {
                        int vers = dxServer.getLastVers(context);
                        int versione = 0;
                        try {
                            versione = getActivity().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException ignored) {}
                        if (vers > versione) {
                            dxDialog.DialogLastVers lastVers = new dxDialog(getActivity()).LastVers;
                            lastVers.setURL(dxServer.getOffline(context).getString("urlvers", ""));
                            lastVers.mostra(dxDialog.clickEXIT);
                            dxLog.e(getActivity(),"MainActivity","App non aggiornata!");
                        }
                    }
                }

                if (azione.equals(getString(R.string.close_app))){
                    if (on_top!=null)
                        on_top.finish();
                }

                // doRestart only logs and leaves the app running when on_top is null.
                if (azione.equals(getString(R.string.intent_riavvia))){
                    doRestart(on_top);
                }

                // mostra returns false when show hits BadTokenException, for example when the
                // activity window is gone. The dialog is then dismissed instead of being left
                // attached.
                if (azione.equals(getString(R.string.intent_troppi_lavori))){
                    if (on_top!=null){
                        dlgCancellaLavori dlg_lavori = new dlgCancellaLavori(on_top);
                        if (!dlg_lavori.mostra())
                            dlg_lavori.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Every accepted scanner intent is kept here for the life of the process and compared against
     * each new one to skip duplicates.
     */
    private ArrayList<Intent> _intents = new ArrayList<>();
    
    private class AggiornamentoEsterno extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.i(context,"crtApplication","Ricevuto Intent Esterno:"+intent.getAction());
            if (intent.getAction() != null) {
                if (intent.getAction().equals("nlscan.action.SCANNER_RESULT")) {
                    String barcode = intent.getStringExtra("SCAN_BARCODE1");
                    //Controlla se ho già inviato il barcode
                    Parcelable rr=intent.getParcelableExtra("scan_result_one");
                    for (Intent tmp_b:_intents)
                        if (tmp_b.getParcelableExtra("scan_result_one")!=null)
                            if (tmp_b.getParcelableExtra("scan_result_one").equals(rr))
                              return;
                    // Recorded before the barcode check, so a scan with an empty barcode is stored
                    // as well.
                    _intents.add(intent);
                        dxLog.e(context, "crtApplication", "Intent "+intent.getStringExtra("SCAN_BARCODE1")+" "+intent.getStringExtra("SCAN_BARCODE2")+" "+intent.getIntExtra("SCAN_BARCODE_TYPE",0)+" "+intent.getStringExtra("SCAN_BARCODE_TYPE_NAME"));
                    
                    
                    
                    // Only a non-empty SCAN_BARCODE1 is re-sent. It goes out under the app's own
                    // intent_SCANNER_RESULT action on the local bus, so receivers inside the app
                    // listen for that action instead of the external one.
                    if (barcode!=null && !barcode.isEmpty()){
                    	Intent ext=new Intent(context.getString(R.string.intent_SCANNER_RESULT));
                        ext.putExtra("SCAN_BARCODE1",barcode);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(ext);
                    }
                }
            }
        }
    }

    /**
     * Confirmation dialog built from dlg_cancella_lavori. OK hides it, calls
     * crtDBWorks.dropTabella, blocks for one second and restarts the app through doRestart. The
     * cancel button only hides it.
     */
    public static class dlgCancellaLavori extends Dialog {

        private final Context contesto;

        public dlgCancellaLavori(Context context) {
            super(context);
            this.contesto = context;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_cancella_lavori);

            Button btn = (Button)findViewById(R.id.btn_confgiac_ok);
            btn.setOnClickListener(_ok->{
                nascondi();
                crtDBWorks.dropTabella(contesto);
                try { Thread.sleep(1000); } catch (InterruptedException ignored) {}
                doRestart(contesto);
            });

            btn = (Button)findViewById(R.id.btn_confgiac_annulla);
            btn.setOnClickListener(_do->{nascondi();});

        }

        /**
         * Returns false instead of throwing when the window token is invalid, so callers can
         * dismiss the dialog themselves.
         */
        public boolean mostra(){
            try {
                show();
                return true;
            } catch (WindowManager.BadTokenException ignored) {
                return false;
            }
        }

        /**
         * cancel also notifies any OnCancelListener before dismissing. A NullPointerException
         * during this is swallowed.
         */
        public void nascondi(){
            try {
                if (isShowing()) cancel();
            }catch (NullPointerException ignored) {}
        }

    }

    /**
     * Returns a new one-shot TimerTask. When it fires on the timer thread it logs, then posts a
     * "Tempo Scaduto" alert to the current activity's UI thread. getActivity is checked again
     * inside the runnable because the activity can change between posting and running. A TimerTask
     * cannot be scheduled twice, so each schedule needs a fresh task from here.
     */
    public TimerTask creaTask(){
        return new TimerTask() {
            @Override
            public void run() {
                dxLog.e(getApplicationContext(),"TimerAggiornamento", "Tempo scaduto.");
                if (getActivity()!=null)
                    getActivity().runOnUiThread(() -> {
                        if (getActivity()!=null)
                            new AlertDialog.Builder(getActivity())
                                .setTitle("Tempo Scaduto")
                                .setMessage("Il server non ha risposto!")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    });
            }
        };
    }

    /**
     * Finishing act after starting MainActivity keeps Back from returning to it.
     */
    public void ReLogin(crtActivity act){
        act.startActivity(new Intent(act,MainActivity.class));
        act.finish();
    }

    /**
     * Schedules the package's launch intent with AlarmManager 100 ms ahead, then kills the process
     * with System.exit(0). The alarm fires after the exit and starts the app fresh. Each failed
     * null check or caught exception only logs, and the app keeps running.
     */
    public static void doRestart(Context c) {
        try {
            //check if the context is given
            if (c != null) {
                //fetch the packagemanager so we can get the default launch activity
                PackageManager pm = c.getPackageManager();
                if (pm != null) {
                    //check if we got the PackageManager
                    Intent mStartActivity = pm.getLaunchIntentForPackage(c.getPackageName());
                    if (mStartActivity != null) {
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        int mPendingIntentId = 223344;
                        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request
                        // code, so no earlier one is reused. FLAG_IMMUTABLE is required from API
                        // 31.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(c, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) c.getSystemService(ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } else {
                        Log.e("crtApplication", "Was not able to restart application, mStartActivity null");
                    }
                } else {
                    Log.e("crtApplication", "Was not able to restart application, PM null");
                }
            } else {
                Log.e("crtApplication", "Was not able to restart application, Context null");
            }
        } catch (Exception ex) {
            Log.e("crtApplication", "Was not able to restart application");
        }
    }

    /**
     * Posts a notification on the default channel that opens actMenu when tapped. It always uses
     * the same id, so a new call replaces the previous notification instead of adding another.
     */
    public void sendNotificationSilent(String text){

        Intent activityIntent;
        activityIntent = new Intent(this,actMenu.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    R.integer.ACTIVITY_MENU,
                    activityIntent,
                    Intent.FLAG_ACTIVITY_NO_HISTORY | PendingIntent.FLAG_IMMUTABLE
            );

        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.new_logo_mini_crtras)
                .setContentTitle(getString(R.string.fcm_message))
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(null)  //intentional for sound off
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(112233 /* ID of notification */, builder.build());
    }

}
