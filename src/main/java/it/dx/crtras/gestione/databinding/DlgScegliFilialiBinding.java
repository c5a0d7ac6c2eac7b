/*
 * Wraps the dlg_scegli_filiali layout: one confirm button, two spinners and two TextViews, each
 * exposed as a final public field. Control passes from inflate to bind to the constructor. bind
 * stops at the first required child it cannot find and reports that child's id. Because the
 * returned object only keeps references, its fields stay valid only as long as the inflated views
 * are in use.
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

public final class DlgScegliFilialiBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkSceFiliali;

  @NonNull
  public final Spinner spSceFilDest;

  @NonNull
  public final Spinner spSceFilMitt;

  @NonNull
  public final TextView textScegliFilDest;

  @NonNull
  public final TextView textScegliFilMitt;

  private DlgScegliFilialiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkSceFiliali, @NonNull Spinner spSceFilDest, @NonNull Spinner spSceFilMitt,
      @NonNull TextView textScegliFilDest, @NonNull TextView textScegliFilMitt) {
    this.rootView = rootView;
    this.btnOkSceFiliali = btnOkSceFiliali;
    this.spSceFilDest = spSceFilDest;
    this.spSceFilMitt = spSceFilMitt;
    this.textScegliFilDest = textScegliFilDest;
    this.textScegliFilMitt = textScegliFilMitt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent, no attachment.
   */
  @NonNull
  public static DlgScegliFilialiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliFilialiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent set and attach false, the inflater can still size the root from the parent's
    // layout params. Attachment happens here only when requested. A true attachToParent with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_scegli_filiali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliFilialiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookups run in declaration order: button, destination-side spinner, sender-side spinner,
    // then the two labels. If both spinners were absent, id would hold R.id.sp_sce_fil_dest when
    // the break happens, so that is the one reported.
    missingId: {
      id = R.id.btn_ok_sce_filiali;
      Button btnOkSceFiliali = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceFiliali == null) {
        break missingId;
      }

      id = R.id.sp_sce_fil_dest;
      Spinner spSceFilDest = ViewBindings.findChildViewById(rootView, id);
      if (spSceFilDest == null) {
        break missingId;
      }

      id = R.id.sp_sce_fil_mitt;
      Spinner spSceFilMitt = ViewBindings.findChildViewById(rootView, id);
      if (spSceFilMitt == null) {
        break missingId;
      }

      id = R.id.text_scegli_fil_dest;
      TextView textScegliFilDest = ViewBindings.findChildViewById(rootView, id);
      if (textScegliFilDest == null) {
        break missingId;
      }

      id = R.id.text_scegli_fil_mitt;
      TextView textScegliFilMitt = ViewBindings.findChildViewById(rootView, id);
      if (textScegliFilMitt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all five children are found.
      return new DlgScegliFilialiBinding((ConstraintLayout) rootView, btnOkSceFiliali, spSceFilDest,
          spSceFilMitt, textScegliFilDest, textScegliFilMitt);
    }
    // getResourceName turns the int id into a readable name such as
    // package:id/text_scegli_fil_mitt. If the id is unknown to these resources, that call throws
    // its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
