// Sostituisce l'anteprima della fotocamera del quickstart ML Kit vision: tiene la CameraSource in funzione.
package it.dx.liveScanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class CameraSourcePreview extends FrameLayout {

    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        // Unlike the ML Kit quickstart, null throws and no camera starts.
        if (cameraSource == null) throw new IOException("Nessuna fotocamera");
        this.cameraSource = cameraSource;
    }

    public void stop() {
        cameraSource = null;
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }
}
