/*
 * Keeps a list of crtUserApp users in memory and persists it in the private SharedPreferences file
 * dxUtenti. The file holds a count under n_utenti plus one string per user under utente0, utente1
 * and so on. Carica fills the list from storage, importaListaUtenti adds users from a JSON list
 * and writes the list back through Salva, and the lookups search the list in memory.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.Context;
import android.content.SharedPreferences;

import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class crtDBUtenti {
    SharedPreferences SPdxUtenti;
    private final ArrayList<crtUserApp> utenti = new ArrayList<>();
    private final Context contesto;

    public crtDBUtenti(Context ctx) {
        contesto = ctx;
        SPdxUtenti =
                contesto.getSharedPreferences("dxUtenti", Context.MODE_PRIVATE);
    }

    public void Cancella() {
        // apply writes asynchronously and leaves the in-memory list untouched.
        SPdxUtenti.edit().clear().apply();
    }

    /**
     * Appends to the current list, so a second call adds every stored user again. A JSONException
     * stops loading and keeps the users read so far; a missing utente key is read as an empty
     * array.
     */
    public void Carica() {
        try {
            int size = SPdxUtenti.getInt("n_utenti", 0);
            for (int i = 0; i < size; i++) {
                JSONArray jItem =
                        new JSONArray(SPdxUtenti.getString("utente" + i, new JSONArray().toString()));
                crtUserApp item = new crtUserApp(contesto);
                item._load(jItem);
                utenti.add(item);
            }
        } catch (JSONException ignore) {
            return;
        }
    }

    public boolean Salva() {
        SharedPreferences.Editor editor = SPdxUtenti.edit();
        // Clearing first removes keys left over from a longer earlier list; commit writes
        // synchronously and reports success. Each user's toString text must parse as a JSON array
        // for Carica.
        editor.clear();
        int size = utenti.size();
        editor.putInt("n_utenti", size);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                editor.putString("utente" + i, utenti.get(i).toString());
            }
        }
        return editor.commit();
    }

    public Integer getNUtenti() {
        return utenti.size();
    }

    public void importaListaUtenti(JSONArray lr) {
        if (lr != null) {
            for (int i = 0, ln = lr.length(); i < ln; i++) {
                JSONArray user = lr.optJSONArray(i);
                utenti.add(new crtUserApp(user));
            }

            Salva(); // Aggiorna il DB in automatico
        } else {
            dxLog.e(contesto, "ListaUser", "Impossibile ottere la lista utenti!");
        }
    }

    public crtUserApp get(String username) {
        int nutenti = getNUtenti();
        for (int i = 0; i < nutenti; i++) {
            if (utenti.get(i).username.equals(username)) {
                return utenti.get(i);
            }
        }
        return null;
    }

    public crtUserApp get(Integer index_user) {
        // Only the upper bound is checked; a negative index reaches ArrayList.get, which throws.
        if (index_user < getNUtenti()) {
            return utenti.get(index_user);
        } else {
            return null;
        }
    }

    public boolean check(String username, String password) {
        int nutenti = getNUtenti();
        for (int i = 0; i < nutenti; i++) {
            // Only the first user with this name is checked; an unknown name gives false.
            if (utenti.get(i).username.equals(username)) {
                return utenti.get(i).checkPassword(password);
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "dxUtenti{" +
                "utenti=" + utenti + '}';
    }
}
