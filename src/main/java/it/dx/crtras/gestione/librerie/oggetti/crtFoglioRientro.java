/*
 * Models a record with an id, a date string, a carrier code, a status, string lists, a numeric
 * contr value, three counters and lists of shipment and tracking objects. importByJSONArray fills
 * it from a positional JSON array and delegates the nested rows at index 8 to importGiacenze.
 * Android Parcel transport carries only the scalar fields and the two string lists, so objects
 * rebuilt by CREATOR have empty object lists, visibile false and no context.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtFoglioRientro implements android.os.Parcelable {
	public String id;
	public String data;
	public String cod_vettore;
	public int stato;
	public ArrayList<String> affidi = new ArrayList<String>();
	public double contr;
	public ArrayList<crtSpedizione> spedizioni = new ArrayList<crtSpedizione>();
	public ArrayList<String> id_spedizioni = new ArrayList<String>();
	public ArrayList<String> id_giacenze = new ArrayList<String>();
	public ArrayList<crtSpedizione> giacenze = new ArrayList<crtSpedizione>();
	/**
	 * Kept index-aligned with giacenze, because importGiacenze appends exactly one entry to each
	 * list per row.
	 */
	public ArrayList<crtTracking> tracking_giacenze = new ArrayList<crtTracking>();
	public int totCons;
	public int totGiac;
	public int totDDT;
    public boolean visibile;
	/**
	 * Used only for logging in importByJSONArray; it is set by the public constructor and left
	 * null by the Parcel constructor.
	 */
	private Context contesto;

	public static final Creator<crtFoglioRientro> CREATOR = new Creator<crtFoglioRientro>() {
		@Override
		public crtFoglioRientro createFromParcel(Parcel in) {
			return new crtFoglioRientro(in);
		}
		@Override
		public crtFoglioRientro[] newArray(int size) {
			return new crtFoglioRientro[size];
		}
	};

	public crtFoglioRientro(Context pContesto) {
		id = "";
		data = "";
		cod_vettore = "";
		stato = 0;
		affidi = new ArrayList<String>();
		contr = 0;
		id_spedizioni = new ArrayList<String>();
		totCons = 0;
		totGiac = 0;
		totDDT = 0;
		contesto = pContesto;
        this.visibile = false;
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them; changing one order without the
	 * other shifts every later field.
	 */
	protected crtFoglioRientro(Parcel in) {
		id = in.readString();
		data = in.readString();
		cod_vettore = in.readString();
		stato = in.readInt();
		// readStringList appends into the list created by the field initializer.
		in.readStringList(affidi);
		contr = in.readDouble();
		in.readStringList(id_spedizioni);
		totCons = in.readInt();
		totGiac = in.readInt();
		totDDT = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(data);
		dest.writeString(cod_vettore);
		dest.writeInt(stato);
		dest.writeStringList(affidi);
		dest.writeDouble(contr);
		dest.writeStringList(id_spedizioni);
		dest.writeInt(totCons);
		dest.writeInt(totGiac);
		dest.writeInt(totDDT);
	}

	/**
	 * Expected layout: 0 id, 1 date, 2 carrier code, 3 status, 4 affidi array, 5 contr, 6 shipment
	 * id array, 7 totals, 8 rows for importGiacenze. Missing scalars fall back to "" or 0, and the
	 * lists are appended to, so a second call duplicates their entries.
	 */
	public void importByJSONArray(JSONArray xRiga) {
		if (xRiga != null) {
			this.id = xRiga.optString(0, "");
			this.data = xRiga.optString(1, "");
			this.cod_vettore = xRiga.optString(2, "");
			this.stato = xRiga.optInt(3, 0);
			JSONArray _affidi = xRiga.optJSONArray(4);
			for (int i = 0; i < _affidi.length(); i++)
				this.affidi.add(_affidi.optString(i, ""));
			this.contr = xRiga.optDouble(5, 0);
			JSONArray _spedizioni = xRiga.optJSONArray(6);
			for (int i = 0; i < _spedizioni.length(); i++)
				this.id_spedizioni.add(_spedizioni.optString(i, ""));
			JSONArray _tot = xRiga.optJSONArray(7);
			// optInt without a default yields 0 for a missing slot, so totals [5,2] give totDDT 0.
			this.totCons = _tot.optInt(0);
			this.totGiac = _tot.optInt(1);
			this.totDDT = _tot.optInt(2);
			// Importo le "spedizioni con tracking"
			this.importGiacenze(xRiga.optJSONArray(8));
		} else {
			dxLog.e(contesto, "DXErrore", "Errore import crtFoglioRientro!");
		}
	}

	/**
	 * Each row is a pair [shipment array, tracking array]; a null argument leaves both lists
	 * untouched.
	 */
	public void importGiacenze(JSONArray xGiacenze) {
		if (xGiacenze != null) {
			for (int i = 0; i < xGiacenze.length(); i++) {
				JSONArray _riga = xGiacenze.optJSONArray(i);
				crtSpedizione _spedizione = new crtSpedizione();
				_spedizione.importByJSONArray(_riga.optJSONArray(0));
				this.giacenze.add(_spedizione);
				crtTracking _tracking = new crtTracking();
				_tracking.importByJSONArray(_riga.optJSONArray(1));
				this.tracking_giacenze.add(_tracking);
			}
		}
	}

	/**
	 * Fills spedizioni separately from id_spedizioni, which importByJSONArray fills with ids only.
	 */
	public void importSpedizioni(JSONArray xSpedizioni) {
		if (xSpedizioni != null) {
			for (int i = 0; i < xSpedizioni.length(); i++) {
				crtSpedizione _spedizione = new crtSpedizione();
				_spedizione.importByJSONArray(xSpedizioni.optJSONArray(i));
				this.spedizioni.add(_spedizione);
			}
		}
	}
}
