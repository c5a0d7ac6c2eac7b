/*
 * Lets the user choose a client and then one of that client's crtDestPre entries from two
 * autocomplete fields filled from local databases. It then sends the client code and the entry's
 * JSON array through dxServer.insRitPre. onCreate loads the clients. Picking one clears both
 * selections, loads its entries and shows the second field. A valid entry, typed exactly or
 * tapped, sets pre_sel and shows OK, which only acts when both selections exist. onStop resets the
 * fields for the next showing.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.db.crtDBDestPre;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtDestPre;
import it.dx.librerie.oggetti.dxActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class dlgInsRit extends Dialog {

    private AutoCompleteTextView sp_clienti_ricerca;
    private TextView        txtmitt;
    private AutoCompleteTextView sp_mitt_ricerca;
    private ProgressBar     attendi;
    private Button          btn_ok;
    /**
     * Backing lists for the two adapters, and the current matches; both selections start null and
     * are replaced, never merged.
     */
    private ArrayList<crtCliente> clienti;
    private crtCliente            cliente_sel;
    private ArrayList<crtDestPre> pre;
    private crtDestPre            pre_sel;

    private final dxActivity contesto;

    public dlgInsRit(dxActivity a_contesto)
    {
        super(a_contesto);
        this.contesto = a_contesto;
    }

    @Override
    public void onCreate(Bundle a_salvataggi)
    {
        super.onCreate(a_salvataggi);
        setContentView(R.layout.dlg_ins_rit);
        final Window v_windows = this.getWindow();
        if(v_windows != null) {
            v_windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            v_windows.setGravity(Gravity.CENTER);
        }

        txtmitt = (TextView)findViewById(R.id.textView12);
        btn_ok  = (Button)findViewById(R.id.btn_ins_rit);
        sp_clienti_ricerca = (AutoCompleteTextView)findViewById(R.id.sp_clienti_ricerca);
        sp_mitt_ricerca = (AutoCompleteTextView)findViewById(R.id.sp_mitt_ricerca);
        attendi = (ProgressBar)findViewById(R.id.attendi_dlg_insrit);
        clienti = new ArrayList<>();
        cliente_sel = null;
        pre = new ArrayList<>();
        pre_sel = null;

        // Valid only when the text equals some client's nome_breve exactly; this validator only
        // colours the field and never sets cliente_sel, which only a tapped suggestion does.
        sp_clienti_ricerca.setValidator(new AutoCompleteTextView.Validator()
        {
            @Override
            public boolean isValid(CharSequence a_testo)
            {
                boolean valido = false;
                for(crtCliente cli: clienti)
                {
                    if(cli.nome_breve.contentEquals(a_testo))
                    {
                        sp_clienti_ricerca.setError(null);
                        sp_clienti_ricerca.setBackgroundColor(0xffe6ffcc);
                        valido = true;
                        break;
                    }
                }
                return valido;
            }

            @Override
            public CharSequence fixText(CharSequence a_testo)
            {
                // Any invalid text is flagged, and null is returned as the replacement text.
                sp_clienti_ricerca.setError("Cliente non valido");
                sp_clienti_ricerca.setBackgroundColor(0x8fe1f5fe);
                return null;
            }
        });

        sp_clienti_ricerca.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> a_parent, View a_vista, int a_posizione, long a_id)
            {
                String selectedItem = (String)a_parent.getAdapter().getItem(a_posizione);
                txtmitt.setVisibility(View.GONE);
                sp_mitt_ricerca.setVisibility(View.GONE);
                btn_ok.setVisibility(View.GONE);
                cliente_sel = null;
                pre_sel = null;
                for(crtCliente cli: clienti)
                {
                    if(cli.nome_breve.contentEquals(selectedItem))
                    {
                        sp_clienti_ricerca.setBackgroundColor(0xffe6ffcc);
                        cliente_sel = cli;
                        sp_mitt_ricerca.setVisibility(View.VISIBLE);
                        txtmitt.setVisibility(View.VISIBLE);
                        loadPre(cliente_sel);
                    }
                }
            }
        });

        // Unlike the client validator, a match here also sets pre_sel and shows OK, so typing the
        // exact "nome citta" label works without tapping a suggestion.
        sp_mitt_ricerca.setValidator(new AutoCompleteTextView.Validator()
        {
            @Override
            public boolean isValid(CharSequence a_texto)
            {
                boolean valido = false;
                for(crtDestPre pr: pre)
                {
                    if((pr.nome+" "+pr.citta).contentEquals(a_texto))
                    {
                        sp_mitt_ricerca.setError(null);
                        sp_mitt_ricerca.setBackgroundColor(0xffe6ffcc);
                        valido = true;
                        pre_sel = pr;
                        btn_ok.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                return valido;
            }

            @Override
            public CharSequence fixText(CharSequence a_texto
)
            {
                sp_mitt_ricerca.setError("Mittente non valido");
                sp_mitt_ricerca.setBackgroundColor(0x8fe1f5fe);
                return null;
            }
        });

        sp_mitt_ricerca.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> a_parent, View a_vista, int a_posizione, long a_id)
            {
                // OK is hidden until the tapped label matches an entry; with duplicate labels the
                // last match is kept.
                String selectedItem = (String)a_parent.getAdapter().getItem(a_posizione);
                btn_ok.setVisibility(View.GONE);
                for(crtDestPre pr: pre)
                {
                    if((pr.nome+" "+pr.citta).contentEquals(selectedItem))
                    {
                        sp_mitt_ricerca.setBackgroundColor(0xffe6ffcc);
                        pre_sel = pr;
                        btn_ok.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        btn_ok.setOnClickListener(view -> {
            if((cliente_sel != null) && (pre_sel != null))
            {
                addRit();
            }
        });

        // Starting state: only the client field is visible.
        txtmitt.setVisibility(View.GONE);
        sp_mitt_ricerca.setVisibility(View.GONE);
        btn_ok.setVisibility(View.GONE);
        attendi.setVisibility(View.GONE);
        loadClienti();
    }

    public void loadClienti()
    {
        crtDBClienti db_cli = new crtDBClienti(contesto);
        clienti = db_cli.getAll();
        ArrayList<String> lista = new ArrayList<String>();
        lista.add("<none>");
        for(int x =0; x<clienti.size(); x++)
        {
            lista.add(clienti.get(x).nome_breve);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(contesto, android.R.layout.simple_list_item_1, lista);
        sp_clienti_ricerca.setAdapter(adapter);
        sp_clienti_ricerca.setThreshold(1);
    }

    /**
     * Same shape for the chosen client's entries, each labelled nome, a space, then citta; for
     * example nome "Depot" and citta "Milano" give "Depot Milano", the exact text both sender
     * matchers compare against.
     */
    public void loadPre(crtCliente a_cliente)
    {
        crtDBDestPre db_pre = new crtDBDestPre(contesto);
        pre = db_pre.getByCliente(a_cliente);
        ArrayList<String> lista = new ArrayList<String>();
        lista.add("<none>");
        for(int x =0; x<pre.size(); x++)
        {
            lista.add(pre.get(x).nome+" "+pre.get(x).citta);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(contesto, android.R.layout.simple_list_item_1, lista);
        sp_mitt_ricerca.setAdapter(adapter);
        sp_mitt_ricerca.setThreshold(1);
    }

    /**
     * Shows progress and sends the client codice as a string plus the entry's JSON; the dialog
     * itself is not closed here.
     */
    public void addRit()
    {
        attendi.setVisibility(View.VISIBLE);
        String cli = String.valueOf(cliente_sel.codice);
        JSONArray array = pre_sel.toJSONArray();
        dxServer.insRitPre(contesto, cli, array.toString());
    }

    /**
     * Hides progress after show, because the first show runs onCreate and later shows reuse the
     * same views.
     */
    public void mostra()
    {
        this.show();
        attendi.setVisibility(View.GONE);
    }

    public void nascondi()
    {
        try
        {
            if(this.isShowing())
            {
                // Progress is hidden before cancelling so it is not left visible for the next
                // show.
                attendi.setVisibility(View.GONE);
                this.cancel();
            }
        }
        catch(java.lang.NullPointerException err)
        {}
    }

    /**
     * Runs when the dialog stops showing: clears both fields, restores the neutral colour and
     * hides sender, OK and progress. clienti, pre and both selections are left as they were.
     */
    @Override
    public void onStop()
    {
        sp_clienti_ricerca.setText("");
        sp_clienti_ricerca.setBackgroundColor(0x8fe1f5fe);
        txtmitt.setVisibility(View.GONE);
        sp_mitt_ricerca.setText("");
        sp_mitt_ricerca.setBackgroundColor(0x8fe1f5fe);
        sp_mitt_ricerca.setVisibility(View.GONE);
        btn_ok.setVisibility(View.GONE);
        attendi.setVisibility(View.GONE);
    }

}
