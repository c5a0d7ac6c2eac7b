// Sostituisce appupdater del produttore (derivato da javiersantos/AppUpdater): feed JSON Android/update.json sul server
// dell'app {"latestVersionCode":int,"url":apk,"critical":bool}, download dell'APK con DownloadManager, dialogo d'installazione.
package it.dx.librerie.appupdater;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.librerie.appupdater.enums.UpdateFrom;
import it.dx.librerie.appupdater.objects.Update;
import it.dx.librerie.dxLog;

import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class AppUpdater {

    private final Context contesto;
    private boolean mostraAggiornata = false;

    public AppUpdater(Context context) {
        contesto = context;
    }

    // unica sorgente: il feed JSON
    public AppUpdater setUpdateFrom(UpdateFrom from) {
        // The argument is ignored here, and the feed at /Android/update.json on the app's server
        // is always used. In the AppUpdater library the UpdateFrom value selects where updates are
        // looked up, such as GitHub, Google Play or a JSON or XML file.
        return this;
    }

    public AppUpdater showAppUpdated(Boolean show) {
        mostraAggiornata = show;
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Update update = leggiUpdate(contesto);
            if (update != null) main.post(() -> esito(update));
        }).start();
    }

    private void esito(Update update) {
        if (update.versionCode > versione(contesto)) {
            if (new LibraryPreferences(contesto).getAppUpdaterShow())
                mostra(new AlertDialog.Builder(contesto)
                        .setTitle(update.critico ? R.string.appupdater_update_critical : R.string.appupdater_update_available)
                        .setMessage(update.url)
                        .setPositiveButton(R.string.appupdater_btn_download, (d, w) -> scarica(update.url))
                        .setNegativeButton(R.string.appupdater_btn_dismiss, null));
        } else if (mostraAggiornata) {
            mostra(new AlertDialog.Builder(contesto)
                    .setTitle(R.string.appupdater_update_not_available)
                    .setPositiveButton(android.R.string.ok, null));
        }
    }

    public void CriticalUpdateReadyDialog(Update update) {
        mostra(new AlertDialog.Builder(contesto)
                .setTitle(R.string.appupdater_update_critical)
                .setMessage(update.getCriticalUrlToDownload())
                .setCancelable(false)
                .setPositiveButton(R.string.appupdater_btn_download, (d, w) -> scarica(update.getCriticalUrlToDownload())));
    }

    // DownloadManager avvisa il sistema: il termine del download viene ripetuto in LocalBroadcast
    private void scarica(String url) {
        Context app = contesto.getApplicationContext();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setDescription(app.getString(R.string.appupdater_desc_download))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileScaricato(url).getName()));
        BroadcastReceiver fine = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(intent));
            }
        };
        IntentFilter filtro = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(fine, filtro, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(fine, filtro);
        }
    }

    public static Update leggiUpdate(Context contesto) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://" + new dxSetup(contesto).getURLMigliore() + "/Android/update.json").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject feed = new JSONObject(s.hasNext() ? s.next() : "");
                return new Update(feed.getInt("latestVersionCode"), feed.getString("url"), feed.optBoolean("critical"));
            }
        } catch (Exception e) {
            dxLog.e(contesto, "AppUpdater", "Aggiornamenti non disponibili: " + e);
            return null;
        }
    }

    public static int versione(Context contesto) {
        try {
            return contesto.getPackageManager().getPackageInfo(contesto.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static File fileScaricato(String url) {
        String nome = Uri.parse(url).getLastPathSegment();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), nome != null ? nome : "aggiornamento.apk");
    }

    public static boolean checkExistDownload(String url) {
        return fileScaricato(url).exists();
    }

    public static void DownloadCompleteDialog(Context context, Uri apk) {
        DownloadCompleteDialog(context, apk, false);
    }

    public static void DownloadCompleteDialog(Context context, String url, boolean critico) {
        DownloadCompleteDialog(context, Uri.fromFile(fileScaricato(url)), critico);
    }

    public static void DownloadCompleteDialog(Context context, Uri apk, boolean critico) {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(context)
                .setTitle(R.string.appupdater_update_ready_description_dialog)
                .setCancelable(!critico)
                .setPositiveButton(R.string.appupdater_btn_update, (d, w) -> installa(context, apk));
        if (!critico) dialogo.setNegativeButton(R.string.appupdater_btn_dismiss, null);
        mostra(dialogo);
    }

    private static void installa(Context context, Uri apk) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apk, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            dxLog.e(context, "AppUpdater", "Installazione non avviata", e);
        }
    }

    private static void mostra(AlertDialog.Builder dialogo) {
        try {
            dialogo.show();
        } catch (RuntimeException e) {
            dxLog.e(dialogo.getContext(), "AppUpdater", "Dialogo non mostrato: " + e);
        }
    }
}
