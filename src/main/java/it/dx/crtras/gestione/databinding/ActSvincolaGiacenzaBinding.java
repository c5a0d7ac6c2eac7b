package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

/**
 * Generated binding class for {@code act_svincola_giacenza.xml}.
 * Classe che collega la vista alla logica di codice.
 * Permette di accedere direttamente a tutti i componenti dell'interfaccia utente
 * senza la necessità di usare {@code findViewById()} chiamate nei Java file.
 */
public final class ActSvincolaGiacenzaBinding implements ViewBinding
{
  // The root view of this binding.
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.EsitaLdv. Like every public view here, it is never null once bind returns.
   */
  public final EditText EsitaLdv;

  // Barra superiore dell'app
  public final AppBarLayout appbarSvincolaGiacenza;

  public final Button btnFilialeSvincolaGiacenza;

  public final Button btnOKEsito;

  public final Button btnScan2;

  // Layout specifico della barra degli strumenti
  public final ConstraintLayout constraintlayoutToolbarSvincolaGiacenza;

  public final ListView listSped;

  // Menu a tendina per scegliere la tipologia di svincolo
  public final Spinner spTipoSvincolo;

  // Layout principale della schermata SvincolaGiacenza (coincide con la vista radice)
  public final ConstraintLayout svincolaGiacenzaLayout;

  public final TextView textView20;

  public final TextView textView21;

  public final TextView textView4;

  // Barra degli strumenti principale di Android (Toolbar)
  public final Toolbar toolbarSvincolaGiacenza;

  /**
   * Private, so only bind creates instances, and every argument has already passed its null check.
   */
  private ActSvincolaGiacenzaBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final EditText EsitaLdv,
      @NonNull final AppBarLayout appbarSvincolaGiacenza,
      @NonNull final Button btnFilialeSvincolaGiacenza, @NonNull final Button btnOKEsito,
      @NonNull final Button btnScan2,
      @NonNull final ConstraintLayout constraintlayoutToolbarSvincolaGiacenza,
      @NonNull final ListView listSped, @NonNull final Spinner spTipoSvincolo,
      @NonNull final ConstraintLayout svincolaGiacenzaLayout, @NonNull final TextView textView20,
      @NonNull final TextView textView21, @NonNull final TextView textView4,
      @NonNull final Toolbar toolbarSvincolaGiacenza) {
    this.rootView = rootView;
    this.EsitaLdv = EsitaLdv;
    this.appbarSvincolaGiacenza = appbarSvincolaGiacenza;
    this.btnFilialeSvincolaGiacenza = btnFilialeSvincolaGiacenza;
    this.btnOKEsito = btnOKEsito;
    this.btnScan2 = btnScan2;
    this.constraintlayoutToolbarSvincolaGiacenza = constraintlayoutToolbarSvincolaGiacenza;
    this.listSped = listSped;
    this.spTipoSvincolo = spTipoSvincolo;
    // Same object as rootView, so both fields refer to the layout root.
    this.svincolaGiacenzaLayout = svincolaGiacenzaLayout;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView4 = textView4;
    this.toolbarSvincolaGiacenza = toolbarSvincolaGiacenza;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inizializza il binding senza un contenitore padre.
   *
   * @param inflater Il {@link LayoutInflater} da utilizzare per creare la vista.
   * @return Una nuova istanza di {@link ActSvincolaGiacenzaBinding} collegata alla vista.
   */
  @NonNull
  public static ActSvincolaGiacenzaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  /**
   * Inizializza il binding usando un contenitore padre.
   *
   * @param inflater Il {@link LayoutInflater} da utilizzare per creare la vista.
   * @param parent Il {@link ViewGroup} a cui le proprietà del layout verranno collegate.
   * @param attachToParent Indica se la vista inflazionata deve collegarsi al suo padre.
   * @return Una nuova istanza di {@link ActSvincolaGiacenzaBinding} collegata alla vista.
   */
  @NonNull
  public static ActSvincolaGiacenzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it uses parent only for the root's layout
    // params. It returns the inflated root rather than the parent, and that root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.act_svincola_giacenza, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Associa una vista esistente alla classe {@link ActSvincolaGiacenzaBinding}.
   * Cerca tutti i componenti della UI (come i Button, TextView, ecc.) all'interno
   * del layout XML e restituisce l'oggetto pronto per l'uso.
   *
   * @param rootView La vista di livello superiore per una layout-file XML.
   * @return Una nuova istanza di {@link ActSvincolaGiacenzaBinding} collegata alla vista.
   * @throws NullPointerException se uno degli ID richiesti manca nella vista.
   */
  @NonNull
  public static ActSvincolaGiacenzaBinding bind(@NonNull View rootView) {
    // ID del componente cercato, usato nel messaggio d'errore se manca.
    int id;
    // Each break leaves this block and lands on the throw below. The return at the end of the
    // block is the only normal exit, so code after the block runs only when a lookup returned
    // null.
    missingId: {
      // Tentativo di trovare ogni componente tramite il suo identificativo
      id = R.id.EsitaLdv;
      // Lookups run in field order and stop at the first null, so only the first missing ID is
      // reported even when several are absent.
      EditText EsitaLdv = ViewBindings.findChildViewById(rootView, id);
      if (EsitaLdv == null) {
        break missingId;
      }

      id = R.id.appbar_svincola_giacenza;
      AppBarLayout appbarSvincolaGiacenza = ViewBindings.findChildViewById(rootView, id);
      if (appbarSvincolaGiacenza == null) {
        break missingId;
      }

      id = R.id.btn_filiale_svincola_giacenza;
      Button btnFilialeSvincolaGiacenza = ViewBindings.findChildViewById(rootView, id);
      if (btnFilialeSvincolaGiacenza == null) {
        break missingId;
      }

      id = R.id.btnOK_Esito;
      Button btnOKEsito = ViewBindings.findChildViewById(rootView, id);
      if (btnOKEsito == null) {
        break missingId;
      }

      id = R.id.btn_Scan2;
      Button btnScan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScan2 == null) {
        break missingId;
      }

      id = R.id.constraintlayout_toolbar_svincola_giacenza;
      ConstraintLayout constraintlayoutToolbarSvincolaGiacenza = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbarSvincolaGiacenza == null) {
        break missingId;
      }

      id = R.id.listSped;
      ListView listSped = ViewBindings.findChildViewById(rootView, id);
      if (listSped == null) {
        break missingId;
      }

      id = R.id.sp_tipo_svincolo;
      Spinner spTipoSvincolo = ViewBindings.findChildViewById(rootView, id);
      if (spTipoSvincolo == null) {
        break missingId;
      }

      // The root is cast, not looked up. This cast runs before textView20, textView21, textView4
      // and the toolbar are checked. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-ID error.
      ConstraintLayout svincolaGiacenzaLayout = (ConstraintLayout) rootView;

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar_svincola_giacenza;
      Toolbar toolbarSvincolaGiacenza = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSvincolaGiacenza == null) {
        break missingId;
      }

      return new ActSvincolaGiacenzaBinding((ConstraintLayout) rootView, EsitaLdv,
          appbarSvincolaGiacenza, btnFilialeSvincolaGiacenza, btnOKEsito, btnScan2,
          constraintlayoutToolbarSvincolaGiacenza, listSped, spTipoSvincolo, svincolaGiacenzaLayout,
          textView20, textView21, textView4, toolbarSvincolaGiacenza);
    }
    // id still holds the ID that returned null. For example, a layout lacking listSped yields
    // "Missing required view with ID: " followed by a name ending in ":id/listSped".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
