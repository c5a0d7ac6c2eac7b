/*
 * Wraps the act_elenco_messaggi layout, exposing its root ConstraintLayout and six child views,
 * among them an EditText, a Spinner, a FloatingActionButton and a ListView, as final fields.
 * inflate builds the view tree and hands it to bind. bind resolves the children one by one in a
 * fixed order. It either returns a fully populated instance or throws a NullPointerException
 * carrying the resource name of the first child it could not find.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.dx.crtras.gestione.R;

public final class ActElencoMessaggiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText eMessaggio;

  /**
   * Same object as rootView: bind casts the root instead of searching for it among the children.
   */
  @NonNull
  public final ConstraintLayout elencoMessaggiLayout;

  @NonNull
  public final FloatingActionButton fBInviaMess;

  @NonNull
  public final Spinner spMessDest;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtSelData;

  @NonNull
  public final ListView viewactElencoMessaggi;

  private ActElencoMessaggiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText eMessaggio, @NonNull ConstraintLayout elencoMessaggiLayout,
      @NonNull FloatingActionButton fBInviaMess, @NonNull Spinner spMessDest,
      @NonNull TextView textView, @NonNull TextView txtSelData,
      @NonNull ListView viewactElencoMessaggi) {
    this.rootView = rootView;
    this.eMessaggio = eMessaggio;
    this.elencoMessaggiLayout = elencoMessaggiLayout;
    this.fBInviaMess = fBInviaMess;
    this.spMessDest = spMessDest;
    this.textView = textView;
    this.txtSelData = txtSelData;
    this.viewactElencoMessaggi = viewactElencoMessaggi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root's own layout_ attributes have no parent to
   * turn them into layout params.
   */
  @NonNull
  public static ActElencoMessaggiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActElencoMessaggiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens in the addView below, and
    // only when requested, so passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.act_elenco_messaggi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActElencoMessaggiBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.eMessaggio;
      EditText eMessaggio = ViewBindings.findChildViewById(rootView, id);
      if (eMessaggio == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a missing eMessaggio is reported before a root
      // of the wrong type would raise a ClassCastException.
      ConstraintLayout elencoMessaggiLayout = (ConstraintLayout) rootView;

      id = R.id.fBInviaMess;
      FloatingActionButton fBInviaMess = ViewBindings.findChildViewById(rootView, id);
      if (fBInviaMess == null) {
        break missingId;
      }

      id = R.id.spMessDest;
      Spinner spMessDest = ViewBindings.findChildViewById(rootView, id);
      if (spMessDest == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_sel_data;
      TextView txtSelData = ViewBindings.findChildViewById(rootView, id);
      if (txtSelData == null) {
        break missingId;
      }

      id = R.id.viewactElencoMessaggi;
      ListView viewactElencoMessaggi = ViewBindings.findChildViewById(rootView, id);
      if (viewactElencoMessaggi == null) {
        break missingId;
      }

      return new ActElencoMessaggiBinding((ConstraintLayout) rootView, eMessaggio,
          elencoMessaggiLayout, fBInviaMess, spMessDest, textView, txtSelData,
          viewactElencoMessaggi);
    }
    // Example: if spMessDest is absent, id still holds R.id.spMessDest from its step,
    // getResourceName turns it into a name of the form package:id/spMessDest, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
