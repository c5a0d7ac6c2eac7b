// Sostituisce l'upload di dxLibrerie del produttore: POST multipart/form-data.
package it.dx.librerie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class dxFileUpload {

    private static final String FINE = "\r\n";
    private final String confine = "===" + System.currentTimeMillis() + "===";
    private final String charset;
    private final HttpURLConnection conn;
    private final OutputStream out;
    private final PrintWriter writer;

    public dxFileUpload(String requestURL, String charset) throws IOException {
        this.charset = charset;
        conn = (HttpURLConnection) new URL(requestURL).openConnection();
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + confine);
        out = conn.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(out, charset), true);
    }

    public void addFormField(String nome, String valore) {
        writer.append("--").append(confine).append(FINE)
                .append("Content-Disposition: form-data; name=\"").append(nome).append("\"").append(FINE)
                .append("Content-Type: text/plain; charset=").append(charset).append(FINE)
                .append(FINE).append(valore).append(FINE).flush();
    }

    public void addFilePart(String nome, File file) throws IOException {
        String tipo = URLConnection.guessContentTypeFromName(file.getName());
        writer.append("--").append(confine).append(FINE)
                .append("Content-Disposition: form-data; name=\"").append(nome)
                .append("\"; filename=\"").append(file.getName()).append("\"").append(FINE)
                .append("Content-Type: ").append(tipo != null ? tipo : "application/octet-stream").append(FINE)
                .append(FINE).flush();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        out.flush();
        writer.append(FINE).flush();
    }

    public List<String> finish() throws IOException {
        writer.append("--").append(confine).append("--").append(FINE).close();
        int stato = conn.getResponseCode();
        if (stato != HttpURLConnection.HTTP_OK) throw new IOException("Il server ha risposto " + stato);
        List<String> risposta = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset))) {
            String riga;
            while ((riga = reader.readLine()) != null) risposta.add(riga);
        }
        conn.disconnect();
        return risposta;
    }
}
