/*
 * Holds one record of id, nome, ind, cap, citta, prov and giro, and converts it between a
 * seven-position JSON array, a ContentValues row keyed by field name, and a short display string.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;

import org.json.JSONArray;

public class crtDestSFM {
	public int id;
	public String nome;
	public String ind;
	public int cap;
	public String citta;
	public String prov;
	public String giro;

	public crtDestSFM() {
		id = 0;
		nome = "";
		ind = "";
		cap = 0;
		citta = "";
		prov = "";
		giro = "";
	}

	/**
	 * Reads positions 0 to 6 in the same order toJSONArray writes them, so its output re-imports
	 * unchanged; a missing or unconvertible position falls back to 0 or an empty string.
	 */
	public void importByJSONArray(JSONArray riga) {
		id = riga.optInt(0, 0);
		nome = riga.optString(1, "");
		ind = riga.optString(2, "");
		cap = riga.optInt(3, 0);
		citta = riga.optString(4, "");
		prov = riga.optString(5, "");
		giro = riga.optString(6, "");
	}

	/**
	 * id and cap are unboxed from Integer, so both keys must be present with integer-convertible
	 * values.
	 */
	public void importBySQL(ContentValues riga) {
		id = riga.getAsInteger("id");
		nome = riga.getAsString("nome");
		ind = riga.getAsString("ind");
		cap = riga.getAsInteger("cap");
		citta = riga.getAsString("citta");
		prov = riga.getAsString("prov");
		giro = riga.getAsString("giro");
	}

	public String toString() {
		return "(" + this.id + ") " + this.nome + " [" + this.citta + "]";
	}

	public JSONArray toJSONArray() {
		JSONArray array = new JSONArray();
		array.put(id);
		array.put(nome);
		array.put(ind);
		array.put(cap);
		array.put(citta);
		array.put(prov);
		array.put(giro);
		return array;
	}
}
