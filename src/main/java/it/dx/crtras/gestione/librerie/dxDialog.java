/*
 * Groups the app's dialogs behind one holder built from a single Context: each field is a ready
 * dialog object that is shown with mostra and, where present, hidden with nascondi or cancel. Most
 * alert variants keep an AlertDialog.Builder. Its title, message and buttons are set in the
 * constructor or on each mostra call, and builder.show() then builds and shows a fresh dialog from
 * that builder. Failures while showing are caught and logged through dxLog instead of being
 * thrown. Building a dxDialog also reassigns the two shared static click listeners that other code
 * passes as button actions.
 */
package it.dx.crtras.gestione.librerie;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.librerie.appupdater.AppUpdater;
import it.dx.librerie.appupdater.enums.UpdateFrom;
import it.dx.librerie.dxLog;

public class dxDialog {


    /**
     * Static so code without a dxDialog instance can pass it; it is null until the first dxDialog
     * is constructed, and each construction replaces it with a new no-op listener.
     */
    public static DialogInterface.OnClickListener clickNULL;
    /**
     * Button action that ends the whole process with status 999; dxLocationManager passes it to
     * the GPS-off alert.
     */
    public static DialogInterface.OnClickListener clickEXIT;

    public final DialogAttendi Attendi;
    public final DialogInfo Info;
    public final DialogNonAutorizzato NonAutorizzato;
    public final DialogGPSOff GPSOff;
    public final DialogMsg Msg;
    public final DialogLastVers LastVers;
    public final DialogScelta Scelta;
    public final DialogDbVuoto DbVuoto;
    public final DialogDbCompromesso DbCompromesso;
    public final DialogOffline Offline;

    public dxDialog(Context contesto) {
        Attendi = new DialogAttendi(contesto);
        Info = new DialogInfo(contesto);
        NonAutorizzato = new DialogNonAutorizzato(contesto);
        GPSOff = new DialogGPSOff(contesto);
        LastVers = new DialogLastVers(contesto);
        // Built with finishable set to false, so back presses and outside taps cannot dismiss the
        // shared message dialog; only its button closes it.
        Msg = new DialogMsg(contesto, false);
        Scelta = new DialogScelta(contesto);
        DbVuoto = new DialogDbVuoto(contesto);
        DbCompromesso = new DialogDbCompromesso(contesto);
        Offline = new DialogOffline(contesto);

        clickNULL = (dialog, which) -> {
        };

        clickEXIT = (dialog, which) -> System.exit(999);

    }

    /**
     * Transparent, non-cancelable wait dialog that closes itself after a timeout even if nascondi
     * is never called.
     */
    static public class DialogAttendi extends Dialog {

        private final Context contesto;

        /**
         * Auto-close delay in milliseconds, as passed to postDelayed, read once from dxSetup when
         * the dialog is constructed.
         */
        final int timeout_server;


        public DialogAttendi(Context contesto) {
            super(contesto);
            this.contesto = contesto;

            dxSetup Setup = new dxSetup(contesto);
            timeout_server = Setup.timeout_server;

        }


        /**
         * Runs on the first show; the transparent window background leaves only the dlg_attendi
         * layout visible, and setCancelable(false) stops the back key from dismissing it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_attendi);
            setTitle("attendi...");
            setCancelable(false);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }


        /**
         * Uses the timeout captured at construction, so a later change in dxSetup does not affect
         * an existing dialog.
         */
        public void mostra() {
            mostra(timeout_server);
        }

        /**
         * Shows the dialog and schedules a cancel after tempo milliseconds; with tempo 5000 the
         * dialog closes about five seconds later unless it was already hidden. The Handler binds
         * to the calling thread's Looper, so this must be called from a thread that has one,
         * normally the UI thread.
         */
        public void mostra(int tempo) {
            // Both the show-failure log and the delayed callback log through the application
            // context instead of the Context the dialog was built on.
            Context contesto1 = contesto.getApplicationContext();

            try {
                this.show();
            } catch (Exception crash) {
                dxLog.e(contesto1, "CRASH", crash.toString());
            }

            new Handler().postDelayed(() -> {
                // The isShowing check skips the cancel when nascondi has already closed the dialog
                // before the timeout ran out.
                if (isShowing()) {
                    try {
                        cancel();
                    } catch (Exception crash) {
                        dxLog.e(contesto1, "CRASH", crash.toString());
                    }
                }
            }, tempo);
        }

