/*
 * Collects tracking events, either one at a time through add or in bulk from a JSON array of
 * objects, each parsed by crtTracking.importByJSONObject. n_track stores a count alongside the
 * list.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;

import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class crtTrackingArray
{
    public final ArrayList<crtTracking> tracking = new ArrayList<>();
    /**
     * -1 means nothing has been loaded yet; the first add moves it to 0 before counting.
     */
    private int n_track = -1;
    Context context;
    public crtTrackingArray(Context context)
    {
        this.context = context;
    }

    public void add(crtTracking tr)
    {
        tracking.add(tr);
        if(n_track==-1) n_track=0;
        n_track++;
    }
    public void importa(JSONArray json)
    {
        dxLog.e(context,"crtTrackinArray","importa");
        try
        {
            // isNull is also true for an empty array, so both an empty array and a null first
            // element give zero entries.
            if(!json.isNull(0))
            {
                n_track = json.length();
                dxLog.e(context,"crtTrackinArray","!json.isNull "+n_track);
            }
            else
                n_track = 0;
            // A non-object element throws JSONException, which stops the loop silently and keeps
            // the entries already added.
            for(int i=0;i<n_track;i++)
            {
                dxLog.e(context,"crtTrackinArray","jsonObject: "+json.getJSONObject(i));
                crtTracking tr = new crtTracking();
                tr.importByJSONObject(json.getJSONObject(i));
                this.tracking.add(tr);
            }
        }catch(JSONException e)
        {
            return;
        }
    }
}
