// Sostituisce il processore di testo ML Kit del produttore: il testo letto dalla fotocamera si confronta con i numeri delle carte carburante.
package it.dx.liveScanner.java.cartadetector;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtCespite;
import it.dx.liveScanner.VisionImageProcessor;

import java.util.ArrayList;

public class CartaRecognitionProcessor implements VisionImageProcessor {

    private final Context contesto;
    private final ArrayList<crtCespite> cespiti;

    public CartaRecognitionProcessor(Context context, TextRecognizerOptionsInterface options, ArrayList<crtCespite> cespiti) {
        this.contesto = context;
        this.cespiti = cespiti;
    }

    @Override
    public void processa(String testo) {
        String letto = testo.replaceAll("\\s", "");
        for (crtCespite carta : cespiti) {
            String numero = carta.numero.replaceAll("\\s", "");
            if (!numero.isEmpty() && letto.contains(numero)) {
                Intent trovata = new Intent(contesto.getString(R.string.carta_trovata));
                trovata.putExtra("carta", carta.id);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(trovata);
                return;
            }
        }
    }
}
