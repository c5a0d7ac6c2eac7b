/*
 * Sends a message to Firebase Cloud Messaging on a background thread and logs whether the service
 * accepted it. Callers pass a command and a JSON body to execute. doInBackground recognises only
 * invia_messaggio, inviaMessaggio posts the body over HTTPS and returns the raw reply, and
 * onPostExecute parses that reply on the UI thread. The Context used for logging, the toast and
 * the failure broadcast is set by onPreExecute(Context), which must be called before execute.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.librerie.dxLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class dxJFCM extends AsyncTask<String, Void, StringBuilder> {

    private Context contesto;

    /**
     * This is an overload, not the framework hook: AsyncTask calls only the no-argument
     * onPreExecute, so this method must be called by hand.
     */
    public void onPreExecute(Context context) {

        this.contesto = context;

    }

    @Override
    protected StringBuilder doInBackground(String... s) {



        String msg;
        StringBuilder message = new StringBuilder();


        // s[0] is the command and s[1] the body; any other command, or a null or empty body, ends
        // with the Unable to resolve host marker.
        if (s[0].equals("invia_messaggio")) {

            msg = s[1];

            if (msg != null && !msg.isEmpty()) {

                // A null from inviaMessaggio is appended as the text null, which then fails JSON
                // parsing in onPostExecute.
                return message.append(inviaMessaggio(msg));

            }
        }

        dxLog.e(contesto, "dxJQuery", "Connessione Assente!");
        message.append("Unable to resolve host");

        return message;
    }

    @Override
    public void onPostExecute(StringBuilder output) {


        if (output != null) {


            if (output.indexOf("Unable to resolve host") > -1) {
                dxLog.e(contesto, "JFCM", output.toString());

            }else{
                JSONObject json = null;

                try {
                    json = new JSONObject(output.toString());

                    // optInt yields 0 when success is missing, so a reply without that field
                    // counts as not sent.
                    if (json.optInt("success") == 1) {
                        dxLog.i(contesto, "dxFCM", "Messaggio inviato");

                    }else {

                        dxLog.e(contesto, "dxFCM", "Messaggio NON inviato");
                    }
                } catch (Exception  e) {
                    Toast.makeText(contesto, "JFCM Errore (" + e.getMessage() + ") ", Toast.LENGTH_LONG).show();
                    dxLog.e(contesto, "dxFCM", "Errore nei dati FCM ricevuti! (" + json + ")", e);
                }
            }
        } else {


            Log.i("dxJQuery", "risposta PHP: NULL");
        }



    }



    public String inviaMessaggio(String Messaggio) {
        HttpURLConnection connection;
        BufferedReader bufferedReader;
        StringBuilder builder = new StringBuilder();

        try {


            URL url = new URL("https://fcm.googleapis.com/fcm/send");
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("authorization", "key=YOUR_FCM_SERVER_KEY");







            OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
            out.write(Messaggio);
            out.close();



            // A non-success HTTP status makes getInputStream throw, so such replies also end in
            // the catch block.
            bufferedReader =
                    new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            // Lines are joined without separators before the reply is parsed as JSON.
            while ((line = bufferedReader.readLine()) != null){
                builder.append(line);
            }

            bufferedReader.close();
            connection.disconnect();

            return builder.toString();


        } catch (Exception e) {
            dxLog.e(contesto, "dxJSped", "Impossibile inviare :" + Messaggio + "(" + e.getMessage() + ")");

            // The failure broadcast uses the errore_trasmissione string as its action and carries
            // an empty comando extra, for local receivers to react to.
            Intent intento = new Intent(contesto.getString(R.string.errore_trasmissione));
            intento.putExtra("comando", "");
            LocalBroadcastManager.getInstance(contesto).sendBroadcast(intento);
            return null;
        }

    }


}
