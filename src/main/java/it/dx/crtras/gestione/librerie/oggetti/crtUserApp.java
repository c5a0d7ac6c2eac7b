/*
 * Represents an app user account stored as a positional JSON array: _load reads that layout and
 * toString writes it back, with the branch list held at index 8 as nested JSON text. An instance
 * is built with a Context used for logging, or directly from an array.
 */
package it.dx.crtras.gestione.librerie.oggetti;

import android.content.Context;

import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class crtUserApp
{
    public      Integer 			n_user;
    public      String  			username;
    public      String  			password;
    public      Integer             livello;
    public      Integer             autista;
    public      String              tokenFCM;
    public      String              id_autista;
    public      String              id_vettore;
    public      ArrayList<String>   filiali = new ArrayList<>();
    public      Context             contesto;
    public crtUserApp(Context ctx)
    {
        n_user = -1;
        username = "";
        password = "";
        livello = autista = 0;
        tokenFCM = "";
        id_autista = "";
        id_vettore = "";
        filiali = new ArrayList<>();
        contesto = ctx;
    }

    public crtUserApp(JSONArray j)
    {
        // Passes a null Context, so the log call in _load gets no context.
        this((Context) null);
        _load(j);
    }
    public void _load(JSONArray j)
    {
        // Fields are read only when there are more than four elements; otherwise the defaults stay
        // and the invalid-user log fires because username is empty.
        if(j.length()>4)
        {
            n_user      = j.optInt(0)   ;
            username    = j.optString(1,"");
            password    = j.optString(2,"");
            livello     = j.optInt(3)   ;
            autista     = j.optInt(4)   ;
            tokenFCM    = j.optString(5,"");
            id_autista  = j.optString(6,"");
            id_vettore  = j.optString(7,"");
            // Index 8 is the branch list as JSON text, which is parsed and appended to filiali
            // without clearing it. Malformed text leaves the list unchanged.
            String s  = j.optString(8);
            try
            {
                JSONArray json_f = new JSONArray(s);
                for(int i=0;i<json_f.length();i++)
                    filiali.add(json_f.optString(i));
            }catch(JSONException e)
            {

            }
        }
        if(username.isEmpty()) dxLog.e(contesto,"dxUtenti","_load Utente non valido!");
    }
    @Override
    public String toString()
    {
        // Writes the same order that _load reads. Branches go in as a string, so index 8
        // round-trips through getStringFiliali and the parsing in _load.
        JSONArray j = new JSONArray();
        j.put(n_user);
        j.put(username);
        j.put(password);
        j.put(livello);
        j.put(autista);
        j.put(tokenFCM);
        j.put(id_autista);
        j.put(id_vettore);
        j.put(getStringFiliali());
        return j.toString();
    }
    /**
     * Exact, case-sensitive comparison with the stored password string.
     */
    public boolean checkPassword(String d)
    {
        return password.equals(d);
    }
    public String getStringFiliali()
    {
        JSONArray j = new JSONArray();
        for(int i=0;i<filiali.size();i++)
            j.put(filiali.get(i));
        return j.toString();
    }
}
