/*
 * Handles the options menu of a crtActivity by comparing the selected item's id against each known
 * menu id. Settings and log open their screens directly. Wiping the local database, reloading the
 * initial data and clearing pending work each wait for a SI/NO confirmation dialog first. Info
 * shows a dxDialog made once in the constructor, and logout asks dxSetup before triggering a fresh
 * login through the app object.
 */
package it.dx.crtras.gestione.librerie;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.activity.actLog;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;

public class dxMenu {
    /**
     * Bound to the same activity in the constructor and used only by the Info entry.
     */
    dxDialog dxdialog;

    crtActivity contesto;

    public dxMenu(crtActivity contesto){
        this.contesto = contesto;
        dxdialog = new dxDialog(this.contesto);
    }

    /**
     * The ids are tested with separate ifs rather than else-if, but an item carries one id, so at
     * most one branch runs. Unknown ids do nothing, and nothing is returned, so the caller decides
     * what to report as handled.
     */
    public void ItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(contesto, actImpostazioni.class );
            contesto.startActivity(intent);
        }

        if (id == R.id.action_Log) {
            Intent intent = new Intent(contesto, actLog.class );
            contesto.startActivity(intent);
        }

        if (id == R.id.action_Invalid_DB) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contesto);

            builder.setTitle("");
            builder.setMessage("Cancello TUTTO il DataBase ?");
            builder.setPositiveButton("SI", (dialog, which) -> {
                // On confirmation the hash table is dropped first, then each locally cached data
                // set is cleared through dxServer. askSemaforo runs last with the device IMEI,
                // after every clear call has been issued.
                crtDBHash.dropTabella(contesto.getApplicationContext());
                dxServer.cancClienti(contesto.getApplicationContext());
                dxServer.cancAutisti(contesto.getApplicationContext());
                dxServer.cancVeicoli(contesto.getApplicationContext());
                dxServer.cancVettori(contesto.getApplicationContext());
                dxServer.cancTipiGiacenza(contesto.getApplicationContext());
                dxServer.cancDestPre(contesto.getApplicationContext());
                dxServer.SvuotaDBSpedizioni(contesto.getApplicationContext());
                dxServer.cancZone(contesto.getApplicationContext());
                dxServer.cancGiri(contesto.getApplicationContext());
                dxServer.askSemaforo(contesto.getApplicationContext(),contesto.getApp().IMEI);
                dialog.cancel();
            });
            builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
            builder.show(); // create and show the dialog
        }

        if (id == R.id.action_Aggiorna_Inizio) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contesto);

            builder.setTitle("");
            builder.setMessage("Aggiorno i Dati Iniziali ?");
            builder.setPositiveButton("SI", (dialog, which) -> {
                // Same request as after a wipe, but with the extra true flag and no local data
                // removed beforehand.
                dxServer.askSemaforo(contesto.getApplicationContext(),contesto.getApp().IMEI,true);
                dialog.cancel();
            });
            builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
            builder.show(); // create and show the dialog

        }

        if (id == R.id.action_Invalid_Works) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contesto);

            builder.setTitle("");
            builder.setMessage("Cancello TUTTI i lavori in sospeso ?");
            builder.setPositiveButton("SI", (dialog, which) -> {
                crtDBWorks lavori;
                lavori = new crtDBWorks(contesto);

                // The table is recreated right after the drop, so pending work is left as an empty
                // table rather than a missing one.
                lavori.dropTabella();
                lavori.creaTabella();
                dialog.cancel();
            });
            builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
            builder.show(); // create and show the dialog

        }

        // Info
        if (id == R.id.action_info) {
            dxdialog.Info.mostra();
        }

        // Logout
        if (id == R.id.action_Logout) {
            dxSetup lLocalSetup = new dxSetup(contesto.getApplicationContext());

            // ReLogin runs only when LogOut reports success, and the login switch is forced on
            // first.
            if (lLocalSetup.LogOut()) {
                if (!lLocalSetup.getSwLogin())
                    lLocalSetup.setSwLogin(true);
                contesto.getApp().ReLogin(contesto);
            }
        }
    }
}
