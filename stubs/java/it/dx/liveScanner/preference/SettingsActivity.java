// Sostituisce lo schermo delle impostazioni della fotocamera del quickstart ML Kit vision.
package it.dx.liveScanner.preference;

import android.app.Activity;

/**
 * Empty activity, while the quickstart's one hosts a preference screen.
 */
public class SettingsActivity extends Activity {

    public enum LaunchSource {
        LIVE_PREVIEW
    }
}
