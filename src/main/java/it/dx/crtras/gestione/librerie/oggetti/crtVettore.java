/*
 * Thirteen-field record that is filled from a JSON array by position, from a ContentValues row by
 * column name, or from a Parcel. It is written out again as a JSON array or a Parcel. A Parcel is
 * read back sequentially with no keys, so writeToParcel and the Parcel constructor must keep the
 * same field order and the same read and write types.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class crtVettore implements Parcelable {
    public int id   		= 0;
    public String nome   	= "";
    public String ragione   = "";
    public String indirizzo = "";  
    /**
     * Stored as an int. A value with leading zeros such as "00184" becomes 184 when read by
     * optInt, and it is exported as the number 184.
     */
    public int cap 			= 0;
    public String citta  	= "";
    public String prov   	= "";
    public String cod_iva 	= ""; 
    public String codice 	= "";
    public int settore  	= 0;
    public String email 	= "";
    public int stato		= 0;
    public String costi 	= "";
    
    public crtVettore(){}

    /**
     * Reads in the exact order writeToParcel writes: int, three strings, int, four strings, int,
     * string, int, string. Adding or moving a field on only one side shifts every later read.
     */
    protected crtVettore(Parcel in) {
        id = in.readInt();
        nome = in.readString();
        ragione = in.readString();
        indirizzo = in.readString();
        cap = in.readInt();
        citta = in.readString();
        prov = in.readString();
        cod_iva = in.readString();
        codice = in.readString();
        settore = in.readInt();
        email = in.readString();
        stato = in.readInt();
        costi = in.readString();
        
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
     * allocates, so every slot of the array starts out null.
     */
    public static final Creator<crtVettore> CREATOR = new Creator<crtVettore>() {
        @Override
        public crtVettore createFromParcel(Parcel in) {
            return new crtVettore(in);
        }

        @Override
        public crtVettore[] newArray(int size) {
            return new crtVettore[size];
        }
    };
    
    /**
     * A missing slot falls back to 0 or the empty string, so a short array resets the remaining
     * fields rather than leaving them untouched.
     */
    public void importByJSONArray(JSONArray arrVettore) {
    	 id				= arrVettore.optInt(0,0);
         nome 			= arrVettore.optString(1,"");
         ragione 		= arrVettore.optString(2,"");
         indirizzo 		= arrVettore.optString(3,"");
         cap     		= arrVettore.optInt(4,0);
         citta       	= arrVettore.optString(5,"");
         prov			= arrVettore.optString(6,"");
         cod_iva 		= arrVettore.optString(7,"");
         codice 		= arrVettore.optString(8,"");
         settore    	= arrVettore.optInt(10,0);
         email    		= arrVettore.optString(11,"");
         stato			= arrVettore.optInt(12,0);
         costi     		= arrVettore.optString(13,"");
    }
    /**
     * Keys must match the column names. getAsInteger returns null for an absent or unconvertible
     * key, and assigning that null to an int field throws NullPointerException on unboxing.
     */
    public void importBySQL(ContentValues arrVettore) {

        id              = arrVettore.getAsInteger("id");
        nome            = arrVettore.getAsString("nome");
        ragione         = arrVettore.getAsString("ragione");
        indirizzo       = arrVettore.getAsString("indirizzo");
        cap             = arrVettore.getAsInteger("cap");
        citta           = arrVettore.getAsString("citta");
        prov            = arrVettore.getAsString("prov");
        cod_iva         = arrVettore.getAsString("cod_iva");
        codice          = arrVettore.getAsString("codice");
        settore         = arrVettore.getAsInteger("settore");
        email           = arrVettore.getAsString("email");
        stato           = arrVettore.getAsInteger("stato");
        costi           = arrVettore.getAsString("costi");
   }

    /**
     * Anything that renders this object through toString shows only nome.
     */
    @Override
    public String toString() {

        return nome;
    }

    /**
     * Builds a new array on each call. The int fields go in as JSON numbers and the rest as
     * strings.
     */
    public JSONArray esporta(){

        JSONArray ext =new JSONArray();

        ext.put(id);
        ext.put(nome);
        ext.put(ragione);
        ext.put(indirizzo);
        ext.put(cap);
        ext.put(citta);
        ext.put(prov);
        ext.put(cod_iva);
        ext.put(codice);
        ext.put(settore);
        ext.put(email);
        ext.put(stato);
        ext.put(costi);

        return ext;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. flags is not used, since every field is
     * an int or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nome);
        dest.writeString(ragione);
        dest.writeString(indirizzo);
        dest.writeInt(cap);
        dest.writeString(citta);
        dest.writeString(prov);
        dest.writeString(cod_iva);
        dest.writeString(codice);
        dest.writeInt(settore);
        dest.writeString(email);
        dest.writeInt(stato);
        dest.writeString(costi);
    }
}
