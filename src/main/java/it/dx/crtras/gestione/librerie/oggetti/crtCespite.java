/*
 * Plain record for one cespite, filled from a positional JSON array or a ContentValues row.
 * toJSONArray writes it back at the same positions 0 to 9 that importByJSONArray reads, so JSON
 * import and export round-trip. libera and utente are set only by importUtente from a separate
 * two-element array. The other imports and toJSONArray do not touch them.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;

import org.json.JSONArray;

public class crtCespite {

    public int id;
    public int stato;
    public String tipo;
    public String numero;
    public String nome;
    public String targa;
    public String fornitore;
    public String azienda;
    public String pin;
    public String note;
    /**
     * Defaults to true, and importUtente also gives true when position 0 is missing.
     */
    public boolean libera;
    public String utente;


    public crtCespite() {
        id = 0;
        stato = 0;
        tipo = "";
        numero = "";
        nome = "";
        targa = "";
        fornitore = "";
        azienda = "";
        pin = "";
        note = "";
        libera = true;
        utente = "";
    }

    /**
     * Missing positions fall back to 0 or "". There is no null check here, so data must not be
     * null.
     */
    public void importByJSONArray(JSONArray data) {
        id = data.optInt(0,0);
        stato = data.optInt(1,0);
        tipo = data.optString(2,"");
        numero = data.optString(3,"");
        nome = data.optString(4,"");
        targa = data.optString(5,"");
        fornitore = data.optString(6,"");
        azienda = data.optString(7,"");
        pin = data.optString(8,"");
        note = data.optString(9,"");
    }

    /**
     * id and stato are unboxed from getAsInteger, so a missing key throws NullPointerException.
     */
    public void importBySQL(ContentValues data) {
        id = data.getAsInteger("id");
        stato = data.getAsInteger("stato");
        tipo = data.getAsString("tipo");
        numero = data.getAsString("numero");
        nome = data.getAsString("nome");
        targa = data.getAsString("targa");
        fornitore = data.getAsString("fornitore");
        azienda = data.getAsString("azienda");
        pin = data.getAsString("pin");
        note = data.getAsString("note");
    }

    public void importUtente(JSONArray data) {
        libera = data.optBoolean(0,true);
        utente = data.optString(1,"");
    }

    /**
     * Example: id 3, nome "A", fornitore "B" gives "(3) A [B]".
     */
    @Override
    public String toString() {
        return "(" + id + ") " + nome + " [" + fornitore +"]";
    }

    public JSONArray toJSONArray() {
        JSONArray pacco = new JSONArray();
        pacco.put(id);
        pacco.put(stato);
        pacco.put(tipo);
        pacco.put(numero);
        pacco.put(nome);
        pacco.put(targa);
        pacco.put(fornitore);
        pacco.put(azienda);
        pacco.put(pin);
        pacco.put(note);
        return pacco;
    }

}
