/*
 * Binds the dlg_scegli_fdr layout, exposing its text input, confirm button and label as typed
 * fields over a ConstraintLayout root. The inflate overloads produce the view tree and pass it to
 * bind. bind looks up the three ids in order and either returns a fully populated binding or
 * throws naming the first id it could not find.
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

public final class DlgScegliFdrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText EBarcodeCaricaAffido;

  @NonNull
  public final Button btnOkCaricaAffido;

  @NonNull
  public final TextView textView6;

  private DlgScegliFdrBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText EBarcodeCaricaAffido, @NonNull Button btnOkCaricaAffido,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.EBarcodeCaricaAffido = EBarcodeCaricaAffido;
    this.btnOkCaricaAffido = btnOkCaricaAffido;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgScegliFdrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliFdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the layout's own root is returned; addView then attaches it if
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_scegli_fdr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliFdrBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the view that was not found. Example: if textView6 is the only one
    // absent, the input and button lookups succeed and id ends as R.id.textView6.
    missingId: {
      id = R.id.EBarcodeCaricaAffido;
      // The field name starts with a capital because it mirrors the id EBarcodeCaricaAffido; the
      // lookup returns null, not an exception, when that id is absent.
      EditText EBarcodeCaricaAffido = ViewBindings.findChildViewById(rootView, id);
      if (EBarcodeCaricaAffido == null) {
        break missingId;
      }

      id = R.id.btn_ok_carica_affido;
      Button btnOkCaricaAffido = ViewBindings.findChildViewById(rootView, id);
      if (btnOkCaricaAffido == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root of another class throws
      // ClassCastException here.
      return new DlgScegliFdrBinding((ConstraintLayout) rootView, EBarcodeCaricaAffido,
          btnOkCaricaAffido, textView6);
    }
    // getResourceName gives the full name of the failed id for the message, and itself throws if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
