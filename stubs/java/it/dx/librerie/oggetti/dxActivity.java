// Sostituisce l'activity base di dxLibrerie del produttore: tiene l'Application, segnala la perdita e il ritorno della rete.
package it.dx.librerie.oggetti;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import it.dx.librerie.dxApplication;
import it.dx.librerie.dxLog;

public class dxActivity extends AppCompatActivity {

    private dxApplication app;
    private boolean inRete = true;

    private final BroadcastReceiver rete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connesso = info != null && info.isConnected();
            if (connesso == inRete) return;
            inRete = connesso;
            if (connesso) onOkNetwork();
            else onNoNetwork();
        }
    };

    public void setApp(dxApplication application) {
        app = application;
    }

    public dxApplication getApp() {
        return app;
    }

    public Activity getActivity() {
        return isDestroyed() ? null : this;
    }

    public void onNoNetwork() {
        dxLog.i(this, getLocalClassName(), "Rete assente");
    }

    public void onOkNetwork() {
        dxLog.i(this, getLocalClassName(), "Rete presente");
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filtro = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(rete, filtro, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(rete, filtro);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(rete);
    }
}
