/*
 * Three-string record that importByJSONArray reads by position. esporta writes it back in the same
 * order (id, targa, modello), so esporta output can be passed straight back to importByJSONArray.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class crtVeicolo {
    public String id  = "";
    public String targa  = "";
    public String modello  = "";


    /**
     * getString throws on a missing slot, and the catch only logs. Fields assigned before the
     * failing index keep their new values and the later ones keep their old values.
     */
    public void importByJSONArray(JSONArray arrVeicolo) {
        try{
            id = arrVeicolo.getString(0);
            targa =  arrVeicolo.getString(1);
            modello = arrVeicolo.getString(2);

        } catch (JSONException je) {
            Log.e("DXErrore", je.getMessage());
        }
    }

    @Override
    public String toString() {
        return targa+" - "+modello;
    }

    public JSONArray esporta(){
        JSONArray ext =new JSONArray();

        ext.put(id);
        ext.put(targa);
        ext.put(modello);

        return ext;
    }
}
