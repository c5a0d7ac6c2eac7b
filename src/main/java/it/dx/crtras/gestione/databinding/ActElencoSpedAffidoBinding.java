/*
 * Holds typed references to the views of the act_elenco_sped_affido_ layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and calls bind. bind looks up sixteen children by ID
 * in a fixed order, takes the root itself as a seventeenth reference, and passes them all to the
 * private constructor. A missing child stops bind with an exception naming its ID, so callers
 * never receive a binding with a null field. Several IDs are the same as those used by
 * ActElencoRientroFdrBinding, but each lookup only searches this binding's own tree.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

public final class ActElencoSpedAffidoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as elencoSpedAffidoLayout, since bind derives both
   * from the one rootView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar BarAttendiAffido;

  @NonNull
  public final ConstraintLayout CLAffido;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnFilialeElencoSpedAffido;

  @NonNull
  public final Button btnPulisciBarcode;

  @NonNull
  public final Button btnSalvaEntrata;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText eBarcodeEntr;

  /**
   * Filled by casting the root in bind, not by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout elencoSpedAffidoLayout;

  @NonNull
  public final TextView lbNSpedAffido;

  @NonNull
  public final ListView listViewSpedEntrata;

  /**
   * The only SwitchCompat in this binding. The binding keeps no copy of its checked state, so
   * reading it always goes to the widget.
   */
  @NonNull
  public final SwitchCompat swEmRapido;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbarElencoSped;

  @NonNull
  public final TextView txtLastBarcode;

  @NonNull
  public final TextView txtNSpedAffido;

  /**
   * Private, so instances come only from bind or inflate. The parameter order has to match the
   * single call in bind, where several TextView arguments sit next to each other.
   */
  private ActElencoSpedAffidoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar BarAttendiAffido, @NonNull ConstraintLayout CLAffido,
      @NonNull AppBarLayout appbar, @NonNull Button btnFilialeElencoSpedAffido,
      @NonNull Button btnPulisciBarcode, @NonNull Button btnSalvaEntrata,
      @NonNull ConstraintLayout constraintlayoutToolbar, @NonNull FrameLayout content,
      @NonNull EditText eBarcodeEntr, @NonNull CoordinatorLayout elencoSpedAffidoLayout,
      @NonNull TextView lbNSpedAffido, @NonNull ListView listViewSpedEntrata,
      @NonNull SwitchCompat swEmRapido, @NonNull TextView textView5,
      @NonNull Toolbar toolbarElencoSped, @NonNull TextView txtLastBarcode,
      @NonNull TextView txtNSpedAffido) {
    this.rootView = rootView;
    this.BarAttendiAffido = BarAttendiAffido;
    this.CLAffido = CLAffido;
    this.appbar = appbar;
    this.btnFilialeElencoSpedAffido = btnFilialeElencoSpedAffido;
    this.btnPulisciBarcode = btnPulisciBarcode;
    this.btnSalvaEntrata = btnSalvaEntrata;
    this.constraintlayoutToolbar = constraintlayoutToolbar;
    this.content = content;
    this.eBarcodeEntr = eBarcodeEntr;
    this.elencoSpedAffidoLayout = elencoSpedAffidoLayout;
    this.lbNSpedAffido = lbNSpedAffido;
    this.listViewSpedEntrata = listViewSpedEntrata;
    this.swEmRapido = swEmRapido;
    this.textView5 = textView5;
    this.toolbarElencoSped = toolbarElencoSped;
    this.txtLastBarcode = txtLastBarcode;
    this.txtNSpedAffido = txtNSpedAffido;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActElencoSpedAffidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActElencoSpedAffidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false means the returned view is the inflated
    // root, not parent, yet its layout params still fit parent.
    View root = inflater.inflate(R.layout.act_elenco_sped_affido_, parent, false);
    // A true attachToParent with a null parent fails at this addView call with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a bind failure leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActElencoSpedAffidoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Example: if sw_em_rapido is absent, the eleven lookups before it have passed and id is
    // R.id.sw_em_rapido at the break. The thrown message then names sw_em_rapido.
    missingId: {
      id = R.id.BarAttendiAffido;
      ProgressBar BarAttendiAffido = ViewBindings.findChildViewById(rootView, id);
      if (BarAttendiAffido == null) {
        break missingId;
      }

      id = R.id.CL_Affido;
      ConstraintLayout CLAffido = ViewBindings.findChildViewById(rootView, id);
      if (CLAffido == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_filiale_elenco_sped_affido;
      Button btnFilialeElencoSpedAffido = ViewBindings.findChildViewById(rootView, id);
      if (btnFilialeElencoSpedAffido == null) {
        break missingId;
      }

      id = R.id.btnPulisciBarcode;
      Button btnPulisciBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnPulisciBarcode == null) {
        break missingId;
      }

      id = R.id.btn_salva_entrata;
      Button btnSalvaEntrata = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvaEntrata == null) {
        break missingId;
      }

      id = R.id.constraintlayout_toolbar;
      ConstraintLayout constraintlayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.eBarcodeEntr;
      EditText eBarcodeEntr = ViewBindings.findChildViewById(rootView, id);
      if (eBarcodeEntr == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast, but only after the nine
      // lookups above have succeeded.
      CoordinatorLayout elencoSpedAffidoLayout = (CoordinatorLayout) rootView;

      id = R.id.lbNSped_affido;
      TextView lbNSpedAffido = ViewBindings.findChildViewById(rootView, id);
      if (lbNSpedAffido == null) {
        break missingId;
      }

      id = R.id.listViewSpedEntrata;
      ListView listViewSpedEntrata = ViewBindings.findChildViewById(rootView, id);
      if (listViewSpedEntrata == null) {
        break missingId;
      }

      id = R.id.sw_em_rapido;
      SwitchCompat swEmRapido = ViewBindings.findChildViewById(rootView, id);
      if (swEmRapido == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar_elenco_sped;
      Toolbar toolbarElencoSped = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElencoSped == null) {
        break missingId;
      }

      id = R.id.txtLastBarcode;
      TextView txtLastBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtLastBarcode == null) {
        break missingId;
      }

      id = R.id.txtNSped_affido;
      TextView txtNSpedAffido = ViewBindings.findChildViewById(rootView, id);
      if (txtNSpedAffido == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups returned views.
      return new ActElencoSpedAffidoBinding((CoordinatorLayout) rootView, BarAttendiAffido,
          CLAffido, appbar, btnFilialeElencoSpedAffido, btnPulisciBarcode, btnSalvaEntrata,
          constraintlayoutToolbar, content, eBarcodeEntr, elencoSpedAffidoLayout, lbNSpedAffido,
          listViewSpedEntrata, swEmRapido, textView5, toolbarElencoSped, txtLastBarcode,
          txtNSpedAffido);
    }
    // Turns the numeric id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
