// Stand-in for the ML Kit vision quickstart's CameraSource (the camera is the device's): keeps facing and processor.
package it.dx.liveScanner;

import android.app.Activity;

public class CameraSource {

    private int facing = 0;
    private VisionImageProcessor processore;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
    }

    // 0 = posteriore, 1 = frontale
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        processore = processor;
    }

    public VisionImageProcessor getProcessore() {
        return processore;
    }

    public void release() {
        processore = null;
    }
}
