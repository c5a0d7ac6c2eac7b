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
 * Generated binding class for dlg_cancella_lavori.xml.
 * Questa classe gestisce l'associazione tra il codice Java e gli elementi grafici (Button, TextView, ecc.)
 * definiti nel file XML con cui è collegata.
 * Questo evita la necessità di chiamare manualmente {@code findViewById()}.
 */
public final class DlgCancellaLavoriBinding implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Pulsante di annullamento della finestra di dialogo.
   */
  @NonNull
  public final Button btnConfgiacAnnulla;

  /**
   * Pulsante di conferma della finestra di dialogo.
   */
  @NonNull
  public final Button btnConfgiacOk;

  /**
   * Etichetta dell'esito.
   */
  @NonNull
  public final TextView txtConfgiacEsito;

  /**
   * Etichetta delle istruzioni.
   */
  @NonNull
  public final TextView txtConfgiacIstruzioni;

  /**
   * Private; reached only from bind, so all four views are guaranteed present.
   */
  private DlgCancellaLavoriBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnConfgiacAnnulla, @NonNull final Button btnConfgiacOk,
      @NonNull final TextView txtConfgiacEsito,
      @NonNull final TextView txtConfgiacIstruzioni) {
    this.rootView = rootView;
    this.btnConfgiacAnnulla = btnConfgiacAnnulla;
    this.btnConfgiacOk = btnConfgiacOk;
    this.txtConfgiacEsito = txtConfgiacEsito;
    this.txtConfgiacIstruzioni = txtConfgiacIstruzioni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCancellaLavoriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCancellaLavoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, reaches bind. Parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.dlg_cancella_lavori, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Mappa ogni componente della vista (rootView) al rispettivo campo della classe Java.
   * Controlla anche eventuali ID mancanti per segnalare rapidamente errori del layout.
   */
  @NonNull
  public static DlgCancellaLavoriBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // DlgConfermaGiacenzaBinding uses these same IDs. The search is limited to this rootView, so
      // only views in this layout are matched.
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

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DlgCancellaLavoriBinding((ConstraintLayout) rootView, btnConfgiacAnnulla,
          btnConfgiacOk, txtConfgiacEsito, txtConfgiacIstruzioni);
    }
    // id still holds the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
