// Sostituisce il task FTP di dxLibrerie del produttore: scarica l'immagine di una firma in https dal server dell'app.
package it.dx.librerie;

import android.app.Activity;
import android.os.AsyncTask;

import it.dx.crtras.gestione.activity.spedizioni.actDettaglioSpedizione;
import it.dx.crtras.gestione.librerie.dxSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class dxFTP extends AsyncTask<String, Void, Boolean> {

    private Activity attivita;
    private String remoto;

    public void onPreExecute(Activity activity) {
        attivita = activity;
    }

    // parametri: percorso locale, file remoto, "download"
    @Override
    protected Boolean doInBackground(String... parametri) {
        remoto = parametri[1];
        String server = new dxSetup(attivita).getURLMigliore();
        if (!"download".equals(parametri[2]) || server == null) return false;
        File locale = new File(parametri[0]);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://" + server + "/" + remoto).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            locale.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(locale)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            dxLog.e(attivita, "dxFTP", "Download fallito: " + remoto, e);
            locale.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean esito) {
        if (attivita instanceof actDettaglioSpedizione)
            ((actDettaglioSpedizione) attivita).finitoDownload(esito, remoto);
    }
}
