/*
 * Wraps the act_elenco_manut layout so callers reach its root CoordinatorLayout and four child
 * views through final fields instead of repeated id lookups. Both inflate overloads inflate the
 * layout and pass it to bind. bind checks each required child in turn and builds the instance only
 * when all of them are present; otherwise it throws, naming the first missing id. The fields are
 * set once in the private constructor, so a binding always mirrors the exact view tree passed to
 * bind.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class ActElencoManutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout LayoutInsViaggio;

  /**
   * Refers to the same object as rootView, since bind casts the root itself rather than looking it
   * up among the children.
   */
  @NonNull
  public final CoordinatorLayout elencoManutLayout;

  @NonNull
  public final TextView txtBtnAskManut;

  @NonNull
  public final TextView txtSelData;

  @NonNull
  public final ListView viewElencoManutenzioni;

  /**
   * Private, so instances come only from bind, which has already rejected every missing child
   * before calling this.
   */
  private ActElencoManutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LayoutInsViaggio, @NonNull CoordinatorLayout elencoManutLayout,
      @NonNull TextView txtBtnAskManut, @NonNull TextView txtSelData,
      @NonNull ListView viewElencoManutenzioni) {
    this.rootView = rootView;
    this.LayoutInsViaggio = LayoutInsViaggio;
    this.elencoManutLayout = elencoManutLayout;
    this.txtBtnAskManut = txtBtnAskManut;
    this.txtSelData = txtSelData;
    this.viewElencoManutenzioni = viewElencoManutenzioni;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActElencoManutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActElencoManutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent still supplies layout
    // params for the root but the view is added only by the explicit addView below; attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.act_elenco_manut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActElencoManutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.Layout_Ins_Viaggio;
      LinearLayout LayoutInsViaggio = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInsViaggio == null) {
        break missingId;
      }

      CoordinatorLayout elencoManutLayout = (CoordinatorLayout) rootView;

      id = R.id.txtBtn_ask_manut;
      TextView txtBtnAskManut = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAskManut == null) {
        break missingId;
      }

      id = R.id.txt_sel_data;
      TextView txtSelData = ViewBindings.findChildViewById(rootView, id);
      if (txtSelData == null) {
        break missingId;
      }

      id = R.id.viewElencoManutenzioni;
      ListView viewElencoManutenzioni = ViewBindings.findChildViewById(rootView, id);
      if (viewElencoManutenzioni == null) {
        break missingId;
      }

      return new ActElencoManutBinding((CoordinatorLayout) rootView, LayoutInsViaggio,
          elencoManutLayout, txtBtnAskManut, txtSelData, viewElencoManutenzioni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
