package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

/**
 * Generated binding class for file dlg_attendi.xml.
 * Classe di associazione tra il layout (XML) e la logica Java.
 * Lo scopo è permettere di interagire con ogni componente della vista (widget)
 * senza la necessità di usare costantemente {@code findViewById(R.id...)}.
 */
public final class DlgAttendiBinding implements ViewBinding
{
  @NonNull
  private final LinearLayout rootView;

  /**
   * Riferimento alla barra di caricamento (ProgressBar) con id "attendi_progress".
   */
  @NonNull
  public final ProgressBar attendiProgress;

  /**
   * Riferimento alla barra di caricamento (ProgressBar) con id "attendi_progress_oriz".
   */
  @NonNull
  public final ProgressBar attendiProgressOriz;

  /**
   * Riferimento alla casella di testo ({@code TextView}) del messaggio della finestra.
   */
  @NonNull
  public final TextView txtMsgDlg;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private DlgAttendiBinding(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar attendiProgress,
      @NonNull final ProgressBar attendiProgressOriz, @NonNull final TextView txtMsgDlg) {
    this.rootView = rootView;
    this.attendiProgress = attendiProgress;
    this.attendiProgressOriz = attendiProgressOriz;
    this.txtMsgDlg = txtMsgDlg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAttendiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAttendiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dlg_attendi, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAttendiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attendi_progress;
      ProgressBar attendiProgress = ViewBindings.findChildViewById(rootView, id);
      if (attendiProgress == null) {
        break missingId;
      }

      id = R.id.attendi_progress_oriz;
      ProgressBar attendiProgressOriz = ViewBindings.findChildViewById(rootView, id);
      if (attendiProgressOriz == null) {
        break missingId;
      }

      id = R.id.txtMsgDlg;
      TextView txtMsgDlg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgDlg == null) {
        break missingId;
      }

      // The root cast happens only here, after the three lookups. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-ID error.
      return new DlgAttendiBinding((LinearLayout) rootView, attendiProgress, attendiProgressOriz,
          txtMsgDlg);
    }
    // id holds the first of the three IDs whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