        /**
         * Hides the dialog only if it is showing; a NullPointerException thrown during the check
         * or the cancel is swallowed.
         */
        public void nascondi() {
            try {
                if (isShowing()) {
                    cancel();
                }

            } catch (NullPointerException ignored) {
            }
        }

    }

    /**
     * Information dialog that shows the app version, login user, device ID and two database
     * counts, with a button that starts an update check.
     */
    static public class DialogInfo extends Dialog {

        private final Context contesto;

        /**
         * View references bound in onCreate; they stay null until the dialog has been shown once.
         */
        EditText Versione;
        EditText Username;
        EditText Imei;
        EditText DbSped;
        EditText DbWorks;
        Button BtnAggiorna;


        public DialogInfo(Context contesto) {
            super(contesto);
            this.contesto = contesto;
        }


        /**
         * All values are read when onCreate runs, which happens on the first show of this
         * instance; later shows reuse the same views, so the counts are not read again.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_info);
            setTitle("CR-Tras");

            Window window = getWindow();
            if (window != null) {

                Versione = window.findViewById(R.id.ed_versione_info);
                Username = window.findViewById(R.id.ed_username_info);
                Imei = window.findViewById(R.id.ed_imei_info);
                DbSped = window.findViewById(R.id.ed_dbsped_info);
                DbWorks = window.findViewById(R.id.ed_works_info);
                BtnAggiorna = window.findViewById(R.id.btn_aggiorna);

                // If the package lookup fails, setText is never reached and the version field is
                // left as the layout defines it.
                String versionName = "";

                try {
                    // Reads the versionName of this app's own package and prefixes it with v, so a
                    // versionName of 1.4 is shown as v1.4.
                    PackageInfo pInfo = window.getContext().getPackageManager().getPackageInfo(window.getContext().getPackageName(), 0);
                    versionName = "v" + pInfo.versionName;

                    Versione.setText(versionName);

                } catch (PackageManager.NameNotFoundException e) {
                    dxLog.e(window.getContext(), "Menu", "Impossibile visualizzare la versione", e);
                }

                dxSetup Setup = new dxSetup(window.getContext());

                Username.setText(Setup.getUsernameLogin());

                Imei.setText(Setup.getDevID());

                crtDBSpedizioni dbSpedizioni = new crtDBSpedizioni(window.getContext());
                // The first field shows crtDBSpedizioni.count() and the second shows
                // crtDBWorks.countAperti(), each turned into text with String.valueOf.
                DbSped.setText(String.valueOf(dbSpedizioni.count()));

                crtDBWorks dbWorks = new crtDBWorks(window.getContext());
                DbWorks.setText(String.valueOf(dbWorks.countAperti()));

                // Each click starts a new AppUpdater built on the outer Context, reading from a
                // JSON source.
                BtnAggiorna.setOnClickListener(view -> {
                    new AppUpdater(contesto)
                            .setUpdateFrom(UpdateFrom.JSON)
                            .showAppUpdated(true)
                            .start();
                });

            }
        }



        public void mostra() {
            try {
                this.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());
            }
        }

        /**
         * Unlike the wait dialog, this cancels without first checking isShowing.
         */
        public void nascondi() {
            this.cancel();
        }


    }

    /**
     * Inner, non-static class, so it can only be created through a dxDialog instance; its builder
     * holds a non-cancelable alert saying the phone is not registered.
     */
    public class DialogNonAutorizzato extends AlertDialog {

        private final Context contesto;

        final AlertDialog.Builder builder;


        public DialogNonAutorizzato(Context contesto) {
            super(contesto);
            this.contesto = contesto;
            builder = new AlertDialog.Builder(contesto);
            builder.setTitle("Autorizzazione!");
            builder.setMessage("Questo telefono non \u00e8 registrato. Contatta l'amministratore.");
            builder.setCancelable(false);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }


