/*
 * Holds one tracking event of a shipment, filled either from a positional JSON array or from a
 * JSON object with named keys. Both loaders rewrite the incoming timestamp into a dd-MM-yyyy
 * string stored in data.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import org.json.JSONArray;
import org.json.JSONObject;

public class crtTracking
{
    public		int			id;
    public	 	String		id_spedizione;
    public 		String		barcode;
    public		String		data;
    public 		String		evento;
    public 		String		utente;
    public 		String		testo;
    public 		String		gps;
    public 		String		firma;
    public 		int			stato;
    public 		int			pub;
    public 		int			inviato;

    public crtTracking()
    {
        id=0;
        id_spedizione = "";
        barcode = "";
        data = "";
        evento = "";
        utente = "";
        testo = "";
        gps = "";
        firma = "";
        stato=0;
        pub = 0;
        inviato = 0;
    }

    /**
     * Reads positions 0–11. A null array leaves all defaults in place.
     */
    public void importByJSONArray(JSONArray json)
    {
        if(json!=null)
        {
            id          = json.optInt(0,0);
            id_spedizione = json.optString(1,"");
            barcode     = json.optString(2,"");
            String string = json.optString(3,"0000-00-00 00:00:00");
            // Text shorter than ten characters is replaced by the default. Characters 0–3, 5–6 and
            // 8–9 are then taken as year, month and day, so yyyy-MM-dd becomes dd-MM-yyyy, the
            // time part is dropped, and the default yields 00-00-0000.
            if(string.length()<10) string = "0000-00-00 00:00:00";
            char[] chars = string.toCharArray();
            String anno = ""+chars[0]+chars[1]+chars[2]+chars[3];
            String mese = ""+chars[5]+chars[6];
            String giorno = ""+chars[8]+chars[9];
            data        = giorno+"-"+mese+"-"+anno;
            evento      = json.optString(4,"");
            utente      = json.optString(5,"");
            testo       = json.optString(6,"");
            gps         = json.optString(7,"");
            firma       = json.optString(8,"");
            stato       = json.optInt(9,0);
            pub         = json.optInt(10,0);
            inviato     = json.optInt(11,0);
        }
    }
    /**
     * Reads named keys, with descrizione going into testo. id, id_spedizione, barcode, stato, pub
     * and inviato are not touched.
     */
    public void importByJSONObject(JSONObject json)
    {
        if(json!=null)
        {
            String data_tmp = json.optString("data","0000-00-00 00:00:00");
            if(data_tmp.length()<10) data_tmp = "0000-00-00 00:00:00";
            char[] chars = data_tmp.toCharArray();
            String anno = ""+chars[0]+chars[1]+chars[2]+chars[3];
            String mese = ""+chars[5]+chars[6];
            String giorno = ""+chars[8]+chars[9];
            data        = giorno+"-"+mese+"-"+anno;
            evento = json.optString("evento","");
            utente = json.optString("utente","");
            testo  = json.optString("descrizione","");
            gps    = json.optString("gps","");
            firma  = json.optString("firma","");
        }
    }
}
