/*
 * Follows one return sheet as the carrier. Sending it hides its send button. Sharing it starts a
 * chooser holding a PDF from the app's file provider. A ZXing scan of sheet R5 then leaves the
 * list empty.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actElencoFogliRientroTest extends crtProva {

    @Test
    public void fogliRientroInviaCondividiCerca() {
        accedi("vettore", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_fogli_rest).performClick();
        actElencoFogliRientro fogli = Robolectric.buildActivity(actElencoFogliRientro.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView lista = fogli.findViewById(R.id.listViewRientro);
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        View riga = lista.getAdapter().getView(0, null, lista);
        riga.findViewById(R.id.btn_invia_fdr).performClick();
        // The adapter is checked again and a fresh row is built on every poll, so the wait sees
        // the list as reloaded after sending.
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getView(0, null, lista).findViewById(R.id.btn_invia_fdr).getVisibility() == View.GONE);

        lista.getAdapter().getView(0, null, lista).findViewById(R.id.btn_condividi_fdr).performClick();
        attendi(() -> shadowOf(fogli).peekNextStartedActivity() != null);
        // The started intent wraps the share intent in EXTRA_INTENT. The inner intent carries the
        // PDF type and the provider URI of R6.pdf in the cache.
        Intent pdf = shadowOf(fogli).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        assertEquals("content://it.dx.crtras.gestione.provider/cache/R6.pdf", pdf.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // l'app Barcode Scanner (ZXing) è installata e legge un foglio che non è di questo vettore
        ResolveInfo zxing = new ResolveInfo();
        zxing.activityInfo = new ActivityInfo();
        zxing.activityInfo.packageName = "com.google.zxing.client.android";
        zxing.activityInfo.name = "CaptureActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), zxing);
        fogli.findViewById(R.id.btn_Scan_Rientro).performClick();
        Intent scan = shadowOf(fogli).getNextStartedActivity();
        // The scan result R5 is delivered by hand as RESULT_OK with the SCAN_RESULT extra.
        shadowOf(fogli).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "R5"));
        assertEquals(0, lista.getAdapter().getCount());
    }
}
