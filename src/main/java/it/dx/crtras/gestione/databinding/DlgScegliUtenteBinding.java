/*
 * Binds the dlg_scegli_utente layout to four typed fields: a button, a spinner, an EditText and a
 * TextView. inflate builds the view tree and passes the root to bind. bind checks the four ids one
 * after another and either returns a new binding or throws naming the first id it could not
 * resolve.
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

public final class DlgScegliUtenteBinding implements ViewBinding {
  /**
   * Returned by getRoot; a ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkSceUtente;

  @NonNull
  public final Spinner spSceUtente;

  @NonNull
  public final EditText txtQRcodeSceltaUtente;

  @NonNull
  public final TextView txtScegliUtente;

  private DlgScegliUtenteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkSceUtente, @NonNull Spinner spSceUtente,
      @NonNull EditText txtQRcodeSceltaUtente, @NonNull TextView txtScegliUtente) {
    this.rootView = rootView;
    this.btnOkSceUtente = btnOkSceUtente;
    this.spSceUtente = spSceUtente;
    this.txtQRcodeSceltaUtente = txtQRcodeSceltaUtente;
    this.txtScegliUtente = txtScegliUtente;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root has no parent and is not added anywhere.
   */
  @NonNull
  public static DlgScegliUtenteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliUtenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, and attaching is left to addView.
    // attachToParent set to true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dlg_scegli_utente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliUtenteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The order fixes which id is reported. If the spinner and the text field are both missing,
    // the spinner is reported because it is tried first, and the text field is never looked up.
    missingId: {
      id = R.id.btn_ok_sce_utente;
      Button btnOkSceUtente = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceUtente == null) {
        break missingId;
      }

      id = R.id.sp_sce_utente;
      Spinner spSceUtente = ViewBindings.findChildViewById(rootView, id);
      if (spSceUtente == null) {
        break missingId;
      }

      id = R.id.txtQRcode_scelta_utente;
      EditText txtQRcodeSceltaUtente = ViewBindings.findChildViewById(rootView, id);
      if (txtQRcodeSceltaUtente == null) {
        break missingId;
      }

      id = R.id.txtScegli_Utente;
      TextView txtScegliUtente = ViewBindings.findChildViewById(rootView, id);
      if (txtScegliUtente == null) {
        break missingId;
      }

      // The root's cast to ConstraintLayout happens here. A wrong root type therefore surfaces
      // only after all four children were found.
      return new DlgScegliUtenteBinding((ConstraintLayout) rootView, btnOkSceUtente, spSceUtente,
          txtQRcodeSceltaUtente, txtScegliUtente);
    }
    // The message uses the resource name, e.g. package:id/txtScegli_Utente, not the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
