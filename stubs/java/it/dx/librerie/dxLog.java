// Sostituisce il log di dxLibrerie del produttore: logcat e il file DXGestioneLog.txt che actLog mostra.
package it.dx.librerie;

import android.content.Context;
import android.util.Log;

import it.dx.crtras.gestione.librerie.dxSetup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class dxLog {

    public static void e(Context contesto, String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        salva(contesto, tag, "E " + msg);
    }

    public static void e(Context contesto, String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
        salva(contesto, tag, "E " + msg + " " + t);
    }

    public static void i(Context contesto, String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        salva(contesto, tag, "I " + msg);
    }

    public static void e2(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void i2(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static synchronized void logToFile(Context contesto, String tag, String msg) {
        File dir = contesto.getExternalCacheDir();
        if (dir == null) return;
        String ora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY).format(new Date());
        try (FileWriter file = new FileWriter(new File(dir, "DXGestioneLog.txt"), true)) {
            file.write(ora + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("dxLog", "Impossibile scrivere il file di log", e);
        }
    }

    private static void salva(Context contesto, String tag, String msg) {
        if (contesto != null && dxSetup.getSwSalvaLog(contesto)) logToFile(contesto, tag, msg);
    }
}
