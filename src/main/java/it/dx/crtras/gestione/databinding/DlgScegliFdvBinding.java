/*
 * Holds typed references to the views of the dlg_scegli_fdv layout: one EditText, three buttons
 * and two TextViews. Callers reach them as fields and do not look them up by id. Either inflate
 * overload creates the layout and passes its root to bind. bind can also be called on a root
 * inflated elsewhere; it looks up each child in a fixed order and hands them to the private
 * constructor. Apart from these final references the object holds no state.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgScegliFdvBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText EBarcodeCaricaFdv;

  @NonNull
  public final Button btnCiPenso;

  @NonNull
  public final Button btnOkCaricaFdv;

  @NonNull
  public final Button btnSicuroFDV;

  @NonNull
  public final TextView txtInsFDV;

  @NonNull
  public final TextView txtSicuroFDV;

  private DlgScegliFdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText EBarcodeCaricaFdv, @NonNull Button btnCiPenso,
      @NonNull Button btnOkCaricaFdv, @NonNull Button btnSicuroFDV, @NonNull TextView txtInsFDV,
      @NonNull TextView txtSicuroFDV) {
    this.rootView = rootView;
    this.EBarcodeCaricaFdv = EBarcodeCaricaFdv;
    this.btnCiPenso = btnCiPenso;
    this.btnOkCaricaFdv = btnOkCaricaFdv;
    this.btnSicuroFDV = btnSicuroFDV;
    this.txtInsFDV = txtInsFDV;
    this.txtSicuroFDV = txtSicuroFDV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflater has no container to build layout params from and
   * the root is returned unattached.
   */
  @NonNull
  public static DlgScegliFdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliFdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater while attachment is refused, so layout params come from the
    // parent. The explicit addView below then attaches only on request. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_scegli_fdv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliFdvBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is set before every lookup, so after a break it holds the first absent view. For example,
    // if EBarcodeCaricaFdv is found but btnCiPenso is not, id is R.id.btnCiPenso. The message then
    // ends with that entry's resource name, of the form package:id/btnCiPenso.
    missingId: {
      id = R.id.EBarcodeCaricaFdv;
      EditText EBarcodeCaricaFdv = ViewBindings.findChildViewById(rootView, id);
      if (EBarcodeCaricaFdv == null) {
        break missingId;
      }

      id = R.id.btnCiPenso;
      Button btnCiPenso = ViewBindings.findChildViewById(rootView, id);
      if (btnCiPenso == null) {
        break missingId;
      }

      id = R.id.btn_ok_carica_fdv;
      Button btnOkCaricaFdv = ViewBindings.findChildViewById(rootView, id);
      if (btnOkCaricaFdv == null) {
        break missingId;
      }

      id = R.id.btnSicuroFDV;
      Button btnSicuroFDV = ViewBindings.findChildViewById(rootView, id);
      if (btnSicuroFDV == null) {
        break missingId;
      }

      id = R.id.txtInsFDV;
      TextView txtInsFDV = ViewBindings.findChildViewById(rootView, id);
      if (txtInsFDV == null) {
        break missingId;
      }

      id = R.id.txtSicuroFDV;
      TextView txtSicuroFDV = ViewBindings.findChildViewById(rootView, id);
      if (txtSicuroFDV == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new DlgScegliFdvBinding((ConstraintLayout) rootView, EBarcodeCaricaFdv, btnCiPenso,
          btnOkCaricaFdv, btnSicuroFDV, txtInsFDV, txtSicuroFDV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
