/*
 * Binds the views of the row_tratta layout to typed final fields, so callers reach each child
 * without repeated lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up every required child by id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. If all of them are present, it hands the views to
 * the private constructor. The root ConstraintLayout is stored twice, as rootView and as
 * sfondoSped, and getRoot returns it.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

/**
 * Each public field is assigned once in the constructor, so after a successful bind none of them
 * is null or changes.
 */
public final class RowTrattaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout LLDivisorio;

  @NonNull
  public final ConstraintLayout LLNote;

  @NonNull
  public final ConstraintLayout LLT1;

  @NonNull
  public final ConstraintLayout LLT2;

  @NonNull
  public final Button btnAddCanc;

  @NonNull
  public final TextView clienteTratta;

  @NonNull
  public final TextView impAutista;

  @NonNull
  public final TextView impVendita;

  @NonNull
  public final TextView kmTratta;

  @NonNull
  public final TextView lbImpAutista;

  @NonNull
  public final TextView lbImpVendita;

  @NonNull
  public final TextView lbKmTratta;

  @NonNull
  public final TextView localitaTratta;

  @NonNull
  public final TextView noteTratta;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout sfondoSped;

  /**
   * Kept as a plain View, so callers get only the generic View methods on it without casting.
   */
  @NonNull
  public final View vDivisorioS;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private RowTrattaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LLDivisorio, @NonNull ConstraintLayout LLNote,
      @NonNull ConstraintLayout LLT1, @NonNull ConstraintLayout LLT2, @NonNull Button btnAddCanc,
      @NonNull TextView clienteTratta, @NonNull TextView impAutista, @NonNull TextView impVendita,
      @NonNull TextView kmTratta, @NonNull TextView lbImpAutista, @NonNull TextView lbImpVendita,
      @NonNull TextView lbKmTratta, @NonNull TextView localitaTratta, @NonNull TextView noteTratta,
      @NonNull ConstraintLayout sfondoSped, @NonNull View vDivisorioS) {
    this.rootView = rootView;
    this.LLDivisorio = LLDivisorio;
    this.LLNote = LLNote;
    this.LLT1 = LLT1;
    this.LLT2 = LLT2;
    this.btnAddCanc = btnAddCanc;
    this.clienteTratta = clienteTratta;
    this.impAutista = impAutista;
    this.impVendita = impVendita;
    this.kmTratta = kmTratta;
    this.lbImpAutista = lbImpAutista;
    this.lbImpVendita = lbImpVendita;
    this.lbKmTratta = lbKmTratta;
    this.localitaTratta = localitaTratta;
    this.noteTratta = noteTratta;
    this.sfondoSped = sfondoSped;
    this.vDivisorioS = vDivisorioS;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere until
   * the caller adds it.
   */
  @NonNull
  public static RowTrattaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrattaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's own root rather than
    // parent. Passing parent still lets the inflater create layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.row_tratta, parent, false);
    // Attaching requires a non-null parent; with a null parent and true, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere, as long as it came from a layout with the
   * same ids and a ConstraintLayout root.
   */
  @NonNull
  public static RowTrattaBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked, so after a break it still identifies the
    // first missing view.
    int id;
    // Any break leaves this labeled block, skipping the return and falling through to the
    // exception. The label may share its name with the later String, because Java keeps labels in
    // a separate namespace.
    missingId: {
      id = R.id.LLDivisorio;
      // A null result means the layout being bound has no view with this id below the root.
      ConstraintLayout LLDivisorio = ViewBindings.findChildViewById(rootView, id);
      if (LLDivisorio == null) {
        break missingId;
      }

      id = R.id.LLNote;
      ConstraintLayout LLNote = ViewBindings.findChildViewById(rootView, id);
      if (LLNote == null) {
        break missingId;
      }

      id = R.id.LLT1;
      ConstraintLayout LLT1 = ViewBindings.findChildViewById(rootView, id);
      if (LLT1 == null) {
        break missingId;
      }

      id = R.id.LLT2;
      ConstraintLayout LLT2 = ViewBindings.findChildViewById(rootView, id);
      if (LLT2 == null) {
        break missingId;
      }

      id = R.id.btn_add_canc;
      Button btnAddCanc = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCanc == null) {
        break missingId;
      }

      id = R.id.cliente_tratta;
      TextView clienteTratta = ViewBindings.findChildViewById(rootView, id);
      if (clienteTratta == null) {
        break missingId;
      }

      id = R.id.imp_autista;
      TextView impAutista = ViewBindings.findChildViewById(rootView, id);
      if (impAutista == null) {
        break missingId;
      }

      id = R.id.imp_vendita;
      TextView impVendita = ViewBindings.findChildViewById(rootView, id);
      if (impVendita == null) {
        break missingId;
      }

      id = R.id.km_tratta;
      TextView kmTratta = ViewBindings.findChildViewById(rootView, id);
      if (kmTratta == null) {
        break missingId;
      }

      id = R.id.lb_imp_autista;
      TextView lbImpAutista = ViewBindings.findChildViewById(rootView, id);
      if (lbImpAutista == null) {
        break missingId;
      }

      id = R.id.lb_imp_vendita;
      TextView lbImpVendita = ViewBindings.findChildViewById(rootView, id);
      if (lbImpVendita == null) {
        break missingId;
      }

      id = R.id.lb_km_tratta;
      TextView lbKmTratta = ViewBindings.findChildViewById(rootView, id);
      if (lbKmTratta == null) {
        break missingId;
      }

      id = R.id.localita_tratta;
      TextView localitaTratta = ViewBindings.findChildViewById(rootView, id);
      if (localitaTratta == null) {
        break missingId;
      }

      id = R.id.note_tratta;
      TextView noteTratta = ViewBindings.findChildViewById(rootView, id);
      if (noteTratta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView isn't a ConstraintLayout; no lookup is
      // needed because the root itself is used.
      ConstraintLayout sfondoSped = (ConstraintLayout) rootView;

      id = R.id.vDivisorioS;
      View vDivisorioS = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioS == null) {
        break missingId;
      }

      // Reached only when all the lookups found their view.
      return new RowTrattaBinding((ConstraintLayout) rootView, LLDivisorio, LLNote, LLT1, LLT2,
          btnAddCanc, clienteTratta, impAutista, impVendita, kmTratta, lbImpAutista, lbImpVendita,
          lbKmTratta, localitaTratta, noteTratta, sfondoSped, vDivisorioS);
    }
    // Example: if LLNote is absent, id still holds R.id.LLNote, and the message becomes "Missing
    // required view with ID: it.dx.crtras.gestione:id/LLNote".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
