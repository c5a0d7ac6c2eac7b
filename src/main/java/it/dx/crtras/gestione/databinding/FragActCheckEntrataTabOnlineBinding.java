/*
 * Binds the frag_act_check_entrata_tab_online layout: a ListView, two TextViews, and the root
 * ConstraintLayout exposed under a second name. inflate creates the tree and calls bind. bind
 * casts the root before checking the three children by id, and throws naming the first one not
 * found.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class FragActCheckEntrataTabOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView etichetta;

  @NonNull
  public final ListView listViewSpedEntrataTab;

  @NonNull
  public final TextView sectionLabel;

  private FragActCheckEntrataTabOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView etichetta,
      @NonNull ListView listViewSpedEntrataTab, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etichetta = etichetta;
    this.listViewSpedEntrataTab = listViewSpedEntrataTab;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is returned unattached.
   */
  @NonNull
  public static FragActCheckEntrataTabOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragActCheckEntrataTabOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflater without attaching. Attachment is done by addView
    // only when requested, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_act_check_entrata_tab_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike a plain lookup, the root cast here runs before any lookup. A root that is not a
   * ConstraintLayout fails with ClassCastException before any child is checked.
   */
  @NonNull
  public static FragActCheckEntrataTabOnlineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    // If listViewSpedEntrataTab is the first child not found, id is R.id.listViewSpedEntrataTab at
    // the break. section_label is then never checked, and the message names
    // package:id/listViewSpedEntrataTab.
    missingId: {
      id = R.id.etichetta;
      TextView etichetta = ViewBindings.findChildViewById(rootView, id);
      if (etichetta == null) {
        break missingId;
      }

      id = R.id.listViewSpedEntrataTab;
      ListView listViewSpedEntrataTab = ViewBindings.findChildViewById(rootView, id);
      if (listViewSpedEntrataTab == null) {
        break missingId;
      }

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and constraintLayout hold one
      // object.
      return new FragActCheckEntrataTabOnlineBinding((ConstraintLayout) rootView, constraintLayout,
          etichetta, listViewSpedEntrataTab, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
