/*
 * Wraps the confirmation dialog layout dlg_conferma_giacenza in an object whose final fields point
 * at its two buttons and nine text views. Either inflate overload builds the tree from
 * R.layout.dlg_conferma_giacenza and passes it to bind. bind looks up each widget by id in a fixed
 * order and only then calls the private constructor, so an instance never holds a null widget. If
 * any id is absent from the tree, bind throws a NullPointerException naming that id instead of
 * returning a partial binding.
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
 * Generated binding class for file dlg_conferma_giacenza.xml.
 * Classe che collega la logica di programmazione Java con l'interfaccia grafica (XML).
 * Permette di interagire con pulsanti e campi di testo
 * evitando l'uso costante di {@code findViewById()}.
 */
public final class DlgConfermaGiacenzaBinding implements ViewBinding
{
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Riferimento al pulsante di annullamento della finestra di dialogo.
   */
  @NonNull
  public final Button btnConfgiacAnnulla;

  /**
   * Riferimento al pulsante di conferma della finestra di dialogo.
   */
  @NonNull
  public final Button btnConfgiacOk;

  // Riferimenti generici (textViews) presenti nel layout.
  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  /**
   * Campi specifici della giacenza:
   * <li>txtConfgiacBarcode: codice a barre.</li>
   * <li>txtConfgiacNome: nome.</li>
   * <li>txtConfgiacCitta: città.</li>
   * <li>txtConfgiacIstruzioni: istruzioni.</li>
   * <li>txtConfgiacEsito: esito.</li>
   */
  @NonNull
  public final TextView txtConfgiacBarcode;

  @NonNull
  public final TextView txtConfgiacCitta;

  @NonNull
  public final TextView txtConfgiacEsito;

  @NonNull
  public final TextView txtConfgiacIstruzioni;

  @NonNull
  public final TextView txtConfgiacNome;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private DlgConfermaGiacenzaBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnConfgiacAnnulla, @NonNull final Button btnConfgiacOk,
      @NonNull final TextView textView26, @NonNull final TextView textView30,
      @NonNull final TextView textView33, @NonNull final TextView textView35,
      @NonNull final TextView txtConfgiacBarcode, @NonNull final TextView txtConfgiacCitta,
      @NonNull final TextView txtConfgiacEsito, @NonNull final TextView txtConfgiacIstruzioni,
      @NonNull final TextView txtConfgiacNome) {
    this.rootView = rootView;
    this.btnConfgiacAnnulla = btnConfgiacAnnulla;
    this.btnConfgiacOk = btnConfgiacOk;
    this.textView26 = textView26;
    this.textView30 = textView30;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.txtConfgiacBarcode = txtConfgiacBarcode;
    this.txtConfgiacCitta = txtConfgiacCitta;
    this.txtConfgiacEsito = txtConfgiacEsito;
    this.txtConfgiacIstruzioni = txtConfgiacIstruzioni;
    this.txtConfgiacNome = txtConfgiacNome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgConfermaGiacenzaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgConfermaGiacenzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the inflater returns the layout's
    // own root, which bind needs to cast; with attachToParent set to true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.dlg_conferma_giacenza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgConfermaGiacenzaBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the error lines below, with id still set to
    // the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported;
      // for example, if both txt_confgiac_barcode and txt_confgiac_nome are missing, the message
      // names txt_confgiac_barcode.
      id = R.id.btn_confgiac_annulla;
      Button btnConfgiacAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (btnConfgiacAnnulla == null) {
        break missingId;
      }

      id = R.id.btn_confgiac_ok;
      Button btnConfgiacOk = ViewBindings.findChildViewById(rootView, id);
      if (btnConfgiacOk == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.txt_confgiac_barcode;
      TextView txtConfgiacBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtConfgiacBarcode == null) {
        break missingId;
      }

      id = R.id.txt_confgiac_citta;
      TextView txtConfgiacCitta = ViewBindings.findChildViewById(rootView, id);
      if (txtConfgiacCitta == null) {
        break missingId;
      }

      id = R.id.txt_confgiac_esito;
      TextView txtConfgiacEsito = ViewBindings.findChildViewById(rootView, id);
      if (txtConfgiacEsito == null) {
        break missingId;
      }

      id = R.id.txt_confgiac_istruzioni;
      TextView txtConfgiacIstruzioni = ViewBindings.findChildViewById(rootView, id);
      if (txtConfgiacIstruzioni == null) {
        break missingId;
      }

      id = R.id.txt_confgiac_nome;
      TextView txtConfgiacNome = ViewBindings.findChildViewById(rootView, id);
      if (txtConfgiacNome == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the cast throws ClassCastException if
      // the inflated root is some other layout type.
      return new DlgConfermaGiacenzaBinding((ConstraintLayout) rootView, btnConfgiacAnnulla,
          btnConfgiacOk, textView26, textView30, textView33, textView35, txtConfgiacBarcode,
          txtConfgiacCitta, txtConfgiacEsito, txtConfgiacIstruzioni, txtConfgiacNome);
    }
    // getResourceName gives the full package:type/name string, so the message reads "Missing
    // required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