        /**
         * The OK listener is set again on each call, so the latest listener replaces any earlier
         * one. builder.show() builds a new dialog that is separate from this object.
         */
        public void mostra(DialogInterface.OnClickListener azione) {

            if (this.isShowing()) {
                cancel();
            }

            builder.setPositiveButton(android.R.string.ok, azione);

            try {
                builder.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());
            }


        }

    }

    /**
     * Same pattern as DialogNonAutorizzato, with a non-cancelable message that GPS must be on;
     * dxLocationManager shows it with clickEXIT when the GPS provider is disabled.
     */
    public class DialogGPSOff extends AlertDialog {

        private final Context contesto;

        final AlertDialog.Builder builder;

        public DialogGPSOff(Context context) {
            super(context);
            this.contesto = context;
            builder = new AlertDialog.Builder(contesto);
            builder.setTitle("GPS Offline!");
            builder.setMessage("Non puoi utilizzare l'applicazione senza il GPS attivo!");
            builder.setCancelable(false);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }

        public void mostra(DialogInterface.OnClickListener azione) {

            if (this.isShowing()) {
                cancel();
            }

            builder.setPositiveButton(android.R.string.ok, azione);

            try {
                builder.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());

            }
        }
    }

    /**
     * Cancelable alert saying the app version is outdated; it stays silent until setURL has
     * supplied the download address.
     */
    public static class DialogLastVers extends AlertDialog {

        AlertDialog.Builder builder;

        Context contesto;

        String url_vers = null;


        public DialogLastVers(Context context) {
            super(context);
            this.contesto = context;

            builder = new AlertDialog.Builder(this.contesto);
            builder.setTitle("Versione App!");
            builder.setCancelable(true);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton("Ok", null);
        }


        /**
         * Builds the message around the given URL and lets Linkify turn web addresses into link
         * spans; LinkMovementMethod makes those links respond to taps inside the TextView. Calling
         * it again replaces the builder's view.
         */
        public void setURL(String url_vers) {

            this.url_vers = url_vers;
            SpannableString span = new SpannableString("L'applicazione non \u00e8 aggiornata! Recati in azienda per l'aggiornamento oppure scarica la nuova versione su " + this.url_vers);
            Linkify.addLinks(span, Linkify.WEB_URLS);

            TextView view = new TextView(contesto);
            view.setText(span);
            view.setMovementMethod(LinkMovementMethod.getInstance());

            builder.setView(view);

        }

        /**
         * Does nothing while url_vers is null, so setURL must be called first.
         */
        public void mostra(DialogInterface.OnClickListener azione) {

            if (this.url_vers != null) {
                if (this.isShowing()) {
                    this.cancel();
                }

                builder.setPositiveButton(android.R.string.ok, azione);

                try {
                    builder.show();
                } catch (Exception crash) {
                    dxLog.e(contesto, "CRASH", crash.toString());
                }
            }
        }



    }

    /**
     * General-purpose alert whose title and message are given on each call; the shared builder
     * keeps the last title, message and button between calls.
     */
    public static class DialogMsg extends AlertDialog {

        AlertDialog.Builder builder;

        private final Context contesto;


        public DialogMsg(Context context) {
            super(context);
            this.contesto = context;

            builder = new AlertDialog.Builder(this.contesto);
            builder.setCancelable(true);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }


        /**
         * finishable decides whether back presses or outside taps may dismiss the dialogs built
         * from this builder.
         */
        public DialogMsg(Context context, boolean finishable) {
            super(context);

            this.contesto = context;

            builder = new AlertDialog.Builder(this.contesto);
            builder.setCancelable(finishable);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }

        public Context getContesto() {
            return contesto;
        }



        /**
         * The button action is replaced on every call, so a listener from an earlier call never
         * carries over.
         */
        public void mostra(String titolo, String messaggio, DialogInterface.OnClickListener azione) {
            if (this.isShowing()) {
                this.cancel();
            }

            builder.setPositiveButton(android.R.string.ok, azione);
            builder.setTitle(titolo);
            builder.setMessage(messaggio);

            try {
                builder.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());
            }
        }

        /**
         * A null listener makes the Ok button only close the dialog.
         */
        public void mostra(String titolo, String messaggio) {
            if (this.isShowing()) {
                this.cancel();
            }

            builder.setPositiveButton("Ok", null);
            builder.setTitle(titolo);
            builder.setMessage(messaggio);

            try {
                builder.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());
            }
        }


    }

    /**
     * Yes/no question dialog; the SI and NO listeners, title and message are set on the builder
     * for each call.
     */
    public static class DialogScelta extends AlertDialog {

        AlertDialog.Builder builder;

        private final Context contesto;
        private boolean richiesta;


        public DialogScelta(Context context, boolean finishable) {
            super(context);
            this.contesto = context;

            builder = new AlertDialog.Builder(this.contesto);
            builder.setCancelable(finishable);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            richiesta = false;
        }

        public DialogScelta(Context context) {
            super(context);
            this.contesto = context;

            builder = new AlertDialog.Builder(this.contesto);
            builder.setCancelable(true);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            richiesta = false;
        }


        /**
         * Overridden so the setting reaches the builder, and through it the dialogs built by
         * builder.show(), rather than this AlertDialog object itself.
         */
        @Override
        public void setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
        }

        public Context getContesto() {
            return contesto;
        }



        /**
         * Sets both buttons, the title and the message on the builder and shows a new dialog; the
         * isRichiesta check guards the show.
         */
        public void mostra(String titolo, String messaggio, DialogInterface.OnClickListener Si, DialogInterface.OnClickListener No) {
            if (!isRichiesta()) {
                builder.setPositiveButton("SI", Si);
                builder.setNegativeButton("NO", No);

                builder.setTitle(titolo);
                builder.setMessage(messaggio);

                try {
                    builder.show();
                    richiesta = false;
                } catch (Exception crash) {
                    dxLog.e(contesto, "CRASH", crash.toString());
                }
            }
        }



        public boolean isRichiesta() {
            return richiesta;
        }

        /**
         * Clears the request flag in the same step as cancelling this object.
         */
        @Override
        public void cancel() {
            super.cancel();
            richiesta = false;
        }

    }

    /**
     * Cancelable notice that the shipment database is not synchronized; the aperta flag keeps
     * mostra from showing it again while it counts as open.
     */
    public static class DialogDbVuoto extends AlertDialog {

        AlertDialog.Builder builder;
        boolean aperta;


        public DialogDbVuoto(Context context) {
            super(context);

            builder = new AlertDialog.Builder(context);
            builder.setTitle("DB Spedizioni!");
            builder.setMessage("Il Data Base delle spedizioni non \u00e8 sincronizzato, ci vorranno " +
                    "alcuni minuti per aggiornarlo! " +
                    "Prenditi un caff\u00e8 nell'attesa.");
            builder.setCancelable(true);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton("Ok", null);
            aperta = false;
        }

        /**
         * aperta becomes true only after a successful show and returns to false only through
         * cancel() on this object; a failed show leaves it false, so a later call tries again.
         */
        public void mostra() {
            if (!aperta) {
                try {
                    builder.show();
                    aperta = true;
                } catch (Exception crash) {
                    dxLog.e(getContext(), "CRASH", crash.toString());
                }
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            aperta = false;
        }

    }

    /**
     * Yes/no alert asking whether to download the database again, with the same aperta guard as
     * DialogDbVuoto; here aperta is public, so callers can read or reset it directly.
     */
    public static class DialogDbCompromesso extends AlertDialog {

        AlertDialog.Builder builder;
        public boolean aperta;


        public DialogDbCompromesso(Context context) {
            super(context);

            builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("Il DB Spedizioni \u00e8 compromesso! Vuoi scaricarlo di nuovo?");
            builder.setCancelable(true);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            aperta = false;
        }


        /**
         * The SI and NO listeners are set only when the dialog is actually shown; while aperta is
         * true the call is ignored and the listeners passed in are dropped.
         */
        public void mostra(DialogInterface.OnClickListener Si, DialogInterface.OnClickListener No) {
            if (!aperta) {
                builder.setPositiveButton("SI", Si);
                builder.setNegativeButton("NO", No);
                try {
                    builder.show();
                    aperta = true;
                } catch (Exception crash) {
                    dxLog.e(getContext(), "CRASH", crash.toString());

                }
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            aperta = false;
        }

    }

    /**
     * Non-cancelable alert saying an internet connection is required; it has no open-state guard,
     * so each mostra call shows another dialog.
     */
    public static class DialogOffline extends AlertDialog {

        AlertDialog.Builder builder;
        Context contesto;


        /**
         * Protected, yet reachable from dxDialog because both classes are in the same package; the
         * default OK action cancels this object.
         */
        protected DialogOffline(Context context) {
            super(context);

            this.contesto = context;
            builder = new AlertDialog.Builder(contesto);
            builder.setTitle("Offline!")
                    .setMessage("Non puoi utilizzare l'applicazione senza una connessione ad internet!")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogOffline.this.cancel();
                        }
                    })
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert);

        }


        /**
         * Replaces the builder's OK action permanently, so a later call to mostra() without a
         * listener reuses this Ok instead of the default set in the constructor.
         */
        public void mostra(DialogInterface.OnClickListener Ok) {
            builder.setPositiveButton(android.R.string.ok, Ok);
            mostra();

        }

        public void mostra() {
            try {
                builder.show();
            } catch (Exception crash) {
                dxLog.e(contesto, "CRASH", crash.toString());

            }
        }

        @Override
        public void cancel() {
            super.cancel();
        }
    }


}
