/*
 * Binds the dlg_scegli_vettore_pre layout. Its button, spinner, SwitchCompat, TextView and
 * EditText are held as final public fields. inflate produces the root and passes it to bind, which
 * resolves each child by id in order and then calls the private constructor. A missing child
 * raises a NullPointerException naming its resource, so a binding is never built with any field
 * unset. The binding only points at the views, so reads such as the switch's checked state always
 * reflect the live widget.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgScegliVettorePreBinding implements ViewBinding {
  /**
   * Same object that bind was handed, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkSceVettFiliale;

  @NonNull
  public final Spinner spSceVettFiliale;

  /**
   * Typed as SwitchCompat, so the layout must use that class, or a subclass of it, under
   * R.id.sw_preaffido.
   */
  @NonNull
  public final SwitchCompat swPreaffido;

  @NonNull
  public final TextView textSceAutVet;

  @NonNull
  public final EditText txtQRcodeSceltaVettFiliale;

  private DlgScegliVettorePreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkSceVettFiliale, @NonNull Spinner spSceVettFiliale,
      @NonNull SwitchCompat swPreaffido, @NonNull TextView textSceAutVet,
      @NonNull EditText txtQRcodeSceltaVettFiliale) {
    this.rootView = rootView;
    this.btnOkSceVettFiliale = btnOkSceVettFiliale;
    this.spSceVettFiliale = spSceVettFiliale;
    this.swPreaffido = swPreaffido;
    this.textSceAutVet = textSceAutVet;
    this.txtQRcodeSceltaVettFiliale = txtQRcodeSceltaVettFiliale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent.
   */
  @NonNull
  public static DlgScegliVettorePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliVettorePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater supplies layout params without attaching. The conditional
    // addView below does the attaching, and needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dlg_scegli_vettore_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliVettorePreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Children are checked in this order: button, spinner, switch, label, then text field. For
    // example, if only sw_preaffido is absent, the button and spinner are found first, id becomes
    // R.id.sw_preaffido, and the break skips the remaining two lookups.
    missingId: {
      id = R.id.btn_ok_sce_vett_filiale;
      Button btnOkSceVettFiliale = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceVettFiliale == null) {
        break missingId;
      }

      id = R.id.sp_sce_vett_filiale;
      Spinner spSceVettFiliale = ViewBindings.findChildViewById(rootView, id);
      if (spSceVettFiliale == null) {
        break missingId;
      }

      id = R.id.sw_preaffido;
      SwitchCompat swPreaffido = ViewBindings.findChildViewById(rootView, id);
      if (swPreaffido == null) {
        break missingId;
      }

      id = R.id.text_sce_aut_vet;
      TextView textSceAutVet = ViewBindings.findChildViewById(rootView, id);
      if (textSceAutVet == null) {
        break missingId;
      }

      id = R.id.txtQRcode_scelta_vett_filiale;
      EditText txtQRcodeSceltaVettFiliale = ViewBindings.findChildViewById(rootView, id);
      if (txtQRcodeSceltaVettFiliale == null) {
        break missingId;
      }

      // All five lookups succeeded. Only here is rootView cast to ConstraintLayout, so a wrong
      // root type fails with ClassCastException.
      return new DlgScegliVettorePreBinding((ConstraintLayout) rootView, btnOkSceVettFiliale,
          spSceVettFiliale, swPreaffido, textSceAutVet, txtQRcodeSceltaVettFiliale);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
