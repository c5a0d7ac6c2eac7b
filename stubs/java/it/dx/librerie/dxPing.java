// Sostituisce il ping di dxLibrerie del produttore: microsecondi per aprire una connessione al server.
package it.dx.librerie;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class dxPing {

    public static int Ping(URL url, Context contesto) {
        int porta = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        long inizio = System.nanoTime();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(url.getHost(), porta), 2000);
            return (int) ((System.nanoTime() - inizio) / 1000);
        } catch (IOException e) {
            dxLog.e(contesto, "dxPing", url + " non raggiungibile: " + e);
            return Integer.MAX_VALUE;
        }
    }
}
