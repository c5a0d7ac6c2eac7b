/*
 * Gives typed, final references to the views of the act_ask_manut layout: three spinners, two text
 * fields, a ToggleButton, labels and images. inflate builds the layout and passes its root to
 * bind. bind casts the root, then looks up each required child by id in a fixed order. It throws a
 * NullPointerException naming the first child it cannot find. Only when all seventeen children are
 * found does bind call the private constructor, so an instance never holds a null view. The root
 * is exposed twice, through getRoot and as the public askManutLayout field.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class ActAskManutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind fills it by casting the root, not by searching for a child,
   * so it is never a separate view.
   */
  @NonNull
  public final ConstraintLayout askManutLayout;

  @NonNull
  public final Button btnAggLogOk;

  @NonNull
  public final ImageButton btnScan1;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editkm;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final Spinner spManutGen;

  @NonNull
  public final Spinner spManutInter;

  @NonNull
  public final Spinner spVeicoli;

  @NonNull
  public final ToggleButton togBtnInizio;

  @NonNull
  public final TextView txtAggLogIni;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtSelAutista;

  @NonNull
  public final TextView txtSelInter;

  @NonNull
  public final TextView txtSelVeicolo;

  /**
   * Private, so only bind, after checking every lookup for null, can create an instance.
   */
  private ActAskManutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout askManutLayout, @NonNull Button btnAggLogOk,
      @NonNull ImageButton btnScan1, @NonNull EditText editNote, @NonNull EditText editkm,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull Spinner spManutGen, @NonNull Spinner spManutInter, @NonNull Spinner spVeicoli,
      @NonNull ToggleButton togBtnInizio, @NonNull TextView txtAggLogIni, @NonNull TextView txtKm,
      @NonNull TextView txtNote, @NonNull TextView txtSelAutista, @NonNull TextView txtSelInter,
      @NonNull TextView txtSelVeicolo) {
    this.rootView = rootView;
    this.askManutLayout = askManutLayout;
    this.btnAggLogOk = btnAggLogOk;
    this.btnScan1 = btnScan1;
    this.editNote = editNote;
    this.editkm = editkm;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.spManutGen = spManutGen;
    this.spManutInter = spManutInter;
    this.spVeicoli = spVeicoli;
    this.togBtnInizio = togBtnInizio;
    this.txtAggLogIni = txtAggLogIni;
    this.txtKm = txtKm;
    this.txtNote = txtNote;
    this.txtSelAutista = txtSelAutista;
    this.txtSelInter = txtSelInter;
    this.txtSelVeicolo = txtSelVeicolo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAskManutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAskManutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, because LayoutInflater.inflate with true returns
    // the parent, while bind must receive the new root.
    View root = inflater.inflate(R.layout.act_ask_manut, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAskManutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup sets id before searching, so a break leaves the id of the view just missed. A
    // successful run returns from inside the block and never reaches the exception below.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException at once, before any id is checked, instead of reaching the missing-view
      // message.
      ConstraintLayout askManutLayout = (ConstraintLayout) rootView;

      // The lookup order fixes which id is reported when several are missing. If btn_Scan1 and
      // txt_km are both absent, the break happens at btn_Scan1 and txt_km is never checked.
      id = R.id.btn_agg_log_ok;
      Button btnAggLogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAggLogOk == null) {
        break missingId;
      }

      id = R.id.btn_Scan1;
      ImageButton btnScan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnScan1 == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editkm;
      EditText editkm = ViewBindings.findChildViewById(rootView, id);
      if (editkm == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.sp_manut_gen;
      Spinner spManutGen = ViewBindings.findChildViewById(rootView, id);
      if (spManutGen == null) {
        break missingId;
      }

      id = R.id.sp_manut_inter;
      Spinner spManutInter = ViewBindings.findChildViewById(rootView, id);
      if (spManutInter == null) {
        break missingId;
      }

      id = R.id.sp_veicoli;
      Spinner spVeicoli = ViewBindings.findChildViewById(rootView, id);
      if (spVeicoli == null) {
        break missingId;
      }

      id = R.id.togBtn_inizio;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class fails with a ClassCastException, not the
      // missing-view message.
      ToggleButton togBtnInizio = ViewBindings.findChildViewById(rootView, id);
      if (togBtnInizio == null) {
        break missingId;
      }

      id = R.id.txt_agg_log_ini;
      TextView txtAggLogIni = ViewBindings.findChildViewById(rootView, id);
      if (txtAggLogIni == null) {
        break missingId;
      }

      id = R.id.txt_km;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_sel_autista;
      TextView txtSelAutista = ViewBindings.findChildViewById(rootView, id);
      if (txtSelAutista == null) {
        break missingId;
      }

      id = R.id.txt_sel_inter;
      TextView txtSelInter = ViewBindings.findChildViewById(rootView, id);
      if (txtSelInter == null) {
        break missingId;
      }

      id = R.id.txt_sel_veicolo;
      TextView txtSelVeicolo = ViewBindings.findChildViewById(rootView, id);
      if (txtSelVeicolo == null) {
        break missingId;
      }

      // The root cast is done again here, so the constructor receives the same object as both
      // rootView and askManutLayout.
      return new ActAskManutBinding((ConstraintLayout) rootView, askManutLayout, btnAggLogOk,
          btnScan1, editNote, editkm, imageView5, imageView6, imageView7, spManutGen, spManutInter,
          spVeicoli, togBtnInizio, txtAggLogIni, txtKm, txtNote, txtSelAutista, txtSelInter,
          txtSelVeicolo);
    }
    // getResourceName turns the numeric id into its package-qualified type/entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and callers are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
