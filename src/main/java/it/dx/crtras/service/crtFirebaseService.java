/*
 * Handles incoming FCM messages and token refreshes. A data message carrying "testo" is saved
 * through dxDBMessaggi, rebroadcast locally as intent_msg_firebase_2, and shown as a silent
 * notification. Separately, any message with a body is rebroadcast as intent_msg_firebase_1 with
 * title and body, so one message can trigger both paths. The body comes from the notification
 * payload, or else from the data key "body". A new token is forwarded to dxServer.aggToken.
 */
package it.dx.crtras.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.dxDBMessaggi;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.librerie.dxLog;

import java.util.Calendar;
import java.util.Map;

public class crtFirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        dxLog.i(this, "dxFCM", "Messaggio da: " + remoteMessage.getFrom());

        // messaggio tra utenti (dxJFCM): tipo, mitt, dest, testo, urgente
        Map<String, String> dati = remoteMessage.getData();
        // Only the presence of "testo" decides this path; mitt and dest may be null if their keys
        // are absent.
        if (dati.containsKey("testo")) {
            String mitt = dati.get("mitt");
            String dest = dati.get("dest");
            String testo = dati.get("testo");
            // The title is the literal "no_titolo", and the timestamp is the current Date in its
            // toString form.
            new dxDBMessaggi(this).save(mitt, dest, "no_titolo", testo, String.valueOf(Calendar.getInstance().getTime()), false);

            Intent intent = new Intent(getString(R.string.intent_msg_firebase_2));
            intent.putExtra("mitt", mitt);
            intent.putExtra("dest", dest);
            intent.putExtra("testo", testo);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // Creating a channel whose id already exists does not add a second channel, so calling
            // this on every message is harmless.
            creaCanale();
            ((crtApplication) getApplication()).sendNotificationSilent(mitt + ": " + testo);
        }

        // notifica o dati dal server: title = utente o "comando", body = "mittente###testo" o i comandi
        RemoteMessage.Notification notifica = remoteMessage.getNotification();
        // A notification payload takes precedence, and when it is present the data keys "title"
        // and "body" are ignored.
        String titolo = notifica != null ? notifica.getTitle() : dati.get("title");
        String corpo = notifica != null ? notifica.getBody() : dati.get("body");
        // Only a non-null body triggers the broadcast; the title may still be null.
        if (corpo != null) {
            Intent intent = new Intent(getString(R.string.intent_msg_firebase_1));
            intent.putExtra("title", titolo);
            intent.putExtra("body", corpo);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        dxLog.i(this, "dxFCM", "Nuovo token");
        // The application context is passed, so the call does not depend on this service's
        // lifetime.
        dxServer.aggToken(getApplicationContext(), token);
    }

    private void creaCanale() {
        // Notification channels exist only from API 26 (O) onward; older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel canale = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.fcm_message), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(canale);
        }
    }
}
