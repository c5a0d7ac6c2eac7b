// Sostituisce il mirino del Barcode Scanner ZXing modificato dal produttore.
package it.dx.barcodeScanner.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
