/*
 * Gives typed, final references to the views of the act_abbina_veicolo layout, so callers do not
 * repeat id lookups. Both inflate methods build the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order. If every child is found, it wraps them in a new
 * instance; otherwise it throws a NullPointerException naming the first missing id. The
 * constructor is private and is called only from bind, so every field of an instance refers to a
 * view that was found.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class ActAbbinaVeicoloBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAbbVeiOk;

  @NonNull
  public final ImageButton btnScan2;

  @NonNull
  public final EditText editNoteAbbVei;

  @NonNull
  public final EditText editNoteResVei;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Spinner spAutistiAbb;

  @NonNull
  public final Spinner spVeicoli2;

  @NonNull
  public final TextView txtNoteAbbVei;

  @NonNull
  public final TextView txtNoteResVei;

  @NonNull
  public final TextView txtSelAutista2;

  @NonNull
  public final TextView txtSelVeicolo2;

  /**
   * Private, so an instance can only come from bind, after every view has been checked for null.
   */
  private ActAbbinaVeicoloBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAbbVeiOk,
      @NonNull ImageButton btnScan2, @NonNull EditText editNoteAbbVei,
      @NonNull EditText editNoteResVei, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull Spinner spAutistiAbb, @NonNull Spinner spVeicoli2,
      @NonNull TextView txtNoteAbbVei, @NonNull TextView txtNoteResVei,
      @NonNull TextView txtSelAutista2, @NonNull TextView txtSelVeicolo2) {
    this.rootView = rootView;
    this.btnAbbVeiOk = btnAbbVeiOk;
    this.btnScan2 = btnScan2;
    this.editNoteAbbVei = editNoteAbbVei;
    this.editNoteResVei = editNoteResVei;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.spAutistiAbb = spAutistiAbb;
    this.spVeicoli2 = spVeicoli2;
    this.txtNoteAbbVei = txtNoteAbbVei;
    this.txtNoteResVei = txtNoteResVei;
    this.txtSelAutista2 = txtSelAutista2;
    this.txtSelVeicolo2 = txtSelVeicolo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAbbinaVeicoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and is inflated without
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAbbinaVeicoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and then adds the view by hand. LayoutInflater.inflate with true
    // returns the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.act_abbina_veicolo, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAbbinaVeicoloBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after a break, id holds the id that was just
    // missed. The success path returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
      // The search order decides the message when several views are missing. If both btn_Scan_2
      // and imageView4 are absent, the break happens at btn_Scan_2 and only that id is reported.
      id = R.id.btn_abb_vei_ok;
      Button btnAbbVeiOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAbbVeiOk == null) {
        break missingId;
      }

      id = R.id.btn_Scan_2;
      ImageButton btnScan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScan2 == null) {
        break missingId;
      }

      id = R.id.editNote_abb_vei;
      EditText editNoteAbbVei = ViewBindings.findChildViewById(rootView, id);
      if (editNoteAbbVei == null) {
        break missingId;
      }

      id = R.id.editNote_res_vei;
      EditText editNoteResVei = ViewBindings.findChildViewById(rootView, id);
      if (editNoteResVei == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.sp_autisti_abb;
      Spinner spAutistiAbb = ViewBindings.findChildViewById(rootView, id);
      if (spAutistiAbb == null) {
        break missingId;
      }

      id = R.id.sp_veicoli_2;
      Spinner spVeicoli2 = ViewBindings.findChildViewById(rootView, id);
      if (spVeicoli2 == null) {
        break missingId;
      }

      id = R.id.txtNote_abb_vei;
      TextView txtNoteAbbVei = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteAbbVei == null) {
        break missingId;
      }

      id = R.id.txtNote_res_vei;
      TextView txtNoteResVei = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteResVei == null) {
        break missingId;
      }

      id = R.id.txt_sel_autista_2;
      TextView txtSelAutista2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelAutista2 == null) {
        break missingId;
      }

      id = R.id.txt_sel_veicolo_2;
      TextView txtSelVeicolo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelVeicolo2 == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, not with the missing-view exception.
      return new ActAbbinaVeicoloBinding((ConstraintLayout) rootView, btnAbbVeiOk, btnScan2,
          editNoteAbbVei, editNoteResVei, imageView4, imageView5, spAutistiAbb, spVeicoli2,
          txtNoteAbbVei, txtNoteResVei, txtSelAutista2, txtSelVeicolo2);
    }
    // getResourceName turns the numeric id into its package-qualified type/entry name, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
