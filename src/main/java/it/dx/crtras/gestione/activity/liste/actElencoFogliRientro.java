/*
 * Lists the return sheets for the logged-in user's carrier id, or driver id when the carrier id is
 * empty, and lets the user filter them, send them and share their PDFs. askFogliRientro shows the
 * spinner and asks dxServer for the sheets. BrodcastDX receives the reply as a local broadcast,
 * refills Fogli_Rientro and rebuilds the adapter in Aggiorna_Adapter, which also hides the spinner
 * and shows the search field and scan button. A scanned barcode is written into the search field,
 * and the field's text filters the adapter. A download-request broadcast builds a full URL,
 * fetches the file on a background thread and then opens the share chooser on the UI thread.
 */
package it.dx.crtras.gestione.activity.liste;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.spedizioni.AdpFogliRientro;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtFoglioRientro;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class actElencoFogliRientro extends crtActivity implements SearchView.OnQueryTextListener {
    private ListView listView;
    private SearchView searchView;
    View base_view;

    /**
     * Static, so it is shared by every instance of this activity and overwritten by each onCreate.
     */
    private static String id_vettore = "";
    private final ArrayList<crtFoglioRientro> Fogli_Rientro = new ArrayList<>();
    Snackbar snack_err_trasmissione;
    ProgressBar attendi;
    public SwipeRefreshLayout swipeLayout;
    private final BroadcastReceiver refreshFogliRientro = new BrodcastDX();
    private dxSetup setup;
    private AdpFogliRientro adp;
    private ImageButton scanBtn;
    IntentIntegrator scanIntegrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_elenco_fogli_rientro);
        base_view = findViewById(R.id.elenco_rientro_swipe);
        setup = new dxSetup(this);
        String UserName = setup.getUsernameLogin();
        crtDBUtenti utenti = new crtDBUtenti(this);
        utenti.Carica();
        crtUserApp utente = utenti.get(UserName);
        // Uses the driver id whenever the user record has no carrier id.
        if (!utente.id_vettore.isEmpty())
            id_vettore = utente.id_vettore;
        else
            id_vettore = utente.id_autista;

        Toolbar toolbar = findViewById(R.id.toolbar_elenco_rientro);
        setSupportActionBar(toolbar);
        swipeLayout = (SwipeRefreshLayout) base_view;
        // Pull-to-refresh sends a new request; the spinner is stopped later by Aggiorna_Adapter
        // once the reply broadcast arrives.
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(true);
            askFogliRientro();
        });


        this.setTitle(" Fogli Rientro");
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);
        searchView = (SearchView) findViewById(R.id.searchRientro);
        searchView.setOnQueryTextListener(this);
        listView = (ListView) findViewById(R.id.listViewRientro);
        attendi =  findViewById(R.id.attendi_elenco_fdr);
        scanIntegrator = new IntentIntegrator(this);
        scanBtn = (ImageButton)findViewById(R.id.btn_Scan_Rientro);
        scanBtn.setOnClickListener(v -> {
            //scan
            scanIntegrator.initiateScan(setup.getCameraBarcode());
        });

        askFogliRientro();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each change in the query text is passed to the adapter's filter, which works on the
        // adapter built by the last Aggiorna_Adapter.
        adp.filtra(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each text change.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_fogli_rientro));
        filter.addAction(getString(R.string.intent_invia_fdr));
        filter.addAction(getString(R.string.intent_scarica_fdr));
        filter.addAction(getString(R.string.errore_trasmissione));
        // Registered in onStart and removed in onStop, so list replies, send results, download
        // requests and errors are handled only while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshFogliRientro, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshFogliRientro);
        } catch (Exception E) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new dxMenu(this).ItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public void askFogliRientro() {
        attendi.setVisibility(View.VISIBLE);
        dxServer.askFogliRientro(this, false, id_vettore);
    }

    public void LoadFogliRientro() {
        Aggiorna_Adapter();
    }


    public void Aggiorna_Adapter() {
        if (Fogli_Rientro != null) {
            adp = new AdpFogliRientro(this, android.R.layout.simple_list_item_1, Fogli_Rientro);
            listView.setAdapter(adp);
        }
        // Runs after every rebuild, whether it was caused by a new list or a failed send, so
        // spinner, refresh indicator, scan button and search field are reset in one place.
        attendi.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        scanBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the result does not come from the scanner request,
        // and in that case the toast is shown.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            String scanContent = scanningResult.getContents();
            //filtro la ricerca per passare tutti i fogli rientro in cui risulta presente quella spedizione
            searchView.setQuery(scanContent, true);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Nessun BARCODE riconosciuto!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void inviaPdf(File fileToShare) {
        // The authority is the package name plus ".provider", which has to match the provider
        // declared for the app or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(this,
                getPackageName() + ".provider", fileToShare);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("application/pdf");
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Read access is granted to every activity that can receive the send intent, so whichever
        // app the user picks in the chooser can open the file.
        for (ResolveInfo resolveInfo : resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(sendIntent, "Condividi PDF"));
    }


    private void downloadAndSharePdf(String fileUrl, String fileName) {
        // Network and file I/O run on a new thread; UI work goes back through runOnUiThread both
        // on success and on error.
        new Thread(() -> {
            try {
                // Apri la connessione
                URL url = new URL(fileUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // Ottieni l'input stream
                InputStream inputStream = urlConnection.getInputStream();
                // Definisci il percorso del file
                File pdfFile = new File(getExternalCacheDir(), fileName);
                // Scarica il file
                FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
                byte[] buffer = new byte[4096];
                int bytesRead;
                // read may return fewer than 4096 bytes, so only bytesRead bytes are written; a
                // 10000-byte body could arrive as 4096, 4096 and 1808, and -1 ends the loop.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                fileOutputStream.close();
                inputStream.close();
                // Condividi il PDF
                runOnUiThread(() -> inviaPdf(pdfFile));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, from opening the URL to writing the file, ends here with a short
                // toast and no share.
                runOnUiThread(() -> Toast.makeText(this, "Errore nel download", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }


    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {

            if (i.getAction() != null) {

                if (i.getAction().equals(getString(R.string.intent_fogli_rientro))) {
                    String Dati = i.getStringExtra("dati");
                    JSONArray Fogli = new JSONArray();
                    try {
                        // On a parse failure Fogli stays empty, so the list is cleared and rebuilt
                        // with no rows.
                        Fogli = new JSONArray(Dati);
                    } catch (JSONException e) {
                    }
                    Fogli_Rientro.clear();
                    int z1 = Fogli.length();
                    for (int y = 0; y < z1; y++) {
                        crtFoglioRientro foglio = new crtFoglioRientro(c);
                        foglio.importByJSONArray(Fogli.optJSONArray(y));
                        Fogli_Rientro.add(foglio);
                    }
                    LoadFogliRientro();

                }

                if (i.getAction().equals(getString(R.string.intent_invia_fdr))) {
                    boolean inviato = i.getBooleanExtra("result", false);
                    if (inviato) {
                        Snackbar.make(base_view, "Foglio Rientro Inviato!", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#000000"))
                                .setBackgroundTint(Color.parseColor("#cfffe7"))
                                .setAction("Action", null)
                                .show();
                        // After a successful send the current rows are dropped and the adapter
                        // detached before the list is requested again, so the old sheets stay
                        // hidden until the new reply arrives.
                        adp.clear();
                        listView.setAdapter(null);
                        askFogliRientro();
                    } else {
                        Snackbar.make(base_view, "Errore! Foglio Rientro non Inviato.", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setBackgroundTint(Color.parseColor("#FF0000"))
                                .setAction("Action", null)
                                .show();
                        // On failure the adapter is rebuilt from the unchanged list, which also
                        // resets the spinner and refresh indicator.
                        Aggiorna_Adapter();
                    }

                }

                if (i.getAction().equals(getString(R.string.intent_scarica_fdr))) {
                    String url = i.getStringExtra("url");
                    String file = i.getStringExtra("file");
                    String fullurl = "https://" + setup.getURLMigliore() + "/" + url;
                    dxLog.e(c, "FDR", "Url:" + fullurl);
                    downloadAndSharePdf(fullurl, file);
                }
                if (i.getAction().equals(getResources().getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }

            }
        }
    }

}
