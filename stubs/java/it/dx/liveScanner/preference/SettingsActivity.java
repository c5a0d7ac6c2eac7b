// Stand-in for the ML Kit vision quickstart's camera settings screen.
package it.dx.liveScanner.preference;

import android.app.Activity;

public class SettingsActivity extends Activity {

    public enum LaunchSource {
        LIVE_PREVIEW
    }
}
