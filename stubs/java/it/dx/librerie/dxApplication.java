// Sostituisce l'Application base di dxLibrerie del produttore: contesto, id del telefono, activity in primo piano, controllo dell'aggiornamento obbligatorio.
package it.dx.librerie;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import it.dx.crtras.gestione.noLoadActivity;
import it.dx.librerie.appupdater.AppUpdater;
import it.dx.librerie.appupdater.objects.Update;

public class dxApplication extends Application {

    protected Context context;
    public String IMEI;
    protected Activity on_top;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (IMEI == null) IMEI = "";
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { on_top = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { if (on_top == a) on_top = null; }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (on_top == a) on_top = null; }
        });
    }

    public Activity getActivity() {
        return on_top;
    }

    // se il server degli aggiornamenti indica una versione obbligatoria apre noLoadActivity
    public void checkCriticalUpdate() {
        new Thread(() -> {
            Update update = AppUpdater.leggiUpdate(context);
            if (update != null && update.critico && update.versionCode > AppUpdater.versione(context)) {
                startActivity(new Intent(context, noLoadActivity.class)
                        .putExtra("update", update)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }).start();
    }
}
