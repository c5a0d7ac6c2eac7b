/*
 * Record for one crtDestPre entry, filled from a positional JSON array or a ContentValues row.
 * toJSONArray writes it back at the same positions 0 to 8, so JSON import and export round-trip.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;

import org.json.JSONArray;

public class crtDestPre {

    public String id_cliente;
    public int peso;
    public String nome;
    public String ind;
    public int cap;
    public String citta;
    public String prov;
    public String tel;
    public String email;


    public crtDestPre() {
        id_cliente = "";
        peso = 0;
        nome = "";
        ind = "";
        cap = 0;
        citta = "";
        prov = "";
        tel = "";
        email = "";
    }

    public void importByJSONArray(JSONArray data) {
        // id_cliente defaults to "0" when missing, while the constructor sets "". Other missing
        // positions give 0 or "", and data must not be null.
        id_cliente = data.optString(0,"0");
        peso = data.optInt(1,0);
        nome = data.optString(2,"");
        ind = data.optString(3,"");
        cap = data.optInt(4,0);
        citta = data.optString(5,"");
        prov = data.optString(6,"");
        tel = data.optString(7,"");
        email = data.optString(8,"");
    }

    /**
     * peso and cap are unboxed from getAsInteger, so a missing key throws NullPointerException.
     */
    public void importBySQL(ContentValues data) {
        id_cliente = data.getAsString("id_cliente");
        peso = data.getAsInteger("peso");
        nome = data.getAsString("nome");
        ind = data.getAsString("ind");
        cap = data.getAsInteger("cap");
        citta = data.getAsString("citta");
        prov = data.getAsString("prov");
        tel = data.getAsString("tel");
        email = data.getAsString("email");
    }

    /**
     * Example: id_cliente "12", nome "A", citta "B" gives "(12) A [B]".
     */
    @Override
    public String toString() {
        return "(" + id_cliente + ") " + nome + " [" + citta +"]";
    }

    public JSONArray toJSONArray() {
        JSONArray pacco = new JSONArray();
        pacco.put(id_cliente);
        pacco.put(peso);
        pacco.put(nome);
        pacco.put(ind);
        pacco.put(cap);
        pacco.put(citta);
        pacco.put(prov);
        pacco.put(tel);
        pacco.put(email);
        return pacco;
    }
}
