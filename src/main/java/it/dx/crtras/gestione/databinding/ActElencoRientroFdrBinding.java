/*
 * Holds typed references to the views of the act_elenco_rientro_fdr layout, so callers reach each
 * widget through a field instead of repeated ID lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each required child by ID in a fixed order and
 * hands them all to the private constructor. The fields are final and set once there, so a binding
 * keeps referring to one view tree, and getRoot returns that tree's top-level CoordinatorLayout.
 * If any required view is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.dx.crtras.gestione.R;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the top-level view through
 * getRoot without knowing this class.
 */
public final class ActElencoRientroFdrBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. It is the same object as elencoSpedAffidoLayout, because
   * bind passes the one root to both parameters.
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
  public final Button btnFilialeElencoRientroFdr;

  @NonNull
  public final Button btnPulisciBarcode;

  @NonNull
  public final Button btnSalvaEntrata;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbarRientroFdr;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText eBarcodeEntr;

  /**
   * Unlike the other public fields, this one is not looked up by ID. bind fills it by casting the
   * root view itself, so it and getRoot return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout elencoSpedAffidoLayout;

  @NonNull
  public final FloatingActionButton fbRientra;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextView lbNSpedAffido;

  @NonNull
  public final ListView listViewSpedEntrata;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbarElencoRientroFdr;

  @NonNull
  public final TextView txtFDRContrassegni;

  @NonNull
  public final TextView txtFDRData;

  @NonNull
  public final TextView txtFDRDdt;

  @NonNull
  public final TextView txtFDRVettore;

  @NonNull
  public final TextView txtLastBarcode;

  @NonNull
  public final TextView txtNSpedAffido;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * argument order must match the call in bind. Many parameters share the type TextView, so a
   * swapped pair would still compile but would bind the wrong widgets.
   */
  private ActElencoRientroFdrBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar BarAttendiAffido, @NonNull ConstraintLayout CLAffido,
      @NonNull AppBarLayout appbar, @NonNull Button btnFilialeElencoRientroFdr,
      @NonNull Button btnPulisciBarcode, @NonNull Button btnSalvaEntrata,
      @NonNull ConstraintLayout constraintlayoutToolbarRientroFdr, @NonNull FrameLayout content,
      @NonNull EditText eBarcodeEntr, @NonNull CoordinatorLayout elencoSpedAffidoLayout,
      @NonNull FloatingActionButton fbRientra, @NonNull Guideline guideline8,
      @NonNull TextView lbNSpedAffido, @NonNull ListView listViewSpedEntrata,
      @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull TextView textView5,
      @NonNull Toolbar toolbarElencoRientroFdr, @NonNull TextView txtFDRContrassegni,
      @NonNull TextView txtFDRData, @NonNull TextView txtFDRDdt, @NonNull TextView txtFDRVettore,
      @NonNull TextView txtLastBarcode, @NonNull TextView txtNSpedAffido) {
    this.rootView = rootView;
    this.BarAttendiAffido = BarAttendiAffido;
    this.CLAffido = CLAffido;
    this.appbar = appbar;
    this.btnFilialeElencoRientroFdr = btnFilialeElencoRientroFdr;
    this.btnPulisciBarcode = btnPulisciBarcode;
    this.btnSalvaEntrata = btnSalvaEntrata;
    this.constraintlayoutToolbarRientroFdr = constraintlayoutToolbarRientroFdr;
    this.content = content;
    this.eBarcodeEntr = eBarcodeEntr;
    this.elencoSpedAffidoLayout = elencoSpedAffidoLayout;
    this.fbRientra = fbRientra;
    this.guideline8 = guideline8;
    this.lbNSpedAffido = lbNSpedAffido;
    this.listViewSpedEntrata = listViewSpedEntrata;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView5 = textView5;
    this.toolbarElencoRientroFdr = toolbarElencoRientroFdr;
    this.txtFDRContrassegni = txtFDRContrassegni;
    this.txtFDRData = txtFDRData;
    this.txtFDRDdt = txtFDRDdt;
    this.txtFDRVettore = txtFDRVettore;
    this.txtLastBarcode = txtLastBarcode;
    this.txtNSpedAffido = txtNSpedAffido;
  }

  /**
   * Every other public field is a descendant of this view, or the view itself in the case of
   * elencoSpedAffidoLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. The root therefore gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActElencoRientroFdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActElencoRientroFdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than parent.
    // parent is still passed so the root's layout params are built for that container. Attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.act_elenco_rientro_fdr, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only on one from inflate. Lookups go
   * through ViewBindings.findChildViewById, which searches below rootView and skips rootView
   * itself.
   */
  @NonNull
  public static ActElencoRientroFdrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Example: if BarAttendiAffido and CL_Affido are found but appbar is not, id still holds
    // R.id.appbar when the break happens. The message then names appbar, and none of the
    // twenty-two later lookups run.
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

      id = R.id.btn_filiale_elenco_rientro_fdr;
      Button btnFilialeElencoRientroFdr = ViewBindings.findChildViewById(rootView, id);
      if (btnFilialeElencoRientroFdr == null) {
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

      id = R.id.constraintlayout_toolbar_rientro_fdr;
      ConstraintLayout constraintlayoutToolbarRientroFdr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbarRientroFdr == null) {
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

      // This field is filled from the root rather than found by a lookup. A root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after the nine lookups above
      // have succeeded.
      CoordinatorLayout elencoSpedAffidoLayout = (CoordinatorLayout) rootView;

      id = R.id.fbRientra;
      FloatingActionButton fbRientra = ViewBindings.findChildViewById(rootView, id);
      if (fbRientra == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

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

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar_elenco_rientro_fdr;
      Toolbar toolbarElencoRientroFdr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElencoRientroFdr == null) {
        break missingId;
      }

      id = R.id.txtFDRContrassegni;
      TextView txtFDRContrassegni = ViewBindings.findChildViewById(rootView, id);
      if (txtFDRContrassegni == null) {
        break missingId;
      }

      id = R.id.txtFDRData;
      TextView txtFDRData = ViewBindings.findChildViewById(rootView, id);
      if (txtFDRData == null) {
        break missingId;
      }

      id = R.id.txtFDRDdt;
      TextView txtFDRDdt = ViewBindings.findChildViewById(rootView, id);
      if (txtFDRDdt == null) {
        break missingId;
      }

      id = R.id.txtFDRVettore;
      TextView txtFDRVettore = ViewBindings.findChildViewById(rootView, id);
      if (txtFDRVettore == null) {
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

      // Reached only when all twenty-five lookups returned non-null views. The root is cast again
      // for the private rootView field.
      return new ActElencoRientroFdrBinding((CoordinatorLayout) rootView, BarAttendiAffido,
          CLAffido, appbar, btnFilialeElencoRientroFdr, btnPulisciBarcode, btnSalvaEntrata,
          constraintlayoutToolbarRientroFdr, content, eBarcodeEntr, elencoSpedAffidoLayout, fbRientra,
          guideline8, lbNSpedAffido, listViewSpedEntrata, textView25, textView27, textView29,
          textView31, textView5, toolbarElencoRientroFdr, txtFDRContrassegni, txtFDRData,
          txtFDRDdt, txtFDRVettore, txtLastBarcode, txtNSpedAffido);
    }
    // getResourceName gives the full name in package:type/entry form. For appbar, that name ends
    // in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time with its ID in the message, instead of
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
