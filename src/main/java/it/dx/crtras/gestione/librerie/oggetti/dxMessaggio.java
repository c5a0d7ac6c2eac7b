/*
 * Message record with sender, recipient, title, text, date and a read flag. It round-trips through
 * a seven-element JSON array: esporta writes the slots in the same order importa reads them.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.util.Log;

import org.json.JSONArray;

public class dxMessaggio {

    public int id 				= -1;
    public String mittente  	= "";
    public String destinatario  = "";
    public String titolo    	= "";
    public String testo     	= "";
    public String data  		= "";
    public Boolean letto       	= false;

    public dxMessaggio(){ }
    

    public void importa(JSONArray datiMsg){
    	
    	// Only an array of exactly seven elements is imported. For null or any other length the
    	// current values stay as they are, so a new object keeps id -1, and an error is logged.
    	if (datiMsg!=null && datiMsg.length()==7){
    		id=datiMsg.optInt(0);
    		mittente=datiMsg.optString(1,"");
    		destinatario=datiMsg.optString(2,"");
    		titolo=datiMsg.optString(3,"");
    		testo=datiMsg.optString(4,"");
    		data=datiMsg.optString(5,"");
    		 letto=datiMsg.optBoolean(6,false); 
    	}else Log.e("DXErrore","Errore import dxTratta!");

    }

    public JSONArray esporta(){

        JSONArray msg = new JSONArray();

        msg.put(id);
        msg.put(mittente);
        msg.put(destinatario);
        msg.put(titolo);
        msg.put(testo);
        msg.put(data);
        msg.put(letto);

        return msg;
    }

    @Override
    public String toString() {
        return "("+id+") Da: "+mittente+", A: "+destinatario+", OGG: "+titolo+", TESTO: "+testo+", DATA: "+data+", LETTO: "+letto;
    }
}
