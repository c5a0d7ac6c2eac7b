/*
 * Binds the dlg_scegli_emerci layout, whose three buttons become typed fields over a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind finds the buttons
 * in a fixed order and throws naming the first missing one, so callers never get a binding with a
 * null button.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgScegliEmerciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEmerciCliente;

  @NonNull
  public final Button btnEmerciFdv;

  @NonNull
  public final Button btnEmerciLibera;

  private DlgScegliEmerciBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEmerciCliente, @NonNull Button btnEmerciFdv,
      @NonNull Button btnEmerciLibera) {
    this.rootView = rootView;
    this.btnEmerciCliente = btnEmerciCliente;
    this.btnEmerciFdv = btnEmerciFdv;
    this.btnEmerciLibera = btnEmerciLibera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgScegliEmerciBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params apply; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliEmerciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root comes back; attaching, when asked, is a later
    // addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_scegli_emerci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliEmerciBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id keeps the id being searched, so breaking out reports the right one. Example: if
    // btn_emerci_libera alone is absent, the first two buttons are found and id ends as
    // R.id.btn_emerci_libera.
    missingId: {
      id = R.id.btn_emerci_cliente;
      // Each lookup is cast to Button; a view of another class under the id throws
      // ClassCastException at the assignment.
      Button btnEmerciCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnEmerciCliente == null) {
        break missingId;
      }

      id = R.id.btn_emerci_fdv;
      Button btnEmerciFdv = ViewBindings.findChildViewById(rootView, id);
      if (btnEmerciFdv == null) {
        break missingId;
      }

      id = R.id.btn_emerci_libera;
      Button btnEmerciLibera = ViewBindings.findChildViewById(rootView, id);
      if (btnEmerciLibera == null) {
        break missingId;
      }

      // The root is cast only after every button is found; a root of another class throws
      // ClassCastException here.
      return new DlgScegliEmerciBinding((ConstraintLayout) rootView, btnEmerciCliente,
          btnEmerciFdv, btnEmerciLibera);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
