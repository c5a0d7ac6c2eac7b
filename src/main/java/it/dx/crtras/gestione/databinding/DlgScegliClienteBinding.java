/*
 * Binds the dlg_scegli_cliente layout, exposing its confirm button, spinner and label over a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass it to bind. bind looks
 * up the three ids in order and throws, naming the first absent one, rather than return a binding
 * with a null field.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgScegliClienteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkSceCliente;

  @NonNull
  public final Spinner spSceCliente;

  @NonNull
  public final TextView textView6;

  private DlgScegliClienteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkSceCliente, @NonNull Spinner spSceCliente, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnOkSceCliente = btnOkSceCliente;
    this.spSceCliente = spSceCliente;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgScegliClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root is returned; attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_scegli_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliClienteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup exits the block with id holding that view's id; e.g. with btn_ok_sce_cliente
    // absent, id stays R.id.btn_ok_sce_cliente and the other two ids are never searched.
    missingId: {
      id = R.id.btn_ok_sce_cliente;
      Button btnOkSceCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceCliente == null) {
        break missingId;
      }

      id = R.id.sp_sce_cliente;
      Spinner spSceCliente = ViewBindings.findChildViewById(rootView, id);
      if (spSceCliente == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Root cast runs only after all three lookups succeed; a root of another class throws
      // ClassCastException.
      return new DlgScegliClienteBinding((ConstraintLayout) rootView, btnOkSceCliente,
          spSceCliente, textView6);
    }
    // The id is converted to its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
