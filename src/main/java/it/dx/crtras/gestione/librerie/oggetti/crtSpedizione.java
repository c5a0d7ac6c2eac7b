/*
 * Holds one shipment record with sender, recipient, delivery-note, payment and status fields, and
 * moves it between a positional JSON array, a ContentValues row, another instance and an Android
 * Parcel. The JSON, SQL and Parcel loaders all end by calling BarcodeToSegnacolli, which splits
 * the barcode field into the segnacolli list, so barcode must be set before that list is read. The
 * Parcel writer and the Parcel constructor must keep the same field order. Client-level flags are
 * looked up through crtDBClienti using id_cliente.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import it.dx.crtras.gestione.librerie.db.crtDBClienti;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class crtSpedizione implements Parcelable
{
    //<editor-fold desc="Attributi">
    private boolean selezionato = false;
    public boolean trovata = false;

    /**
     * Status labels indexed by the stato code, filled by the constructor with 100 entries: codes
     * 0–10 and 97–99 have text, 11–96 hold empty strings.
     */
    public ArrayList<String> Stati = new ArrayList<>();

    /**
     * Numeric codes and amounts; segnacollo is only carried through copies and the Parcel here and
     * is separate from the segnacolli list.
     */
    public int			id          ,
                        id_cliente  ,
                        contr_met   ,
                        stato       ,
                        stato_contr ,
                        tipo_incasso,
                        peso        ,
                        tariffa     ,
                        pagata      ,
                        segnacollo  ,
                        dest_cap    ,
                        mitt_cap    ,
                        colore      ;

    public Date    data_ora ,
                   ddt_data ;

    /**
     * barcode holds either one plain code or the JSON-array text of several codes;
     * BarcodeToSegnacolli and the barcode lookups below accept both forms.
     */
    public String	barcode	    ,
                    ddt_n	    ,
                    contr_imp	,
                    mitt_nome	,
                    mitt_ind	,
                    mitt_citta	,
                    mitt_prov	,
                    mitt_tel	,
                    mitt_email	,
                    dest_nome	,
                    dest_ind	,
                    dest_citta	,
                    dest_prov	,
                    dest_tel	,
                    colli       ,
                    dest_email	,
                    note        ,
                    zona        ,
                    fattura     ;

    /**
     * ritiro is set by the JSON and SQL loaders from a 1/0 column, and isRitiro can also force it
     * to true.
     */
    public boolean ritiro = false   ,
                   dettaglio = false;

    /**
     * Derived from barcode by BarcodeToSegnacolli; it is never parcelled, only rebuilt.
     */
    public ArrayList<String> segnacolli;
    //</editor-fold>

    //<editor-fold desc="Costruttori/Distruttori">
    public crtSpedizione()
    {
        //inizializzazione valori defaults
        id          = 0                                 ;
        // Both dates start at the current time, so writeToParcel can call getTime on a fresh
        // instance without a null date.
        data_ora    = Calendar.getInstance().getTime()  ;
        barcode     = ""                                ;
        id_cliente  = 0                                 ;
        ddt_n       = ""    ;
        ddt_data    = Calendar.getInstance().getTime()    ;
        peso        = 0                     ;
        colli       = ""                    ;
        contr_imp   = "0"                   ;
        contr_met   = 0                     ;
        mitt_nome   = ""                    ;
        mitt_ind    = ""                    ;
        mitt_cap    = 0                     ;
        mitt_citta  = ""                    ;
        mitt_prov   = ""                    ;
        mitt_tel    = ""                    ;
        mitt_email  = ""                    ;
        dest_nome   = ""                    ;
        dest_ind    = ""                    ;
        dest_cap    = 0                     ;
        dest_citta  = ""                    ;
        dest_prov   = ""                    ;
        dest_tel    = ""                    ;
        dest_email  = ""                    ;
        note        = ""                    ;
        stato       = 0                     ;
        stato_contr = 0                     ;
        tipo_incasso = 0                    ;
        zona        = ""                    ;
        tariffa     = 0                     ;
        pagata      = 0                     ;
        fattura     = ""                    ;
        ritiro      = false                 ;
        dettaglio   = false                 ;
        colore      = 0                     ;
        segnacolli  = new ArrayList<>()     ;
        segnacollo  = 0                     ;
        // Each add uses an index equal to the list's current size, so it appends; reordering these
        // calls would throw IndexOutOfBoundsException.
        Stati.add(0,"Inserita");
        Stati.add(1,"Entrata");
        Stati.add(2,"Smistata");
        Stati.add(3,"In Consegna");
        Stati.add(4,"Consegnata");
        Stati.add(5,"Rientrata");
        Stati.add(6,"In Giacenza");
        Stati.add(7,"Rientrata");
        Stati.add(8,"Resa");
        Stati.add(9,"Trasferita");
        Stati.add(10,"In Arrivo");
        // Empty placeholders for codes 11–96 keep the last three labels at indexes 97, 98 and 99.
        for(int i=11;i<97;i++)
        {
            Stati.add(i,"");
        }
        Stati.add(97,"Collo Mancante");
        Stati.add(98,"Danneggiata");
        Stati.add(99,"Annullata");
    }

    protected crtSpedizione(Parcel in)
    {
        // Runs the default constructor first, so Stati is filled and every field has a value
        // before the Parcel data overwrites them.
        this();
        // Parcel reads carry no field names, so each read must match writeToParcel's order and
        // type; one swapped read shifts every later value.
        id           = in.readInt()                       ;
        data_ora     = new Date(in.readLong())            ;
        barcode      = in.readString()                    ;
        id_cliente   = in.readInt()                       ;
        ddt_n        = in.readString()                    ;
        ddt_data     = new Date(in.readLong())            ;
        peso         = in.readInt()                       ;
        colli        = in.readString()                    ;
        contr_imp    = in.readString()                    ;
        contr_met    = in.readInt()                       ;
        mitt_nome    = in.readString()                    ;
        mitt_ind     = in.readString()                    ;
        mitt_cap     = in.readInt()                       ;
        mitt_citta   = in.readString()                    ;
        mitt_prov    = in.readString()                    ;
        mitt_tel     = in.readString()                    ;
        mitt_email   = in.readString()                    ;
        dest_nome    = in.readString()                    ;
        dest_ind     = in.readString()                    ;
        dest_cap     = in.readInt()                       ;
        dest_citta   = in.readString()                    ;
        dest_prov    = in.readString()                    ;
        dest_tel     = in.readString()                    ;
        dest_email   = in.readString()                    ;
        note         = in.readString()                    ;
        stato        = in.readInt()                       ;
        stato_contr  = in.readInt()                       ;
        tipo_incasso = in.readInt()                       ;
        zona         = in.readString()                    ;
        tariffa      = in.readInt()                       ;
        pagata       = in.readInt()                       ;
        fattura      = in.readString()                    ;
        ritiro       = in.readByte() != 0                 ;
        dettaglio      = in.readByte() != 0               ;
        colore       = in.readInt()                       ;
        selezionato  = in.readByte() != 0                 ;
        segnacollo   = in.readInt()                       ;
        // segnacolli is not written to the Parcel, so it is rebuilt here from the barcode just
        // read.
        BarcodeToSegnacolli()                             ;
    }

    /**
     * Android uses this factory to rebuild instances and arrays from a Parcel, through the
     * protected constructor.
     */
    public static final Creator<crtSpedizione> CREATOR = new Creator<crtSpedizione>() {
        @Override
        public crtSpedizione createFromParcel(Parcel in) {
            return new crtSpedizione(in);
        }

        @Override
        public crtSpedizione[] newArray(int size) {
            return new crtSpedizione[size];
        }
    };
    //</editor-fold>

    //<editor-fold desc="JSON / copy">
    public void importByJSONArray(JSONArray json)
    {
        // Reads fields by position 0–33. Index 1 must look like yyyy-MM-dd and index 2 like
        // HH:mm:ss, because Integer.parseInt throws NumberFormatException on anything else and
        // nothing here catches it.
        id = json.optInt(0,0);
        String[] d = json.optString(1,"0000-00-00").split("-");
        String[] o = json.optString(2,"00:00:00").split(":");
        Calendar c = Calendar.getInstance(Locale.ITALY);
        // Calendar months are zero-based, so a month part of 5 becomes Calendar month 4;
        // milliseconds are not set and keep the value from getInstance.
        c.set(Integer.parseInt(d[0]),
                Integer.parseInt(d[1])-1,
                Integer.parseInt(d[2]),
                Integer.parseInt(o[0]),
                Integer.parseInt(o[1]),
                Integer.parseInt(o[2]));
        data_ora = c.getTime();
        // A missing barcode becomes the literal text errore, which BarcodeToSegnacolli then stores
        // as a single parcel code.
        barcode = json.optString(3,"errore");
        id_cliente = json.optInt(4,0);
        ddt_n = json.optString(5,"");
        // The delivery-note date reuses the same Calendar and sets only year, month and day, so
        // ddt_data keeps the hour, minute and second of data_ora. If the text does not split into
        // three parts, the current time is used instead.
        d = json.optString(6,"0000-00-00").split("-");
        if(d.length==3) {
            c.set(Integer.parseInt(d[0]),
                    Integer.parseInt(d[1]) - 1,
                    Integer.parseInt(d[2]));
            ddt_data = c.getTime();
        }else
            ddt_data = Calendar.getInstance().getTime();
        peso = json.optInt(7,0);
        colli = json.optString(8,"");
        contr_imp = json.optString(9,"0");
        contr_met = json.optInt(10,0);
        mitt_nome = json.optString(11,"");
        mitt_ind = json.optString(12,"");
        mitt_cap = json.optInt(13,0);
        mitt_citta = json.optString(14,"");
        mitt_prov = json.optString(15,"");
        mitt_tel = json.optString(16,"");
        mitt_email = json.optString(17,"");
        dest_nome = json.optString(18,"");
        dest_ind = json.optString(19,"");
        dest_cap = json.optInt(20,0);
        dest_citta = json.optString(21,"");
        dest_prov = json.optString(22,"");
        dest_tel = json.optString(23,"");
        dest_email = json.optString(24,"");
        note = json.optString(25,"");
        stato =  json.optInt(26,0);
        stato_contr = json.optInt(27,0);
        tipo_incasso = json.optInt(28,0);
        zona = json.optString(29,"");
        tariffa = json.optInt(30,0);
        pagata = json.optInt(31,0);
        fattura = json.optString(32,"");
        // Only a value of exactly 1 at index 33 marks a pickup; any other number gives false.
        ritiro = json.optInt(33,0)==1;
        // Always reset after a JSON import; isDettaglio does not read this field but checks
        // dest_nome instead.
        dettaglio = false;
        BarcodeToSegnacolli();
    }
    public void importByJSONArray2(JSONArray json)
    {

    }
    /**
     * Copies every field from the argument, including selezionato. The Date objects and the
     * segnacolli list are assigned by reference, so both instances share them afterwards, and
     * segnacolli is not rebuilt. Stati is not copied.
     */
    public void importBySped(crtSpedizione spedizione)
    {
        id          = spedizione.id         ;
        data_ora    = spedizione.data_ora   ;
        barcode     = spedizione.barcode    ;
        id_cliente  = spedizione.id_cliente ;
        ddt_n       = spedizione.ddt_n      ;
        ddt_data    = spedizione.ddt_data   ;
        peso        = spedizione.peso       ;
        colli       = spedizione.colli      ;
        contr_imp   = spedizione.contr_imp  ;
        contr_met   = spedizione.contr_met  ;
        mitt_nome   = spedizione.mitt_nome  ;
        mitt_ind    = spedizione.mitt_ind   ;
        mitt_cap    = spedizione.mitt_cap   ;
        mitt_citta  = spedizione.mitt_citta ;
        mitt_prov   = spedizione.mitt_prov  ;
        mitt_tel    = spedizione.mitt_tel   ;
        mitt_email  = spedizione.mitt_email ;
        dest_nome   = spedizione.dest_nome  ;
        dest_ind    = spedizione.dest_ind   ;
        dest_cap    = spedizione.dest_cap   ;
        dest_citta  = spedizione.dest_citta ;
        dest_prov   = spedizione.dest_prov  ;
        dest_tel    = spedizione.dest_tel   ;
        dest_email  = spedizione.dest_email ;
        note        = spedizione.note       ;
        stato       = spedizione.stato      ;
        stato_contr = spedizione.stato_contr;
        tipo_incasso= spedizione.tipo_incasso;
        zona        = spedizione.zona       ;
        tariffa     = spedizione.tariffa
        ;pagata      = spedizione.pagata     ;
        fattura     = spedizione.fattura    ;
        ritiro      = spedizione.ritiro     ;
        dettaglio   = spedizione.dettaglio  ;
        colore      = spedizione.colore     ;
        selezionato = spedizione.selezionato;
        segnacolli  = spedizione.segnacolli ;
        segnacollo  = spedizione.segnacollo ;
    }
    /**
     * Mirror of importBySped: writes this instance's fields into the argument and returns it,
     * sharing the same Date and segnacolli references.
     */
    public crtSpedizione copy(crtSpedizione spedizione)
    {
        spedizione.id           = this.id           ;
        spedizione.data_ora     = this.data_ora     ;
        spedizione.barcode      = this.barcode      ;
        spedizione.id_cliente   = this.id_cliente   ;
        spedizione.ddt_n        = this.ddt_n        ;
        spedizione.ddt_data     = this.ddt_data     ;
        spedizione.peso         = this.peso         ;
        spedizione.colli        = this.colli        ;
        spedizione.contr_imp    = this.contr_imp    ;
        spedizione.contr_met    = this.contr_met    ;
        spedizione.mitt_nome    = this.mitt_nome    ;
        spedizione.mitt_ind     = this.mitt_ind     ;
        spedizione.mitt_cap     = this.mitt_cap     ;
        spedizione.mitt_citta   = this.mitt_citta   ;
        spedizione.mitt_prov    = this.mitt_prov    ;
        spedizione.mitt_tel     = this.mitt_tel     ;
        spedizione.mitt_email   = this.mitt_email   ;
        spedizione.dest_nome    = this.dest_nome    ;
        spedizione.dest_ind     = this.dest_ind     ;
        spedizione.dest_cap     = this.dest_cap     ;
        spedizione.dest_citta   = this.dest_citta   ;
        spedizione.dest_prov    = this.dest_prov    ;
        spedizione.dest_tel     = this.dest_tel     ;
        spedizione.dest_email   = this.dest_email   ;
        spedizione.note         = this.note         ;
        spedizione.stato        = this.stato        ;
        spedizione.stato_contr  = this.stato_contr  ;
        spedizione.tipo_incasso = this.tipo_incasso ;
        spedizione.zona         = this.zona         ;
        spedizione.tariffa      = this.tariffa ;
        spedizione.pagata       = this.pagata       ;
        spedizione.fattura      = this.fattura      ;
        spedizione.ritiro       = this.ritiro       ;
        spedizione.dettaglio    = this.dettaglio    ;
        spedizione.colore       = this.colore       ;
        spedizione.selezionato  = this.selezionato  ;
        spedizione.segnacolli   = this.segnacolli   ;
        spedizione.segnacollo   = this.segnacollo   ;
        return spedizione;
    }
    /**
     * Expects the columns data (yyyy-MM-dd), ora (HH:mm:ss) and ddt_data. Each integer column must
     * be present, because getAsInteger's Integer is unboxed into an int field. dettaglio, colore,
     * selezionato and segnacollo are left unchanged.
     */
    public void importBySQL(ContentValues values)
    {
        Calendar c = Calendar.getInstance();
        String[] d = values.getAsString("data").split("-");
        String[] o = values.getAsString("ora").split(":");
        c.set(Integer.parseInt(d[0]),
                Integer.parseInt(d[1])-1,
                Integer.parseInt(d[2]),
                Integer.parseInt(o[0]),
                Integer.parseInt(o[1]),
                Integer.parseInt(o[2]));
        Date data = c.getTime();
        d = values.getAsString("ddt_data").split("-");
        // A fresh Calendar is used here, so ddt_data gets the current time of day, unlike
        // importByJSONArray, which reuses the first Calendar.
        c = Calendar.getInstance();
        c.set(Integer.parseInt(d[0]),
                Integer.parseInt(d[1])-1,
                Integer.parseInt(d[2]));
        Date dataDDT = c.getTime();
        id = values.getAsInteger("id");
        data_ora = data;
        barcode = values.getAsString("barcode");
        id_cliente = values.getAsInteger("id_cliente");
        ddt_n = values.getAsString("ddt_n");
        ddt_data = dataDDT;
        peso = values.getAsInteger("peso");
        colli = values.getAsString("colli");
        contr_imp = values.getAsString("contr_imp");
        contr_met = values.getAsInteger("contr_met");
        mitt_nome = values.getAsString("mitt_nome");
        mitt_ind = values.getAsString("mitt_ind");
        mitt_cap = values.getAsInteger("mitt_cap");
        mitt_citta = values.getAsString("mitt_citta");
        mitt_prov = values.getAsString("mitt_prov");
        mitt_tel = values.getAsString("mitt_tel");
        mitt_email = values.getAsString("mitt_email");
        dest_nome = values.getAsString("dest_nome");
        dest_ind = values.getAsString("dest_ind");
        dest_cap = values.getAsInteger("dest_cap");
        dest_citta = values.getAsString("dest_citta");
        dest_prov = values.getAsString("dest_prov");
        dest_tel = values.getAsString("dest_tel");
        dest_email = values.getAsString("dest_email");
        note = values.getAsString("note");
        stato = values.getAsInteger("stato");
        stato_contr = values.getAsInteger("stato_contr");
        tipo_incasso = values.getAsInteger("tipo_incasso");
        zona = values.getAsString("zona");
        tariffa = values.getAsInteger("tariffa");
        pagata = values.getAsInteger("pagata");
        fattura = values.getAsString("fattura");
        // As in the JSON loader, only a stored value of 1 sets ritiro.
        ritiro = values.getAsInteger("ritiro")==1;
        BarcodeToSegnacolli();
    }
    //</editor-fold>

    //<editor-fold desc="selezionato">
    public void setSelected(boolean b)
    {
        selezionato = b;
    }
    public boolean isSelected()
    {
        return selezionato;
    }

    //</editor-fold>

    //<editor-fold desc="Risposte">
    public boolean isDettaglio()
    {
        // Derived from the recipient name being non-empty, not from the dettaglio field.
        return !dest_nome.isEmpty();
    }
    /**
     * Sets ritiro to true and keeps it set when the first barcode starts with RIT and is longer
     * than four characters. For example, RIT12 qualifies but RIT1 does not. It never sets ritiro
     * back to false.
     */
    public boolean isRitiro()
    {
        String barcode = getPrimoBarcode();
        if(barcode.length()>4 && barcode.startsWith("RIT")) ritiro = true;
        return ritiro;
    }

    public String getDataString()
    {
        // Two-digit year for display; getDDTDataString uses yyyy-MM-dd, the same layout the
        // loaders parse.
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yy",Locale.ITALY);
        return f.format(data_ora);
    }
    public String getDDTDataString()
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
        return f.format(ddt_data);
    }
    //</editor-fold>

    //<editor-fold desc="Segnacolli">
    public void BarcodeToSegnacolli()
    {
        // A new list is assigned on each call rather than clearing the old one, so a list shared
        // through copy or importBySped is left untouched.
        segnacolli = new ArrayList<>();
        // An empty colli count defaults to 1.
        if(colli.isEmpty()) colli = "1";
        try
        {
            // JSONArray throws for text that does not start with a bracket, so a plain code goes
            // to the catch branch. For example, the text ["A1","A2"] gives two entries, while A1
            // gives one.
            JSONArray json = new JSONArray(barcode);
            int con = json.length();
            for(int i=0;i<con;i++)
            {
                segnacolli.add(json.optString(i,""));
            }
        }catch(JSONException json_ex)
        {
            Log.e("Segnacolli","barcode singolo: "+barcode);
            if(!barcode.isEmpty())
            {
                try
                {
                    // Strips double quotes so a quoted single code matches the bare form used
                    // elsewhere.
                    barcode = barcode.replace("\"","");
                }catch(IndexOutOfBoundsException e){barcode = "errore";}
            }
            segnacolli.add(barcode);
        }
    }
    /**
     * Returns the first code of a JSON-array barcode with quotes removed, or the field unchanged
     * when it is not an array. An empty array returns the raw text [], and an empty first element
     * returns an empty string. The local barcode shadows the field.
     */
    public String getPrimoBarcode()
    {
        try
        {
            JSONArray json = new JSONArray(barcode);
            if(json.length()>0)
            {
                String barcode = json.optString(0,"");
                if(!barcode.isEmpty())
                {
                    try {
                        barcode = barcode.replace("\"","");
                    }catch(IndexOutOfBoundsException e){barcode = "errore";}
                    return barcode;
                }
                else {
                    return barcode;
                }
            }else {
                return barcode;
            }
        }catch(JSONException json_ex)
        {
            return barcode;
        }
    }
    /**
     * Matches b against every code case-insensitively with the default locale, stripping quotes
     * from each entry first.
     */
    public boolean existBarcode(String b)
    {
        try {
            JSONArray json = new JSONArray(barcode);
            for (int i = 0; i < json.length(); i++) {
                String barcode = json.optString(i, "");
                if(!barcode.isEmpty())
                {
                    try {
                        barcode = barcode.replace("\"","");
                    }catch(IndexOutOfBoundsException e){barcode = "errore";}
                }
                if (barcode.toLowerCase(Locale.getDefault()).equals(b.toLowerCase(Locale.getDefault()))) {
                    return true;
                }
            }
            return false;
        }catch (JSONException e)
        {
            Log.e("BARCODE", e.toString());
            // When barcode is not an array, the whole field with quotes removed is compared
            // instead.
            return barcode.replace("\"","").toLowerCase(Locale.getDefault()).equals(b.toLowerCase(Locale.getDefault()));
        }
    }
    /**
     * i is 1-based: i=2 keeps only the second code. An index outside 1..size throws
     * IndexOutOfBoundsException.
     */
    public void set1Segnacollo(int i)
    {
        if(segnacolli==null) BarcodeToSegnacolli();
        set1Segnacollo(segnacolli.get(i-1));
    }
    public void set1Segnacollo(String barcode)
    {
        // Clears the list in place, so any instance sharing it through copy or importBySped also
        // sees the single code.
        segnacolli.clear();
        segnacolli.add(barcode)  ;
    }
    public String getSegnacollo()
    {
        return getSegnacollo(0);
    }
    public String getSegnacollo(Integer index)
    {
        // An index past the end returns an empty string instead of throwing.
        if(segnacolli.size()>index)
        {
            return segnacolli.get(index);
        }
        else
        {
            return "";
        }
    }

    //</editor-fold>

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents()
    {
        // No file descriptors are written, so the Parcelable contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order and types here define the Parcel layout that the Parcel constructor reads
        // back. selezionato travels with the data, but segnacolli does not.
        dest.writeInt(id);
        dest.writeLong(data_ora.getTime());
        dest.writeString(barcode);
        dest.writeInt(id_cliente);
        dest.writeString(ddt_n);
        dest.writeLong(ddt_data.getTime());
        dest.writeInt(peso);
        dest.writeString(colli);
        dest.writeString(contr_imp);
        dest.writeInt(contr_met);
        dest.writeString(mitt_nome);
        dest.writeString(mitt_ind);
        dest.writeInt(mitt_cap);
        dest.writeString(mitt_citta);
        dest.writeString(mitt_prov);
        dest.writeString(mitt_tel);
        dest.writeString(mitt_email);
        dest.writeString(dest_nome);
        dest.writeString(dest_ind);
        dest.writeInt(dest_cap);
        dest.writeString(dest_citta);
        dest.writeString(dest_prov);
        dest.writeString(dest_tel);
        dest.writeString(dest_email);
        dest.writeString(note);
        dest.writeInt(stato);
        dest.writeInt(stato_contr);
        dest.writeInt(tipo_incasso);
        dest.writeString(zona);
        dest.writeInt(tariffa);
        dest.writeInt(pagata);
        dest.writeString(fattura);
        dest.writeByte((byte) (ritiro ? 1 : 0));
        dest.writeByte((byte) (dettaglio ? 1 : 0));
        dest.writeInt(colore);
        dest.writeByte((byte) (selezionato ? 1 : 0));
        dest.writeInt(segnacollo);
    }
    //</editor-fold>

    public boolean isRientroDdt(Context context)
    {
        crtDBClienti db_clienti = new crtDBClienti(context);
        ArrayList<crtCliente> c = db_clienti.getByCod(this.id_cliente);
        if(!c.isEmpty())
        {
            return c.get(0).isRientroDDT();
        }
        return false;
    }
    /**
     * Same lookup as isRientroDdt, returning the first matching client's isNoSparoBarcode flag, or
     * false when none matches.
     */
    public boolean isNoSparoBarcode(Context context)
    {
        crtDBClienti db_clienti = new crtDBClienti(context);
        ArrayList<crtCliente> c = db_clienti.getByCod(this.id_cliente);
        if(!c.isEmpty())
        {
            return c.get(0).isNoSparoBarcode();
        }
        return false;
    }
};
