/*
 * Binds the dlg_causale_cancella layout to three typed widgets. inflate builds the view tree,
 * optionally adds it to a parent, and hands it to bind. bind finds the button, spinner and text
 * view by id before calling the private constructor, and a missing id ends in a
 * NullPointerException that names it.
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

/**
 * Generated binding class for dlg_causale_cancella.xml.
 * La classe {@link DlgCausaleCancellaBinding} consente di accedere ai componenti
 * dell'interfaccia utente senza la necessità di chiamare {@code findViewById()} costantemente.
 */
public final class DlgCausaleCancellaBinding implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Pulsante di conferma della causale scelta.
   */
  @NonNull
  public final Button btnOkSceCausaCancellazione;

  /**
   * Menu a tendina per la scelta della causale di cancellazione.
   */
  @NonNull
  public final Spinner spSceCausaCancellazione;

  /**
   * Etichetta di testo con id "textView6".
   */
  @NonNull
  public final TextView textView6;

  private DlgCausaleCancellaBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnOkSceCausaCancellazione,
      @NonNull final Spinner spSceCausaCancellazione, @NonNull final TextView textView6) {
    this.rootView = rootView;
    this.btnOkSceCausaCancellazione = btnOkSceCausaCancellazione;
    this.spSceCausaCancellazione = spSceCausaCancellazione;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCausaleCancellaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCausaleCancellaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the root separately gives the root the parent's layout
    // params while still returning the layout's own root for bind; attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_causale_cancella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCausaleCancellaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this labelled block leaves id at the first
    // view not found and skips the rest.
    missingId: {
      id = R.id.btn_ok_sce_causa_cancellazione;
      Button btnOkSceCausaCancellazione = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceCausaCancellazione == null) {
        break missingId;
      }

      id = R.id.sp_sce_causa_cancellazione;
      Spinner spSceCausaCancellazione = ViewBindings.findChildViewById(rootView, id);
      if (spSceCausaCancellazione == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DlgCausaleCancellaBinding((ConstraintLayout) rootView,
          btnOkSceCausaCancellazione, spSceCausaCancellazione, textView6);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
