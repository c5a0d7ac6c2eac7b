package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

/**
 * Generated binding class for file act_toni.xml.
 * La classe {@link ActToniBinding} consente di interagire con i
 * componenti dell'interfaccia utente senza la necessità di chiamare esplicitamente {@code findViewById()}
 * nel codice Java.
 */
public final class ActToniBinding implements ViewBinding
{

  @NonNull
  private final LinearLayout rootView;

  // Riferimento alla SeekBar (etichetta "tonedur" nell'XML)
  @NonNull
  public final SeekBar tonedur;

  // Riferimento alla TextView (etichetta "tonedurtext" nell'XML)
  @NonNull
  public final TextView tonedurtext;

  // Riferimento alla ListView (etichetta "tonelist" nell'XML)
  @NonNull
  public final ListView tonelist;

  // Riferimento al layout principale ("toniLayout"), che coincide con la vista radice
  @NonNull
  public final LinearLayout toniLayout;

  /**
   * Private; only bind builds an instance, after all three child lookups succeed.
   */
  private ActToniBinding(@NonNull final LinearLayout rootView, @NonNull final SeekBar tonedur,
      @NonNull final TextView tonedurtext, @NonNull final ListView tonelist,
      @NonNull final LinearLayout toniLayout) {
    this.rootView = rootView;
    this.tonedur = tonedur;
    this.tonedurtext = tonedurtext;
    this.tonelist = tonelist;
    this.toniLayout = toniLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActToniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActToniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout params. Attaching happens separately so bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.act_toni, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActToniBinding bind(@NonNull View rootView) {
    // L'uso di una variabile temporanea 'id' aiuta a tracciare quale componente
    // ha fallito in caso di errore, migliorando il debugging.
    int id;
    missingId: {
      id = R.id.tonedur;
      SeekBar tonedur = ViewBindings.findChildViewById(rootView, id);
      if (tonedur == null) {
        break missingId;
      }

      id = R.id.tonedurtext;
      TextView tonedurtext = ViewBindings.findChildViewById(rootView, id);
      if (tonedurtext == null) {
        break missingId;
      }

      id = R.id.tonelist;
      ListView tonelist = ViewBindings.findChildViewById(rootView, id);
      if (tonelist == null) {
        break missingId;
      }

      // toniLayout is the root itself, cast rather than searched for. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout toniLayout = (LinearLayout) rootView;

      return new ActToniBinding((LinearLayout) rootView, tonedur, tonedurtext, tonelist, toniLayout);
    }
    // Names the first of the three lookups that failed, e.g. a name ending in ":id/tonelist".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
