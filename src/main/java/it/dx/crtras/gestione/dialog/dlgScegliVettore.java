/*
 * Lets the user pick a carrier or a driver and passes the choice to the activity that opened the
 * dialog. The user can choose from a sorted spinner or scan a code into a text field. The
 * constructor loads both lists from dxServer, and onCreate merges them into one spinner plus a
 * parallel table of rows, then installs the key and OK handlers. Both handlers identify the host
 * activity by its local class name, cast it, set its id_vettore, flags and title, close the dialog
 * with nascondi and start the host's loading call. A driver choice gives a "Bordero" title and a
 * carrier choice an "Affido" title.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoAffidoHRP;
import it.dx.crtras.gestione.activity.liste.actElencoPreAffidi;
import it.dx.crtras.gestione.activity.liste.actElencoSpedAffido;
import it.dx.crtras.gestione.activity.spedizioni.actCambioZona;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtAutista;
import it.dx.crtras.gestione.librerie.oggetti.crtVettore;
import it.dx.librerie.oggetti.dxActivity;

import java.util.ArrayList;
import java.util.List;

public class dlgScegliVettore extends Dialog {
    public Spinner spVettore;
    /**
     * One row per spinner entry, laid out as [display text, "V" for carrier or "A" for driver,
     * codice, nome], kept in spinner order so a spinner position indexes this list directly.
     */
    ArrayList<ArrayList<String>> elenco = new ArrayList<>();
    Button BOk;
    TextView txtQR;
    /**
     * Characters of the code being scanned, collected key by key until Enter arrives.
     */
    String strQR = "";
    private final dxActivity contesto;
    ArrayList<crtVettore> Vettori;
    ArrayList<crtAutista> Autisti;
    /**
     * False with the one-argument constructor, otherwise the value passed in.
     */
    boolean online;

    /**
     * Both lists are fetched here with stato 1, before onCreate builds the views from them, so
     * each new dialog calls dxServer.getVettori and getAutisti once.
     */
    public dlgScegliVettore(dxActivity context) {
        super(context);
        this.contesto = context;
        Vettori = new ArrayList<>();
        Integer stato = 1;
        Vettori = dxServer.getVettori(context,stato);
        Autisti = new ArrayList<>();
        Autisti = dxServer.getAutisti(context,stato);
        online = false;
    }

    /**
     * Same loading as the other constructor, additionally storing online_p.
     */
    public dlgScegliVettore(dxActivity context, boolean online_p) {
        super(context);
        this.contesto = context;
        Vettori = new ArrayList<>();
        Integer stato = 1;
        Vettori = dxServer.getVettori(context,stato);
        Autisti = new ArrayList<>();
        Autisti = dxServer.getAutisti(context,stato);
        online = online_p;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_vettore);
        // Spinner
        spVettore = findViewById(R.id.sp_sce_vett_aff);
        txtQR = findViewById(R.id.txtQRcode_scelta_vett);
        List<String> spinnerArray = new ArrayList<>();
        // Carriers go in first, then drivers; each entry lands both in the spinner texts and,
        // tagged with its kind, in elenco.
        for (crtVettore vet : Vettori) {
            spinnerArray.add(vet.toString());
            ArrayList<String> cella = new ArrayList<>();
            cella.add(vet.toString());
            cella.add("V");
            cella.add(vet.codice);
            cella.add(vet.nome);
            elenco.add(cella);
        }
        for (crtAutista vet : Autisti) {
            spinnerArray.add(vet.toString());
            ArrayList<String> cella = new ArrayList<>();
            cella.add(vet.toString());
            cella.add("A");
            cella.add(vet.codice);
            cella.add(vet.nome);
            elenco.add(cella);
        }
        // Both lists are sorted by the same display text with the same comparator, and List.sort
        // is stable, so spinner item i and elenco row i stay aligned. Example: carrier "beta" and
        // driver "Alfa" give spinner ["Alfa","beta"] and rows [Alfa/A, beta/V], so position 0
        // resolves to the driver.
        spinnerArray.sort(String::compareToIgnoreCase);
        elenco.sort((o1, o2) -> o1.get(0).compareToIgnoreCase(o2.get(0)));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(contesto, R.layout.spinner_corriere, spinnerArray);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        spVettore.setAdapter(spinnerAdapter);
        // Returning false leaves every key event to the spinner's default handling.
        spVettore.setOnKeyListener((v, keyCode, event) -> {
            return false;
        });
        // The scanner types into txtQR; this listener builds the code itself and returns true, so
        // no key reaches the text field.
        txtQR.setOnKeyListener((v, keyCode, event) -> {
            // Back closes the host activity as well as the dialog; this check runs for any key
            // action, not only key-down.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                contesto.finish();
                nascondi();
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Enter ends a code: the buffer is copied and cleared before matching, so an
                // unmatched code does not carry over into the next scan.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String qr = strQR;
                    strQR = "";
                    // getLocalClassName gives the class name relative to the app package, so these
                    // strings choose which host type to cast to; any other host ignores the scan.
                    if (contesto.getLocalClassName().equals("activity.liste.actElencoAffidoHRP")) {
                        actElencoAffidoHRP act = (actElencoAffidoHRP) contesto;
                        // Drivers are searched before carriers, each loop stopping at its first
                        // exact, case-sensitive codice match. A driver match sets isBordero, a
                        // carrier match sets isAffido, and LoadSpedizioni then reloads the host
                        // list.
                        for (int i = 0, l = Autisti.size(); i < l; i++) {
                            crtAutista autista = Autisti.get(i);
                            if (autista.codice.equals(qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = autista.codice;
                                act.isBordero = true;
                                act.setTitle("Bordero " + autista.nome);
                                nascondi();
                                act.LoadSpedizioni();
                                strQR = "";
                                break;
                            }
                        }
                        for (int i = 0, l = Vettori.size(); i < l; i++) {
                            crtVettore vet = Vettori.get(i);
                            if (vet.codice.equals(qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = vet.codice;
                                act.isAffido = true;
                                act.setTitle("Affido " + vet.nome);
                                nascondi();
                                act.LoadSpedizioni();
                                strQR = "";
                                break;
                            }
                        }
                    } else if (contesto.getLocalClassName().equals("activity.liste.actElencoSpedAffido")) {
                        actElencoSpedAffido act = (actElencoSpedAffido) contesto;
                        for (int i = 0, l = Autisti.size(); i < l; i++) {
                            crtAutista autista = Autisti.get(i);
                            if (autista.codice.equals(qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = autista.codice;
                                act.isBordero = true;
                                act.setTitle("Bordero " + autista.nome);
                                nascondi();
                                act.LoadSpedizioni();
                                strQR = "";
                                break;
                            }
                        }
                        for (int i = 0, l = Vettori.size(); i < l; i++) {
                            crtVettore vet = Vettori.get(i);
                            if (vet.codice.equals(qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = vet.codice;
                                act.isAffido = true;
                                act.setTitle("Affido " + vet.nome);
                                nascondi();
                                act.LoadSpedizioni();
                                strQR = "";
                                break;
                            }
                        }
                    }else if (contesto.getLocalClassName().equals("activity.liste.actElencoPreAffidi")) {
                        // For this host only id_vettore and the title are set, and askPreAffidi
                        // runs in place of LoadSpedizioni.
                        actElencoPreAffidi act = (actElencoPreAffidi) contesto;
                        for (int i = 0, l = Autisti.size(); i < l; i++) {
                            crtAutista autista = Autisti.get(i);
                            if (autista.codice.equals(qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = autista.codice;
                                act.setTitle("Bordero " + autista.nome);
                                nascondi();
                                act.askPreAffidi();
                                strQR = "";
                                break;
                            }
                        }
                        for (int i = 0, l = Vettori.size(); i < l; i++) {
                            crtVettore vet = Vettori.get(i);
                            if (vet.codice.equals( qr)) {
                                spVettore.setSelection(i);
                                act.id_vettore = vet.codice;
                                act.setTitle("Affido " + vet.nome);
                                nascondi();
                                act.askPreAffidi();
                                strQR = "";
                                break;
                            }
                        }
                    }

                } else {// Accumula solo i caratteri alfanumerici del codice letto
                    // Example: keys A, b, 1, -, Enter give the code "Ab1". The '-' is dropped, as
                    // is any key with no character, for which getUnicodeChar returns 0.
                    int c = event.getUnicodeChar();
                    if (((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')))
                        strQR = strQR + (char)c;
                }
            }
            return true;
        });
        // Pulsante OK
        BOk = findViewById(R.id.btn_ok_sce_vett_affido);
        // Resolves the spinner position to its elenco row. An out-of-range position, such as -1
        // when nothing is selected, makes the click do nothing and the dialog stays open.
        BOk.setOnClickListener(v -> {
            int idx = spVettore.getSelectedItemPosition();
            if (idx < 0 || idx >= elenco.size()) return;
            ArrayList<String> vettore = elenco.get(idx);
            if (contesto.getLocalClassName().equals("activity.liste.actElencoAffidoHRP")) {
                actElencoAffidoHRP act = (actElencoAffidoHRP) contesto;
                // Column 1 decides the mode: "A" (driver) sets isBordero and anything else sets
                // isAffido. Columns 2 and 3 supply the id and the name shown in the title.
                if (vettore.get(1).equalsIgnoreCase("A")) {
                    String id_a = vettore.get(2);
                    String nome = vettore.get(3);
                    act.id_vettore = id_a;
                    act.isBordero = true;
                    act.setTitle("Bordero " + nome);
                } else {
                    String id_a = vettore.get(2);
                    String nome = vettore.get(3);
                    act.id_vettore = id_a;
                    act.isAffido = true;
                    act.setTitle("Affido " + nome);
                }
                nascondi();
                // esegue query
                act.LoadSpedizioni();
            }else if (contesto.getLocalClassName().equals("activity.spedizioni.actCambioZona")) {
                // The zone-change host takes only the id and a "Zona" title and gets no reload
                // call.
                actCambioZona act = (actCambioZona) contesto;
                String nome = vettore.get(3);
                act.id_vettore = vettore.get(2);
                act.setTitle("Zona " + nome);
                nascondi();
            } else if (contesto.getLocalClassName().equals("activity.liste.actElencoSpedAffido")) {
                actElencoSpedAffido act = (actElencoSpedAffido) contesto;
                if (vettore.get(1).equalsIgnoreCase("A")) {
                    act.isBordero = true;
                    act.setTitle("Bordero " + vettore.get(3));
                } else {
                    act.isAffido = true;
                    act.setTitle("Affido " + vettore.get(3));
                }
                act.id_vettore = vettore.get(2);
                nascondi();
                // esegue query
                act.LoadSpedizioni();
            } else if (contesto.getLocalClassName().equals("activity.liste.actElencoPreAffidi")) {
                // The row kind only picks the title prefix here, since this host has no mode flags
                // set; askPreAffidi runs before the dialog closes.
                actElencoPreAffidi act = (actElencoPreAffidi) contesto;
                if (vettore.get(1).equalsIgnoreCase("A")) {
                    act.setTitle("Bordero " + vettore.get(3));
                } else {
                    act.setTitle("Affido " + vettore.get(3));
                }
                act.id_vettore = vettore.get(2);
                act.askPreAffidi();
                nascondi();
            }
        });
    }
    public void mostra() {
        show();
    }
    /**
     * Cancels only while the dialog is showing, so a second call does nothing. A
     * NullPointerException raised here is swallowed.
     */
    public void nascondi() {
        try {
            if (isShowing()) {
                cancel();
            }

        }catch (NullPointerException ignored){}
    }
}
