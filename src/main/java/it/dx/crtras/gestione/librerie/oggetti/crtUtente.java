/*
 * Holds one user record that is filled by position from a JSON array, together with the Android
 * context passed to the constructor.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;

import org.json.JSONArray;

public class crtUtente {


    public Integer id            = 0; 
    public String codice        = "";
    public String nome          = "";      
    public String id_joomla    	= "";
    public String id_cliente    = "";
    public String id_vettore    = "";
    public String id_autista    = "";
    public String id_android    = "";
	public String filiali    	= "";
    public String stampa    	= "";
    public Integer stato    	= 0;
    public Context contesto;

    public crtUtente(Context context) {
        contesto=context;
    }

    /**
     * Slots 0 to 10 feed the fields in declaration order, from id through stato. optInt and
     * optString return the given fallback for an index past the end. So an empty array resets
     * every field to 0 or the empty string instead of failing.
     */
    public void _load(JSONArray datiUtente){

        id        	= datiUtente.optInt(0,0);
        codice      = datiUtente.optString(1,"");
        nome 	= datiUtente.optString(2,"");
        id_joomla   = datiUtente.optString(3,"");
        id_cliente  = datiUtente.optString(4,"");
        id_vettore  = datiUtente.optString(5,"");
        id_autista  = datiUtente.optString(6,"");
        id_android  = datiUtente.optString(7,"");
        filiali    	= datiUtente.optString(8,"");
        stampa    	= datiUtente.optString(9,"");
        stato       = datiUtente.optInt(10,0);

    }
}
