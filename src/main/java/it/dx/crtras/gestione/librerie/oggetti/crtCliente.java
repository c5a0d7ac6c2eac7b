/*
 * Holds one cliente record, loaded from a positional JSON array or a ContentValues row and
 * exported by esporta at the same positions 0 to 15. It also passes between Android components as
 * a Parcelable whose read and write orders match. The contratto integer packs eight yes/no
 * options. getContratto unpacks them into eight booleans, and each is* accessor reads one of those
 * indexes.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class crtCliente implements Parcelable {

    public int id;
    public int id_joomla;
    public int codice;
    public String nome;
    public String nome_breve;
    public String telefono;
    public String email;
    public int contratto;
    public String indirizzo;
    public int cap;
    public String citta;
    public String prov;
    public String cod_iva;
    public float fido;
    public String ldv;
    public String rit;

    public crtCliente() {
        id = 0;
        id_joomla = 0;
        // Starts at -1, unlike the other numeric fields; importByJSONArray replaces it with 0 when
        // position 2 is missing.
        codice = -1;
        nome = "";
        nome_breve = "";
        telefono = "";
        email = "";
        contratto = 0;
        indirizzo = "";
        cap = 0;
        citta = "";
        prov = "";
        cod_iva = "";
        fido = 0;
        ldv = "";
        rit = "";
    }

    /**
     * Must read in the same order and with the same types as writeToParcel, including fido as a
     * float.
     */
    protected crtCliente(Parcel in) {
        id = in.readInt();
        id_joomla = in.readInt();
        codice = in.readInt();
        nome = in.readString();
        nome_breve = in.readString();
        telefono = in.readString();
        email = in.readString();
        contratto = in.readInt();
        indirizzo = in.readString();
        cap = in.readInt();
        citta = in.readString();
        prov = in.readString();
        cod_iva = in.readString();
        fido = in.readFloat();
        ldv = in.readString();
        rit = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(id_joomla);
        dest.writeInt(codice);
        dest.writeString(nome);
        dest.writeString(nome_breve);
        dest.writeString(telefono);
        dest.writeString(email);
        dest.writeInt(contratto);
        dest.writeString(indirizzo);
        dest.writeInt(cap);
        dest.writeString(citta);
        dest.writeString(prov);
        dest.writeString(cod_iva);
        dest.writeFloat(fido);
        dest.writeString(ldv);
        dest.writeString(rit);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<crtCliente> CREATOR = new Creator<crtCliente>() {
        @Override
        public crtCliente createFromParcel(Parcel in) {
            return new crtCliente(in);
        }

        @Override
        public crtCliente[] newArray(int size) {
            return new crtCliente[size];
        }
    };

    /**
     * optInt without a default yields 0 for missing or non-numeric positions. A null array leaves
     * every field unchanged.
     */
    public void importByJSONArray(JSONArray data) {
        if(data!=null) {
            id = data.optInt(0);
            id_joomla = data.optInt(1);
            codice = data.optInt(2);
            nome = data.optString(3,"");
            nome_breve = data.optString(4,"");
            telefono = data.optString(5,"");
            email = data.optString(6,"");
            contratto = data.optInt(7);
            indirizzo = data.optString(8,"");
            cap = data.optInt(9);
            citta = data.optString(10,"");
            prov = data.optString(11,"");
            cod_iva = data.optString(12,"");
            // fido is read as a string, so both a JSON number and a numeric string parse, and a
            // missing position parses the default "0". A non-numeric string throws
            // NumberFormatException.
            fido = Float.parseFloat(data.optString(13, "0"));
            ldv = data.optString(14,"");
            rit = data.optString(15,"");
        }
    }

    /**
     * The integer fields and fido are unboxed, so a missing key for any of them throws
     * NullPointerException.
     */
    public void importBySQL(ContentValues data) {
        id = data.getAsInteger("id");
        id_joomla = data.getAsInteger("id_joomla");
        codice = data.getAsInteger("codice");
        nome = data.getAsString("nome");
        nome_breve = data.getAsString("nome_breve");
        telefono = data.getAsString("telefono");
        email = data.getAsString("email");
        contratto = data.getAsInteger("contratto");
        indirizzo = data.getAsString("indirizzo");
        cap = data.getAsInteger("cap");
        citta = data.getAsString("citta");
        prov = data.getAsString("prov");
        cod_iva = data.getAsString("cod_iva");
        fido = data.getAsFloat("fido");
        ldv = data.getAsString("ldv");
        rit = data.getAsString("rit");
    }

    /**
     * The throws clause comes from put(double), which fido widens to and which rejects NaN and
     * infinite values.
     */
    public JSONArray esporta() throws JSONException {
        JSONArray out = new JSONArray();

        out.put(id);
        out.put(id_joomla);
        out.put(codice);
        out.put(nome);
        out.put(nome_breve);
        out.put(telefono);
        out.put(email);
        out.put(contratto);
        out.put(indirizzo);
        out.put(cap);
        out.put(citta);
        out.put(prov);
        out.put(cod_iva);
        out.put(fido);
        out.put(ldv);
        out.put(rit);

        return out;
    }

    /**
     * Unpacks the low eight bits of contratto, index 0 for value 1 up to index 7 for value 128, by
     * subtracting powers of two from the highest down. Example: 37 has 32, 4 and 1 subtracted, so
     * indexes 5, 2 and 0 become true. Values above 255 are not masked, so 300 passes every test
     * and sets all eight. Negative values set none.
     */
    public ArrayList<Boolean> getContratto() {
        ArrayList<Boolean> result = new ArrayList<Boolean>();
        for(int i=0;i<8;i++)
            result.add(false);
        int valore = contratto;
        int potenza = 128;
        for(int i=result.size()-1;i>=0;i--) {
            if (valore>=potenza) {
                result.set(i,true);
                valore = valore - potenza;
            }
            potenza = potenza/2;
        }
        return result;
    }

    /**
     * Each accessor rebuilds the whole list from contratto and reads one index; index 0 is the
     * value-1 bit.
     */
    public Boolean isPrezzoFisso() {
        return getContratto().get(0);
    }

    public Boolean isPrezzoPeso() {
        return getContratto().get(1);
    }

    public Boolean isContrassegnoGratis() {
        return getContratto().get(2);
    }

    public Boolean isRitiroGratis() {
        return getContratto().get(3);
    }

    public Boolean isRientroDDT() {
        return getContratto().get(4);
    }

    public Boolean isRichiestaFirma() {
        return getContratto().get(5);
    }

    public Boolean isMonoBarcode() {
        return getContratto().get(6);
    }

    /**
     * Index 7 is the value-128 bit.
     */
    public Boolean isNoSparoBarcode() {
        return getContratto().get(7);
    }

}
