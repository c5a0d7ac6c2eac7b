/*
 * Holds typed references to the views of the act_firma layout, whose root is a ConstraintLayout.
 * inflate creates the tree and hands its root to bind. bind looks up nine children by ID, reuses
 * the root as firmaLayout, and builds the binding only when every lookup succeeds. Otherwise it
 * throws, naming the first ID it could not find.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;
import it.dx.librerie.dxViewFirma;

public final class ActFirmaBinding implements ViewBinding {
  /**
   * The same object as firmaLayout, because bind passes one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final dxViewFirma ViewFirma;

  @NonNull
  public final Button annullaFirma;

  @NonNull
  public final ProgressBar attendiBarFirma;

  @NonNull
  public final EditText editCognome;

  @NonNull
  public final ConstraintLayout firmaLayout;

  @NonNull
  public final Button pulisciFirma;

  @NonNull
  public final Button saveFirma;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtContr;

  @NonNull
  public final TextView txtIstruzioni;

  /**
   * Called only from bind with non-null views, in the same order as the fields.
   */
  private ActFirmaBinding(@NonNull ConstraintLayout rootView, @NonNull dxViewFirma ViewFirma,
      @NonNull Button annullaFirma, @NonNull ProgressBar attendiBarFirma,
      @NonNull EditText editCognome, @NonNull ConstraintLayout firmaLayout,
      @NonNull Button pulisciFirma, @NonNull Button saveFirma, @NonNull TextView textView2,
      @NonNull TextView txtContr, @NonNull TextView txtIstruzioni) {
    this.rootView = rootView;
    this.ViewFirma = ViewFirma;
    this.annullaFirma = annullaFirma;
    this.attendiBarFirma = attendiBarFirma;
    this.editCognome = editCognome;
    this.firmaLayout = firmaLayout;
    this.pulisciFirma = pulisciFirma;
    this.saveFirma = saveFirma;
    this.textView2 = textView2;
    this.txtContr = txtContr;
    this.txtIstruzioni = txtIstruzioni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFirmaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFirmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. parent, when given, is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.act_firma, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFirmaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Example: with ViewFirma and annulla_firma found but attendiBarFirma missing, id is
    // R.id.attendiBarFirma at the break, and the message names it.
    missingId: {
      id = R.id.ViewFirma;
      dxViewFirma ViewFirma = ViewBindings.findChildViewById(rootView, id);
      if (ViewFirma == null) {
        break missingId;
      }

      id = R.id.annulla_firma;
      Button annullaFirma = ViewBindings.findChildViewById(rootView, id);
      if (annullaFirma == null) {
        break missingId;
      }

      id = R.id.attendiBarFirma;
      ProgressBar attendiBarFirma = ViewBindings.findChildViewById(rootView, id);
      if (attendiBarFirma == null) {
        break missingId;
      }

      id = R.id.editCognome;
      EditText editCognome = ViewBindings.findChildViewById(rootView, id);
      if (editCognome == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, because the lookups skip rootView. A
      // non-ConstraintLayout root throws ClassCastException here, but only after the four lookups
      // above pass.
      ConstraintLayout firmaLayout = (ConstraintLayout) rootView;

      id = R.id.pulisci_firma;
      Button pulisciFirma = ViewBindings.findChildViewById(rootView, id);
      if (pulisciFirma == null) {
        break missingId;
      }

      id = R.id.save_firma;
      Button saveFirma = ViewBindings.findChildViewById(rootView, id);
      if (saveFirma == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtContr;
      TextView txtContr = ViewBindings.findChildViewById(rootView, id);
      if (txtContr == null) {
        break missingId;
      }

      id = R.id.txtIstruzioni;
      TextView txtIstruzioni = ViewBindings.findChildViewById(rootView, id);
      if (txtIstruzioni == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ActFirmaBinding((ConstraintLayout) rootView, ViewFirma, annullaFirma,
          attendiBarFirma, editCognome, firmaLayout, pulisciFirma, saveFirma, textView2, txtContr,
          txtIstruzioni);
    }
    // The name is looked up only on failure, using the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
