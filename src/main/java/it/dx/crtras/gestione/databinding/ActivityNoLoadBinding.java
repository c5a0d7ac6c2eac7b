package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

/**
 * Generated binding class for file activity_no_load.xml.
 * Classe che rappresenta il "collegamento" tra il file XML {@code activity_no_load.xml} e
 * il codice Java. Con questa classe possiamo accedere agli elementi grafici (come {@code ProgressBar} o {@code TextView})
 * senza dover usare costantemente {@code findViewById()}.
 */
public final class ActivityNoLoadBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barra di avanzamento con id "barDownload" nell'XML.
   */
  @NonNull
  public final ProgressBar barDownload;

  /**
   * Layout principale della schermata (coincide con la vista radice).
   * Contiene la progress bar e i relativi testi.
   */
  @NonNull
  public final ConstraintLayout noLoadLayout;

  /**
   * Etichetta di testo con id "textView19" nell'XML.
   */
  @NonNull
  public final TextView textView19;

  /**
   * Etichetta di testo con id "txtDownloadPercent" nell'XML.
   */
  @NonNull
  public final TextView txtDownloadPercent;

  /**
   * Private; instances come only from bind, so every field is non-null.
   */
  private ActivityNoLoadBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar barDownload, @NonNull final ConstraintLayout noLoadLayout,
      @NonNull final TextView textView19, @NonNull final TextView txtDownloadPercent) {
    this.rootView = rootView;
    this.barDownload = barDownload;
    this.noLoadLayout = noLoadLayout;
    this.textView19 = textView19;
    this.txtDownloadPercent = txtDownloadPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Attaching to parent is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_no_load, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barDownload;
      ProgressBar barDownload = ViewBindings.findChildViewById(rootView, id);
      if (barDownload == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type throws ClassCastException before
      // textView19 and txtDownloadPercent are checked.
      ConstraintLayout noLoadLayout = (ConstraintLayout) rootView;

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.txtDownloadPercent;
      TextView txtDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadPercent == null) {
        break missingId;
      }

      return new ActivityNoLoadBinding((ConstraintLayout) rootView, barDownload, noLoadLayout,
          textView19, txtDownloadPercent);
    }
    // Reports only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
