// Sostituisce il processore di barcode ML Kit del produttore: un codice letto dalla fotocamera si confronta con le spedizioni.
package it.dx.liveScanner.java.barcodescanner;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.liveScanner.VisionImageProcessor;

import java.util.ArrayList;

public class BarcodeSpedizioniProcessor implements VisionImageProcessor {

    private final Context contesto;
    private final ArrayList<crtSpedizione> spedizioni;

    public BarcodeSpedizioniProcessor(Context context, ArrayList<crtSpedizione> spedizioni) {
        this.contesto = context;
        this.spedizioni = spedizioni;
    }

    // il collo o il DDT di una spedizione: barcode_trovati, altrimenti un QR (targa): qrcode_trovato
    @Override
    public void processa(String codice) {
        boolean spedizione = false;
        if (spedizioni != null)
            for (crtSpedizione sped : spedizioni)
                if (sped.existBarcode(codice) || sped.ddt_n.equalsIgnoreCase(codice)) spedizione = true;
        Intent trovato = new Intent(contesto.getString(spedizione ? R.string.barcode_trovati : R.string.qrcode_trovato));
        trovato.putExtra("barcode", codice);
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(trovato);
    }
}
