// Sostituisce la sovrapposizione del quickstart ML Kit vision che disegna ciò che è stato rilevato.
package it.dx.liveScanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the quickstart's overlay, which paints the graphics added to it.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
