/*
 * Binds the dlg_scegli_vettore layout. It exposes a button, a spinner, a TextView and an EditText
 * as final fields. The path runs from inflate to bind to the private constructor. bind walks the
 * ids in a fixed order and throws for the first child it cannot find, so a returned binding has
 * every field set.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgScegliVettoreBinding implements ViewBinding {
  /**
   * The root view kept for getRoot. bind's cast means the layout must have a ConstraintLayout at
   * the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkSceVettAffido;

  @NonNull
  public final Spinner spSceVettAff;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final EditText txtQRcodeSceltaVett;

  private DlgScegliVettoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkSceVettAffido, @NonNull Spinner spSceVettAff,
      @NonNull TextView textView6, @NonNull EditText txtQRcodeSceltaVett) {
    this.rootView = rootView;
    this.btnOkSceVettAffido = btnOkSceVettAffido;
    this.spSceVettAff = spSceVettAff;
    this.textView6 = textView6;
    this.txtQRcodeSceltaVett = txtQRcodeSceltaVett;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns a detached root.
   */
  @NonNull
  public static DlgScegliVettoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliVettoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. The root is attached by addView and
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_scegli_vettore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliVettoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Because id is reassigned before every lookup, the value left after a break is the failing
    // one. For example, a layout that lacks textView6 but has the button and spinner yields a
    // message ending in package:id/textView6.
    missingId: {
      id = R.id.btn_ok_sce_vett_affido;
      Button btnOkSceVettAffido = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceVettAffido == null) {
        break missingId;
      }

      id = R.id.sp_sce_vett_aff;
      Spinner spSceVettAff = ViewBindings.findChildViewById(rootView, id);
      if (spSceVettAff == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtQRcode_scelta_vett;
      EditText txtQRcodeSceltaVett = ViewBindings.findChildViewById(rootView, id);
      if (txtQRcodeSceltaVett == null) {
        break missingId;
      }

      // Reached only with all four children found. The ConstraintLayout cast of rootView can still
      // throw ClassCastException here.
      return new DlgScegliVettoreBinding((ConstraintLayout) rootView, btnOkSceVettAffido,
          spSceVettAff, textView6, txtQRcodeSceltaVett);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
