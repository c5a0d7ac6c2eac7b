// Sostituisce appupdater del produttore (derivato da javiersantos/AppUpdater): se offrire gli aggiornamenti.
package it.dx.librerie.appupdater;

import android.content.Context;
import android.content.SharedPreferences;

public class LibraryPreferences {

    private final SharedPreferences pref;

    public LibraryPreferences(Context context) {
        pref = context.getSharedPreferences("AppUpdater", Context.MODE_PRIVATE);
    }

    public Boolean getAppUpdaterShow() {
        return pref.getBoolean("prefAppUpdaterShow", true);
    }

    public void setAppUpdaterShow(Boolean show) {
        pref.edit().putBoolean("prefAppUpdaterShow", show).apply();
    }
}
