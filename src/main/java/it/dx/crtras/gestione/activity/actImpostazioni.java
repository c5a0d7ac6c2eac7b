/*
 * Shows the settings screen: the activity hosts a preference fragment built from the general
 * preferences resource. The fragment limits three numeric entries to digit input when their edit
 * dialog opens.
 */
package it.dx.crtras.gestione.activity;

import android.os.Bundle;
import android.text.InputType;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;

public class actImpostazioni extends crtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.activity_settings);
        setTitle("Impostazioni");
        // Only on first creation. After a recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw that one away for a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new fragImpostazioni())
                    .commit();
        }
    }

    public static class fragImpostazioni extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_general, rootKey);
            // i timer sono letti con Integer.parseInt da dxSetup
            for (int chiave : new int[]{R.string.ed_timer_ordini, R.string.ed_timer_sincro, R.string.ed_timeout}) {
                // findPreference returns null when a key is not in the inflated resource, so such
                // a key is skipped instead of failing.
                EditTextPreference numero = findPreference(getString(chiave));
                if (numero != null)
                    numero.setOnBindEditTextListener(testo -> testo.setInputType(InputType.TYPE_CLASS_NUMBER));
            }
        }
    }
}
