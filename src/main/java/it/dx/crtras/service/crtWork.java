/*
 * Nine-field record that can be filled from its constructor, a JSON array, a ContentValues row or
 * a Parcel, and written back out as a JSON array or a Parcel. esporta and importByJSONArray use
 * the same slot order, 0 to 8. writeToParcel and the Parcel constructor must stay in step field by
 * field. data is a nullable Long: the Parcel and ContentValues paths keep a null, while a JSON
 * round trip turns it into 0.
 */
package it.dx.crtras.service;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class crtWork implements Parcelable {

    public int id               = 0;
    public Long data         = null;
    public int tentativi        = 0;
    public String utente        = "";
    public String activity        = "";
    public String comando       = "";
    public String url           = "";
    public String richiesta     = "";
    public boolean esito     = false;

    public crtWork(){ }

    public crtWork(int id, Long data, int tentativi, String utente, String activity, String comando, String url, String richiesta, boolean esito) {
        this.id         = id;
        this.data      = data;
        this.tentativi  = tentativi;
        this.utente  = utente;
        this.activity  = activity;
        this.comando    = comando;
        this.url        = url;
        this.richiesta  = richiesta;
        this.esito      = esito;
    }

    protected crtWork(Parcel in) {
        id = in.readInt();
        // A marker byte comes before the long. 0 means null and no long follows; 1 means a long
        // follows. This must match writeToParcel.
        if (in.readByte() == 0) {
            data = null;
        } else {
            data = in.readLong();
        }
        tentativi = in.readInt();
        utente = in.readString();
        activity = in.readString();
        comando = in.readString();
        url = in.readString();
        richiesta = in.readString();
        // The boolean travels as one byte, where any non-zero value reads as true.
        esito = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(data);
        }
        dest.writeInt(tentativi);
        dest.writeString(utente);
        dest.writeString(activity);
        dest.writeString(comando);
        dest.writeString(url);
        dest.writeString(richiesta);
        dest.writeByte((byte) (esito ? 1 : 0));
    }

    public static final Parcelable.Creator<crtWork> CREATOR = new Parcelable.Creator<crtWork>() {
        @Override
        public crtWork createFromParcel(Parcel in) {
            return new crtWork(in);
        }

        @Override
        public crtWork[] newArray(int size) {
            return new crtWork[size];
        }
    };

    /**
     * Null input leaves every field unchanged. Missing slots fall back to 0, false or the empty
     * string, so data becomes 0 rather than null.
     */
    public void importByJSONArray(JSONArray arrWork){

        if (arrWork!=null) {
            id 			= arrWork.optInt(0,0);
            data   = arrWork.optLong(1,0);
            tentativi   = arrWork.optInt(2,0);
            utente 		= arrWork.optString(3,"");
            activity    = arrWork.optString(4,"");
            comando		= arrWork.optString(5,"");
            url			= arrWork.optString(6,"");
            richiesta	= arrWork.optString(7,"");
            esito = arrWork.optBoolean(8,false);
        }

    }

    /**
     * Keys must match the column names. An absent id, tentativi or esito gives null from the
     * getter, and unboxing that null into the primitive field throws NullPointerException.
     */
    public void importBySQL(ContentValues arrWork){

        id 			= arrWork.getAsInteger("id");
        data= arrWork.getAsLong  ("data");
        tentativi 	= arrWork.getAsInteger("tentativi");
        utente 		= arrWork.getAsString ("utente");
        activity    = arrWork.getAsString ("activity");
        comando		= arrWork.getAsString ("comando");
        url			= arrWork.getAsString ("url");
        richiesta	= arrWork.getAsString ("richiesta");
        esito = arrWork.getAsBoolean("esito");

    }

    /**
     * Joins id, utente and comando with spaces. For example, id 7, utente "u1" and comando "X"
     * give "7 u1 X".
     */
    @Override
    public String toString() {
        return id+" "+utente+" "+comando;
    }

    /**
     * A null data goes into slot 1 as JSON null, which importByJSONArray later reads back as 0.
     */
    public JSONArray esporta(){

        JSONArray ext =new JSONArray();

        ext.put(id);
        ext.put(data);
        ext.put(tentativi);
        ext.put(utente);
        ext.put(activity);
        ext.put(comando);
        ext.put(url);
        ext.put(richiesta);
        ext.put(esito);

        return ext;
    }
}
