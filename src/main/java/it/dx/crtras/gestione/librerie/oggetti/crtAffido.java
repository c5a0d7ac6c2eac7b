/*
 * Holds one affido record filled from a positional JSON array: scalar fields, a list of
 * id_spedizioni strings and a nested list of integer esiti. crtSpedizione objects are added
 * separately through importSpedizioni. As a Parcelable it carries only the scalar fields and
 * id_spedizioni. On the receiving side, esiti, spedizioni, visibile and the Context stay at their
 * defaults.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtAffido implements Parcelable {

    public int id;
    public String data;
    public String tipo;
    public String numero;
    public String cod_vettore;
    public int stato;
    public String descrizione;
    public ArrayList<String> id_spedizioni = new ArrayList<>();
    /**
     * Each inner list holds the integers of one sub-array from JSON position 8.
     */
    public ArrayList<ArrayList> esiti = new ArrayList<>();

    public ArrayList<crtSpedizione> spedizioni = new ArrayList<>();
    public boolean visibile;

    /**
     * Used only for logging in importByJSONArray; it is null on instances rebuilt from a Parcel.
     */
    private Context contesto;


    public crtAffido(Context ctx) {
        id = 0;
        data = "";
        tipo = "";
        numero = "";
        cod_vettore = "";
        stato = 0;
        descrizione = "";

        id_spedizioni = new ArrayList<>();
        esiti = new ArrayList<>();
        contesto = ctx;
        visibile = false;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The field initializer has already created
     * id_spedizioni, which readStringList fills.
     */
    protected crtAffido(Parcel in) {
        id = in.readInt();
        data = in.readString();
        tipo = in.readString();
        numero = in.readString();
        cod_vettore = in.readString();
        stato = in.readInt();
        descrizione = in.readString();
        in.readStringList(id_spedizioni);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(data);
        dest.writeString(tipo);
        dest.writeString(numero);
        dest.writeString(cod_vettore);
        dest.writeInt(stato);
        dest.writeString(descrizione);
        dest.writeStringList(id_spedizioni);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<crtAffido> CREATOR = new Parcelable.Creator<crtAffido>() {
        @Override
        public crtAffido createFromParcel(Parcel in) {
            return new crtAffido(in);
        }

        @Override
        public crtAffido[] newArray(int size) {
            return new crtAffido[size];
        }
    };

    /**
     * Reads fields by position 0 to 8; positions 7 and 8 must hold arrays, since their lengths are
     * read directly. Entries are appended to id_spedizioni and esiti without clearing them, so
     * importing twice accumulates both lists. A null array only logs an error and leaves the
     * fields unchanged.
     */
    public void importByJSONArray(JSONArray data) {
        if(data!=null) {
            id = data.optInt(0, 0);
            this.data = data.optString(1, "");
            tipo = data.optString(2, "");
            numero = data.optString(3, "");
            cod_vettore = data.optString(4, "");
            stato = data.optInt(5, 0);
            descrizione = data.optString(6, "");
            JSONArray jsa = data.optJSONArray(7);
            for (int i = 0; i < jsa.length(); i++)
                id_spedizioni.add(jsa.optString(i, ""));
            JSONArray jsa2 = data.optJSONArray(8);
            for (int i = 0; i < jsa2.length(); i++) {
                JSONArray barre = jsa2.optJSONArray(i);
                ArrayList<Integer> barrette = new ArrayList<>();
                // Missing or non-numeric entries become 0 through optInt's default.
                for (int b = 0; b < barre.length(); b++)
                    barrette.add(barre.optInt(b));
                esiti.add(barrette);
            }
        }
        else
            dxLog.e(contesto,"DXErrore","Errore import crtAffido!");
    }

    /**
     * Appends one crtSpedizione per element of data to the existing list; a null data adds
     * nothing.
     */
    public void importSpedizioni(JSONArray data) {
        if(data!=null) {
            for (int i = 0; i < data.length(); i++) {
                crtSpedizione sped = new crtSpedizione();
                sped.importByJSONArray(data.optJSONArray(i));
                spedizioni.add(sped);
            }
        }
    }
}
