// Sostituisce la CameraSource del quickstart ML Kit vision (la fotocamera è del telefono): tiene il processore.
package it.dx.liveScanner;

import android.app.Activity;

public class CameraSource {

    private VisionImageProcessor processore;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
    }

    // 0 = posteriore, 1 = frontale: la fotocamera è del telefono
    public void setFacing(int facing) {
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        processore = processor;
    }

    public VisionImageProcessor getProcessore() {
        return processore;
    }

    /**
     * Only drops the processor, while the quickstart's release also stops the camera and the frame
     * processor.
     */
    public void release() {
        processore = null;
    }
}
