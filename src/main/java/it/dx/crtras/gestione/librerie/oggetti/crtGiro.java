/*
 * Carries one record of id, codice, nome, autista and note and converts it to and from a
 * five-position JSON array and a ContentValues row.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;

import org.json.JSONArray;

public class crtGiro {
	public int id;
	public String codice;
	public String nome;
	public String autista;
	public String note;

	public crtGiro() {
		id = 0;
		codice = "";
		nome = "";
		autista = "";
		note = "";
	}

	/**
	 * Positions 0 to 4 mirror the order toJSONArray writes, so its output re-imports unchanged.
	 */
	public void importByJSONArray(JSONArray riga) {
		id = riga.optInt(0, 0);
		codice = riga.optString(1, "");
		nome = riga.optString(2, "");
		autista = riga.optString(3, "");
		note = riga.optString(4, "");
	}

	public void importBySQL(ContentValues riga) {
		// id is unboxed from Integer, so the row must contain an integer-convertible id.
		id = riga.getAsInteger("id");
		codice = riga.getAsString("codice");
		nome = riga.getAsString("nome");
		autista = riga.getAsString("autista");
		note = riga.getAsString("note");
	}

	/**
	 * For id 3, codice A1, nome N and autista X this yields "(3) A1 [N-X]".
	 */
	public String toString() {
		return "(" + this.id + ") " + this.codice + " [" + this.nome + "-"
				+ this.autista + "]";
	}

	public JSONArray toJSONArray() {
		JSONArray array = new JSONArray();
		array.put(id);
		array.put(codice);
		array.put(nome);
		array.put(autista);
		array.put(note);
		return array;
	}
}
