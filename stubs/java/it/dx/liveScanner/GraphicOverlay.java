// Stand-in for the ML Kit vision quickstart's overlay that draws the detections.
package it.dx.liveScanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
