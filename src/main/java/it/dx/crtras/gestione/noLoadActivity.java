/*
 * Screen that blocks the app until a critical update is installed. It takes an Update from the
 * launching intent's "update" extra. Depending on AppUpdater.checkExistDownload for its URL, it
 * either opens the download-complete dialog directly or asks AppUpdater to show the update-ready
 * dialog. While the screen is started, a local receiver updates a progress bar and percentage from
 * progress broadcasts. The same receiver reacts to download-complete intents whose description
 * matches the updater's own download.
 */
package it.dx.crtras.gestione;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.librerie.appupdater.AppUpdater;
import it.dx.librerie.appupdater.enums.UpdateFrom;
import it.dx.librerie.appupdater.objects.Update;
import it.dx.librerie.dxLog;

public class noLoadActivity extends crtActivity {
    Update update = null;
    ProgressBar downloadBar;
    TextView txtDownload;
    View base_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_load);
        base_view = (View) findViewById(R.id.no_load_layout);

        downloadBar = findViewById(R.id.barDownload);
        txtDownload = findViewById(R.id.txtDownloadPercent);
        Bundle bundle = getIntent().getExtras(); //ricevo i dati dall'activity precedente
        if (bundle != null) {
            for (String key : bundle.keySet())  {
                Object value = bundle.get(key);
                if (value != null) {
                    // Only the "update" key is read; without it, update stays null and the screen
                    // shows no dialog.
                    if (key.equals("update")) {
                        update = (Update) bundle.getParcelable(key);
                    }
                }
            }
        }

        if (update != null) {
            AppUpdater appUpdater = new AppUpdater(this).setUpdateFrom(UpdateFrom.JSON);
            // When this returns true for the critical URL, the download-complete dialog is opened
            // at once with that URL. Otherwise the update-ready dialog from the AppUpdater
            // instance is shown.
            if (AppUpdater.checkExistDownload(update.getCriticalUrlToDownload())) {
                dxLog.e(this, "noLoadActivity", "Download non esiste " + update.getCriticalUrlToDownload());
                AppUpdater.DownloadCompleteDialog(noLoadActivity.this,update.getCriticalUrlToDownload(),true);

            } else {
                appUpdater.CriticalUpdateReadyDialog(update);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(getString(R.string.intent_agg_avanzamento));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, intentFilter);
    }

    @Override
    protected void  onStop(){
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception e) {
        }
    }

    private class BrodcastUpdate extends  BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Verifica se il download è completato
            if (intent.getAction() != null) {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // A missing ID defaults to 0. The query then filters on that ID, and if no row
                    // is found, moveToFirst fails and nothing happens.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    try (Cursor c = downloadManager.query(query)) {
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            // Only downloads whose description equals the updater's description
                            // string are handled. Other downloads that finish are ignored.
                            if (c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)).equalsIgnoreCase(context.getResources().getString(R.string.appupdater_desc_download))) {
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                    Snackbar.make(base_view, "Download Completato!", Snackbar.LENGTH_LONG)
                                            .setTextColor(Color.parseColor("#000000")).setBackgroundTint(Color.parseColor("#cfffe7"))
                                            .setAction("Action", null)
                                            .show();

                                    // The local URI of the saved file is passed to the install
                                    // dialog.
                                    String localUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    Uri downUri = Uri.parse(localUriString);
                                    if (downUri != null) {
                                        AppUpdater.DownloadCompleteDialog(context, downUri, true);
                                    }
                                } else {
                                    // Any status other than successful is logged as a number, and
                                    // a failure message is shown.
                                    int status = c.getInt(columnIndex);

                                    dxLog.e(context, "update ", "STATUS: " + status);
                                    Snackbar.make(base_view, "Download Fallito!", Snackbar.LENGTH_LONG)
                                            .setTextColor(Color.parseColor("#000000")).setBackgroundTint(Color.parseColor("#FFffe7"))
                                            .setAction("Riprova", null).setAction("Chiudi", null)
                                            .show();
                                }
                            }
                        }
                    }
                }


                //BROADCAST apk predonwload
                if (intent.getAction().equals(context.getString(R.string.intent_agg_avanzamento))) {
                    // The "bytes" extra is used as the progress value and "total" as the maximum;
                    // both default to 1 when missing.
                    int bytes_totali = intent.getIntExtra("bytes",1);
                    int bytes_download = intent.getIntExtra("total",1);
                    downloadBar.setIndeterminate(false);
                    downloadBar.setMax(bytes_download);
                    downloadBar.setProgress(bytes_totali);
                    // The multiply is done in long so large byte counts do not overflow int before
                    // dividing. For example, bytes 512 and total 2048 give 51200 / 2048 = 25%.
                    long ln_perc = bytes_totali * 100L;
                    // A zero total would divide by zero, so the percentage text is left as it was.
                    if (bytes_download>0) {
                        String percent = ln_perc / bytes_download + "%";
                        txtDownload.setText(percent);
                    }

                }

            }

        }
    }

    private final BroadcastReceiver aggiornamento = new BrodcastUpdate();
}
