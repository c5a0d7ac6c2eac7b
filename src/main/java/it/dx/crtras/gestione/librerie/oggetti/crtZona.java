/*
 * Zone record whose cod_clienti and dati_clienti arrays run in parallel. Position i of cod_clienti
 * holds a client code written as "C" plus the client id, and position i of dati_clienti holds that
 * client's value. The record is filled from a JSON array, or from a database row whose colonne and
 * clienti columns store JSON text. getDatoByCliente reads it back by client id.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;

public class crtZona {

    public int id = 0;
    public String cod = "";
    public String cap = "";
    public String citta = "";
    public String prov = "";
    public JSONArray cod_clienti = new JSONArray();
    public JSONArray dati_clienti = new JSONArray();

    public void importByJSONArray(JSONArray datiZona){

        id        = datiZona.optInt(0,0);
        cod       = datiZona.optString(1,"");
        cap       = datiZona.optString(2,"");
        citta     = datiZona.optString(3,"");
        prov      = datiZona.optString(4,"");
        // optJSONArray returns null when slot 5 or 6 is missing or is not an array, which replaces
        // the empty defaults. getDatoByCliente guards cod_clienti against that null.
        cod_clienti= datiZona.optJSONArray(5);
        dati_clienti = datiZona.optJSONArray(6);
    }
    
    
    public void importBySQL(ContentValues result){

        JSONArray dati = new JSONArray();
        
        id        = result.getAsInteger("id");
        cod       = result.getAsString("cod");
        cap       = result.getAsString("cap");
        citta     = result.getAsString("citta");
        prov      = result.getAsString("prov");
        JSONArray colonne=new JSONArray(); 
        
        try {
        	// If the colonne text does not parse, colonne stays empty and no client codes are
        	// added.
        	colonne = new JSONArray(result.getAsString("colonne"));
        }catch (JSONException e){ }
        
        // i codici cliente partono dalla sesta colonna
        for (int i=5 ;i<colonne.length();i++)
        	cod_clienti.put(colonne.optString(i));
        
        
	    String clienti_string = result.getAsString("clienti");
	    try {
	    	// Unparseable clienti text leaves dati_clienti as an empty array rather than null.
	    	dati = new JSONArray(clienti_string);
	    } catch (JSONException e){
	    	dati = new JSONArray();
	    }
	    dati_clienti = dati;
    }

    public String toString() {
        return "("+id+") "+cod+" ["+cap+"-"+citta+"]";
    }

    public JSONArray toJSONArray(){
        JSONArray datiZona = new JSONArray();

        datiZona.put(id);
        datiZona.put(cod);
        datiZona.put(cap);
        datiZona.put(citta);
        datiZona.put(prov);
        datiZona.put(cod_clienti);
        datiZona.put(dati_clienti);

        return datiZona;
    }
    
    /**
     * Scans cod_clienti linearly for the entry equal to "C" plus the id and returns dati_clienti
     * at that same index. For idCliente "42" it matches "C42". It returns the empty string when
     * nothing matches or when that data slot is missing.
     */
    public String getDatoByCliente(String idCliente){
    	if (cod_clienti!=null){
	    	for(int i=0;i<cod_clienti.length();i++){
	    		if (cod_clienti.optString(i,"").equals("C"+idCliente))
	    			return dati_clienti.optString(i,""); 
	    	}
    	}
    	
    	return "";
    
    }
}
