/*
 * Wraps the dlg_ins_tratta layout so callers reach its child views through typed public fields
 * instead of repeated id lookups. Both inflate overloads build the hierarchy and end in bind, and
 * a caller holding an already inflated view can call bind directly. bind resolves seventeen ids
 * under the root in a fixed order. It either returns a binding with every field set or throws
 * naming the first id it could not find. The root must be a CoordinatorLayout; getRoot returns it
 * and clInsTratta holds the same object.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgInsTrattaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout LayoutAggTratta;

  @NonNull
  public final Button btnAggTratta;

  @NonNull
  public final Button btnAnnTratta;

  /**
   * Never looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clInsTratta;

  @NonNull
  public final EditText editNoteTratta;

  @NonNull
  public final EditText editTratta;

  @NonNull
  public final EditText editcosto;

  @NonNull
  public final EditText editkmVia;

  @NonNull
  public final EditText editvendita;

  @NonNull
  public final Spinner spClientiVia;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtBtnAskManut;

  @NonNull
  public final TextView txtCosto;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtNoteTratta;

  @NonNull
  public final TextView txtSelCliente;

  @NonNull
  public final TextView txtTratta;

  @NonNull
  public final TextView txtVendita;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor stores the references without checking them again.
   */
  private DlgInsTrattaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LayoutAggTratta, @NonNull Button btnAggTratta,
      @NonNull Button btnAnnTratta, @NonNull CoordinatorLayout clInsTratta,
      @NonNull EditText editNoteTratta, @NonNull EditText editTratta, @NonNull EditText editcosto,
      @NonNull EditText editkmVia, @NonNull EditText editvendita, @NonNull Spinner spClientiVia,
      @NonNull TextView textView15, @NonNull TextView txtBtnAskManut, @NonNull TextView txtCosto,
      @NonNull TextView txtKm, @NonNull TextView txtNoteTratta, @NonNull TextView txtSelCliente,
      @NonNull TextView txtTratta, @NonNull TextView txtVendita) {
    this.rootView = rootView;
    this.LayoutAggTratta = LayoutAggTratta;
    this.btnAggTratta = btnAggTratta;
    this.btnAnnTratta = btnAnnTratta;
    this.clInsTratta = clInsTratta;
    this.editNoteTratta = editNoteTratta;
    this.editTratta = editTratta;
    this.editcosto = editcosto;
    this.editkmVia = editkmVia;
    this.editvendita = editvendita;
    this.spClientiVia = spClientiVia;
    this.textView15 = textView15;
    this.txtBtnAskManut = txtBtnAskManut;
    this.txtCosto = txtCosto;
    this.txtKm = txtKm;
    this.txtNoteTratta = txtNoteTratta;
    this.txtSelCliente = txtSelCliente;
    this.txtTratta = txtTratta;
    this.txtVendita = txtVendita;
  }

  /**
   * Satisfies ViewBinding; the CoordinatorLayout return type spares callers a cast when they need
   * that class.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DlgInsTrattaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInsTrattaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, while a non-null parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.dlg_ins_tratta, parent, false);
    // Attaching is a separate step after inflation; with attachToParent true a null parent fails
    // here with NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DlgInsTrattaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, and
    // only a complete set of views reaches the return inside the block. Example: if editcosto is
    // absent, the five lookups before it succeed, id is left at R.id.editcosto, and no later id is
    // tried.
    missingId: {
      id = R.id.Layout_Agg_Tratta;
      // findChildViewById searches only the views below the root and returns null, rather than
      // throwing, when none has the id; the result is cast to the variable's type, so a view of
      // another class under this id throws ClassCastException here.
      LinearLayout LayoutAggTratta = ViewBindings.findChildViewById(rootView, id);
      if (LayoutAggTratta == null) {
        break missingId;
      }

      id = R.id.btn_agg_tratta;
      Button btnAggTratta = ViewBindings.findChildViewById(rootView, id);
      if (btnAggTratta == null) {
        break missingId;
      }

      id = R.id.btn_ann_tratta;
      Button btnAnnTratta = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnTratta == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the search never examines the root
      // itself; a root that is not a CoordinatorLayout throws ClassCastException here, before the
      // remaining lookups run.
      CoordinatorLayout clInsTratta = (CoordinatorLayout) rootView;

      id = R.id.editNoteTratta;
      EditText editNoteTratta = ViewBindings.findChildViewById(rootView, id);
      if (editNoteTratta == null) {
        break missingId;
      }

      id = R.id.editTratta;
      EditText editTratta = ViewBindings.findChildViewById(rootView, id);
      if (editTratta == null) {
        break missingId;
      }

      id = R.id.editcosto;
      EditText editcosto = ViewBindings.findChildViewById(rootView, id);
      if (editcosto == null) {
        break missingId;
      }

      id = R.id.editkm_via;
      EditText editkmVia = ViewBindings.findChildViewById(rootView, id);
      if (editkmVia == null) {
        break missingId;
      }

      id = R.id.editvendita;
      EditText editvendita = ViewBindings.findChildViewById(rootView, id);
      if (editvendita == null) {
        break missingId;
      }

      id = R.id.sp_clienti_via;
      Spinner spClientiVia = ViewBindings.findChildViewById(rootView, id);
      if (spClientiVia == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.txtBtn_ask_manut;
      TextView txtBtnAskManut = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAskManut == null) {
        break missingId;
      }

      id = R.id.txt_costo;
      TextView txtCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtCosto == null) {
        break missingId;
      }

      id = R.id.txt_km;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txt_note_tratta;
      TextView txtNoteTratta = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteTratta == null) {
        break missingId;
      }

      id = R.id.txt_sel_cliente;
      TextView txtSelCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtSelCliente == null) {
        break missingId;
      }

      id = R.id.txt_tratta;
      TextView txtTratta = ViewBindings.findChildViewById(rootView, id);
      if (txtTratta == null) {
        break missingId;
      }

      id = R.id.txt_vendita;
      TextView txtVendita = ViewBindings.findChildViewById(rootView, id);
      if (txtVendita == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views, so every field of the new binding
      // is non-null.
      return new DlgInsTrattaBinding((CoordinatorLayout) rootView, LayoutAggTratta, btnAggTratta,
          btnAnnTratta, clInsTratta, editNoteTratta, editTratta, editcosto, editkmVia, editvendita,
          spClientiVia, textView15, txtBtnAskManut, txtCosto, txtKm, txtNoteTratta, txtSelCliente,
          txtTratta, txtVendita);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
