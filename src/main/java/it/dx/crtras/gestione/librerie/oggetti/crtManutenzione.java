/*
 * Holds one record of id, data, targa, km, settore, intervento, manutentore, stato and note plus a
 * list of dxStorico entries. importByJSONArray fills it from a ten-position array, building one
 * dxStorico per inner array at position 9, and esporta writes the same layout back, so an exported
 * record re-imports to equal values. Strings read "f" before any import and "e" when a field is
 * missing from an accepted array.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtManutenzione {
	public int id;
	public String data;
	public String targa;
	public String km;
	public String settore;
	public String intervento;
	public String manutentore;
	public int stato;
	public String note;
	public ArrayList<dxStorico> storico;
    private final Context contesto;

	public crtManutenzione(Context pContesto) {
        this.contesto = pContesto;
		this.id = 0;
		this.data = "f";
		this.targa = "f";
		this.km = "f";
		this.settore = "f";
		this.intervento = "f";
		this.manutentore = "f";
		this.stato = 0;
		this.note = "f";
		this.storico = new ArrayList<dxStorico>();
	}

	public void importByJSONArray(JSONArray schedaJSON) {
		// Only an array of exactly 10 elements is accepted; null or any other length leaves every
		// field at its constructor default and just logs an error.
		if (schedaJSON != null && schedaJSON.length() == 10) {
			this.id = schedaJSON.optInt(0, 0);
			this.data = schedaJSON.optString(1, "e");
			this.targa = schedaJSON.optString(2, "e");
			this.km = schedaJSON.optString(3, "e");
			this.settore = schedaJSON.optString(4, "e");
			this.intervento = schedaJSON.optString(5, "e");
			this.manutentore = schedaJSON.optString(6, "e");
			this.stato = schedaJSON.optInt(7, 0);
			this.note = schedaJSON.optString(8, "e");
			JSONArray _storico = schedaJSON.optJSONArray(9);
			// Position 9 must be an array of four-element arrays; each becomes a dxStorico sharing
			// this object's context and is appended in order.
			if (_storico != null) {
				for (int i = 0; i < _storico.length(); i++) {
					JSONArray _storicoArray = _storico.optJSONArray(i);
					dxStorico _storicoObj = new dxStorico(contesto);
					_storicoObj.importByJSONArray(_storicoArray);
					this.storico.add(_storicoObj);
				}
			} else {
				// When position 9 is not an array, the raw value found there is logged along with
				// the record id.
				Object _script = schedaJSON.opt(9);
				dxLog.e(contesto, "DXOffline", "STORICO Manutenzioni NO (" + this.id + ") (" + _script.toString() + ")");
			}
		} else {
			Log.e("DXErrore", "Errore import dxManutenzioni!");
		}
	}

	public JSONArray esporta() {
		JSONArray _array = new JSONArray();

		_array.put(this.id);
		_array.put(this.data);
		_array.put(this.targa);
		_array.put(this.km);
		_array.put(this.settore);
		_array.put(this.intervento);
		_array.put(this.manutentore);
		_array.put(this.stato);
		_array.put(this.note);
		// Entries are exported in list order as nested four-element arrays, the shape
		// importByJSONArray reads back at position 9.
		JSONArray _storico = new JSONArray();
		for (dxStorico _storicoObj : this.storico)
			_storico.put(_storicoObj.esporta());
		_array.put(_storico);

		return _array;
	}

	/**
	 * A four-string entry (data, utente, stato, note) that can also travel through a Parcel; its
	 * fields are package-private, so only classes in this package read them directly.
	 */
	public static class dxStorico implements Parcelable {
		String data;
		String utente;
		String stato;
		String note;
        Context contesto;

		public dxStorico(Context pContesto) {
            this.contesto = pContesto;
			this.data = "";
			this.utente = "";
			this.stato = "";
			this.note = "";
		}

		/**
		 * Reads strings in the order writeToParcel writes them; contesto is not carried through
		 * the Parcel.
		 */
		protected dxStorico(Parcel in) {
			this.data = in.readString();
			this.utente = in.readString();
			this.stato = in.readString();
			this.note = in.readString();
		}

		public static final Creator<dxStorico> CREATOR = new Creator<dxStorico>() {
			@Override
			public dxStorico createFromParcel(Parcel in) {
				return new dxStorico(in);
			}
			@Override
			public dxStorico[] newArray(int size) {
				return new dxStorico[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.data);
			dest.writeString(this.utente);
			dest.writeString(this.stato);
			dest.writeString(this.note);
		}

		public void importByJSONArray(JSONArray storicoJSON) {
			// An array of any length other than 4 is ignored, so the previous values are kept.
			if (storicoJSON != null && storicoJSON.length() == 4) {
				this.data = storicoJSON.optString(0);
				this.utente = storicoJSON.optString(1);
				this.stato = storicoJSON.optString(2);
				this.note = storicoJSON.optString(3);
			}
		}

		public JSONArray esporta() {
			JSONArray _array = new JSONArray();

			_array.put(this.data);
			_array.put(this.utente);
			_array.put(this.stato);
			_array.put(this.note);

			return _array;
		}

		@Override
		public String toString() {
			return this.data + " " + this.utente + " " + this.stato + " " + this.note;
		}
	}
}
