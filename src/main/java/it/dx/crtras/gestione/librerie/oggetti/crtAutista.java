/*
 * Holds one autista record and converts it between a positional JSON array, a ContentValues row, a
 * Parcel and the array built by esporta. Parcel writing and reading use the same field order, so
 * they must change together. The JSON layouts differ from position 6 on. importByJSONArray skips
 * positions 6 and 7 and reads giro through stato from 8 to 12, while esporta writes all eleven
 * fields at 0 to 10.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class crtAutista implements Parcelable {

    public int id;
    public String nome;
    public String cognome;
    public String telefono;
    public String palmare;
    public String codice;
    public String giro;
    public String veicolo;
    public int settore;
    public String note;
    public int stato;

    /**
     * Fields start as empty strings and zeros rather than null.
     */
    public crtAutista() {
        id = 0;
        nome = "";
        cognome = "";
        telefono = "";
        palmare = "";
        codice = "";
        giro = "";
        veicolo = "";
        settore = 0;
        note = "";
        stato = 0;
    }

    protected crtAutista(Parcel in) {
        id = in.readInt();
        nome = in.readString();
        cognome = in.readString();
        telefono = in.readString();
        palmare = in.readString();
        codice = in.readString();
        giro = in.readString();
        veicolo = in.readString();
        settore = in.readInt();
        note = in.readString();
        stato = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nome);
        dest.writeString(cognome);
        dest.writeString(telefono);
        dest.writeString(palmare);
        dest.writeString(codice);
        dest.writeString(giro);
        dest.writeString(veicolo);
        dest.writeInt(settore);
        dest.writeString(note);
        dest.writeInt(stato);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<crtAutista> CREATOR = new Parcelable.Creator<crtAutista>() {
        @Override
        public crtAutista createFromParcel(Parcel in) {
            return new crtAutista(in);
        }

        @Override
        public crtAutista[] newArray(int size) {
            return new crtAutista[size];
        }
    };

    /**
     * For a 13-element array, elements 6 and 7 are ignored and element 8 becomes giro. Missing
     * positions fall back to "" or 0, and a null array leaves the record unchanged.
     */
    public void importByJSONArray(JSONArray data) {
        if(data!=null) {
            id = data.optInt(0,0);
            nome = data.optString(1,"");
            cognome = data.optString(2,"");
            telefono = data.optString(3,"");
            palmare = data.optString(4,"");
            codice = data.optString(5,"");
            giro = data.optString(8,"");
            veicolo = data.optString(9,"");
            settore = data.optInt(10,0);
            note = data.optString(11,"");
            stato = data.optInt(12,0);
        }
    }

    /**
     * id, settore and stato are unboxed. A missing or unconvertible key makes getAsInteger return
     * null and the assignment throw NullPointerException, while a missing string key just yields
     * null.
     */
    public void importBySQL(ContentValues data) {
        id = data.getAsInteger("id");
        nome = data.getAsString("nome");
        cognome = data.getAsString("cognome");
        telefono = data.getAsString("telefono");
        palmare = data.getAsString("palmare");
        codice = data.getAsString("codice");
        giro = data.getAsString("giro");
        veicolo = data.getAsString("veicolo");
        settore = data.getAsInteger("settore");
        note = data.getAsString("note");
        stato = data.getAsInteger("stato");
    }

    /**
     * Gives nome and cognome joined by one space.
     */
    @Override
    public String toString() {
        return nome + " " + cognome;
    }

    /**
     * Writes the eleven fields in declaration order, giro at position 6 and stato at 10.
     */
    public JSONArray esporta() {
        JSONArray result = new JSONArray();
        result.put(id);
        result.put(nome);
        result.put(cognome);
        result.put(telefono);
        result.put(palmare);
        result.put(codice);
        result.put(giro);
        result.put(veicolo);
        result.put(settore);
        result.put(note);
        result.put(stato);
        return result;
    }


}
