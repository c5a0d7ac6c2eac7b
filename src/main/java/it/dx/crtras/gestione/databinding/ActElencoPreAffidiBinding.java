/*
 * Wraps the act_elenco_pre_affidi layout, giving typed access to its root ConstraintLayout through
 * twenty-four public fields. These cover nested containers, an app bar and toolbar, buttons and
 * toggles, a barcode EditText, a ListView, several TextViews, a CameraSourcePreview with a
 * GraphicOverlay, and a nested SettingsStyleBinding for an included layout. inflate creates the
 * tree and passes it to bind, which resolves every member in a fixed order and constructs the
 * binding only if none is missing. The root is cast to ConstraintLayout twice, once for rootView
 * and once for elencoPreAffidiSwipe, so both fields hold the same object.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

public final class ActElencoPreAffidiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CLListAffido;

  @NonNull
  public final ConstraintLayout CLRicercaPreAffidi;

  @NonNull
  public final ConstraintLayout CLScannerPreAffidi;

  @NonNull
  public final AppBarLayout appbarElencoPreAffidi;

  @NonNull
  public final ProgressBar attendiElencoPreAffidi;

  @NonNull
  public final Button btnConfermaAffidi;

  @NonNull
  public final ImageButton btnScanPreAffido;

  @NonNull
  public final ToggleButton closeScannerButton;

  @NonNull
  public final ConstraintLayout contentElePreAffidi;

  @NonNull
  public final EditText eBarcodePreAffido;

  /**
   * Not a child: bind assigns the root itself here, so this and rootView are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout elencoPreAffidiSwipe;

  @NonNull
  public final ToggleButton facingSwitchPreAffidi;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ListView listViewPreAffido;

  @NonNull
  public final CameraSourcePreview previewView;

  /**
   * Holds a binding rather than a View; the included layout's views are reached through this
   * object, whose root is the view found under settings_button.
   */
  @NonNull
  public final SettingsStyleBinding settingsButton;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView208;

  @NonNull
  public final Toolbar toolbarElencoPreAffidi;

  @NonNull
  public final TextView txtLastBarcode;

  @NonNull
  public final TextView txtNPreAffidi;

  @NonNull
  public final TextView txtNPreSpedizioni;

  @NonNull
  public final TextView txtNSpedizioni;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private ActElencoPreAffidiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CLListAffido, @NonNull ConstraintLayout CLRicercaPreAffidi,
      @NonNull ConstraintLayout CLScannerPreAffidi, @NonNull AppBarLayout appbarElencoPreAffidi,
      @NonNull ProgressBar attendiElencoPreAffidi, @NonNull Button btnConfermaAffidi,
      @NonNull ImageButton btnScanPreAffido, @NonNull ToggleButton closeScannerButton,
      @NonNull ConstraintLayout contentElePreAffidi, @NonNull EditText eBarcodePreAffido,
      @NonNull ConstraintLayout elencoPreAffidiSwipe, @NonNull ToggleButton facingSwitchPreAffidi,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ListView listViewPreAffido,
      @NonNull CameraSourcePreview previewView, @NonNull SettingsStyleBinding settingsButton,
      @NonNull TextView textView14, @NonNull TextView textView17, @NonNull TextView textView208,
      @NonNull Toolbar toolbarElencoPreAffidi, @NonNull TextView txtLastBarcode,
      @NonNull TextView txtNPreAffidi, @NonNull TextView txtNPreSpedizioni,
      @NonNull TextView txtNSpedizioni) {
    this.rootView = rootView;
    this.CLListAffido = CLListAffido;
    this.CLRicercaPreAffidi = CLRicercaPreAffidi;
    this.CLScannerPreAffidi = CLScannerPreAffidi;
    this.appbarElencoPreAffidi = appbarElencoPreAffidi;
    this.attendiElencoPreAffidi = attendiElencoPreAffidi;
    this.btnConfermaAffidi = btnConfermaAffidi;
    this.btnScanPreAffido = btnScanPreAffido;
    this.closeScannerButton = closeScannerButton;
    this.contentElePreAffidi = contentElePreAffidi;
    this.eBarcodePreAffido = eBarcodePreAffido;
    this.elencoPreAffidiSwipe = elencoPreAffidiSwipe;
    this.facingSwitchPreAffidi = facingSwitchPreAffidi;
    this.graphicOverlay = graphicOverlay;
    this.listViewPreAffido = listViewPreAffido;
    this.previewView = previewView;
    this.settingsButton = settingsButton;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView208 = textView208;
    this.toolbarElencoPreAffidi = toolbarElencoPreAffidi;
    this.txtLastBarcode = txtLastBarcode;
    this.txtNPreAffidi = txtNPreAffidi;
    this.txtNPreSpedizioni = txtNPreSpedizioni;
    this.txtNSpedizioni = txtNSpedizioni;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type of
   * ViewBinding.getRoot; elencoPreAffidiSwipe is the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not converted into layout params.
   */
  @NonNull
  public static ActElencoPreAffidiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActElencoPreAffidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the explicit
    // addView attaches the root when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.act_elenco_pre_affidi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ConstraintLayout carrying all the required ids; partial trees
   * are rejected with an exception rather than bound with null fields.
   */
  @NonNull
  public static ActElencoPreAffidiBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the code after the block
    // always sees the id of the first absent view; the order of steps therefore decides which
    // missing view is reported when several are.
    missingId: {
      id = R.id.CLListAffido;
      ConstraintLayout CLListAffido = ViewBindings.findChildViewById(rootView, id);
      if (CLListAffido == null) {
        break missingId;
      }

      id = R.id.CLRicercaPreAffidi;
      ConstraintLayout CLRicercaPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (CLRicercaPreAffidi == null) {
        break missingId;
      }

      id = R.id.CLScannerPreAffidi;
      ConstraintLayout CLScannerPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (CLScannerPreAffidi == null) {
        break missingId;
      }

      id = R.id.appbar_elenco_pre_affidi;
      AppBarLayout appbarElencoPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (appbarElencoPreAffidi == null) {
        break missingId;
      }

      id = R.id.attendi_elenco_pre_affidi;
      ProgressBar attendiElencoPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (attendiElencoPreAffidi == null) {
        break missingId;
      }

      id = R.id.btn_conferma_affidi;
      Button btnConfermaAffidi = ViewBindings.findChildViewById(rootView, id);
      if (btnConfermaAffidi == null) {
        break missingId;
      }

      id = R.id.btn_Scan_Pre_Affido;
      ImageButton btnScanPreAffido = ViewBindings.findChildViewById(rootView, id);
      if (btnScanPreAffido == null) {
        break missingId;
      }

      id = R.id.close_scanner_button;
      ToggleButton closeScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (closeScannerButton == null) {
        break missingId;
      }

      id = R.id.content_ele_pre_affidi;
      ConstraintLayout contentElePreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (contentElePreAffidi == null) {
        break missingId;
      }

      id = R.id.eBarcodePreAffido;
      EditText eBarcodePreAffido = ViewBindings.findChildViewById(rootView, id);
      if (eBarcodePreAffido == null) {
        break missingId;
      }

      // The cast sits between lookups: with a root that is a ViewGroup but not a ConstraintLayout,
      // a missing view among the ten checked above is reported first, otherwise a
      // ClassCastException is thrown here.
      ConstraintLayout elencoPreAffidiSwipe = (ConstraintLayout) rootView;

      id = R.id.facing_switch_pre_affidi;
      ToggleButton facingSwitchPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitchPreAffidi == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.listViewPreAffido;
      ListView listViewPreAffido = ViewBindings.findChildViewById(rootView, id);
      if (listViewPreAffido == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      // Kept as a plain View; its typing is left to SettingsStyleBinding.bind below.
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown while binding the included layout
      // surfaces before textView14 and the later views are checked.
      SettingsStyleBinding binding_settingsButton = SettingsStyleBinding.bind(settingsButton);

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView208;
      TextView textView208 = ViewBindings.findChildViewById(rootView, id);
      if (textView208 == null) {
        break missingId;
      }

      id = R.id.toolbar_elenco_pre_affidi;
      Toolbar toolbarElencoPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElencoPreAffidi == null) {
        break missingId;
      }

      id = R.id.txtLastBarcode;
      TextView txtLastBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtLastBarcode == null) {
        break missingId;
      }

      id = R.id.txtNPreAffidi;
      TextView txtNPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (txtNPreAffidi == null) {
        break missingId;
      }

      id = R.id.txtNPreSpedizioni;
      TextView txtNPreSpedizioni = ViewBindings.findChildViewById(rootView, id);
      if (txtNPreSpedizioni == null) {
        break missingId;
      }

      id = R.id.txtNSpedizioni;
      TextView txtNSpedizioni = ViewBindings.findChildViewById(rootView, id);
      if (txtNSpedizioni == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since many share a
      // type, seven TextViews and six ConstraintLayouts, and a swap would still compile but wire
      // the wrong view to a field.
      return new ActElencoPreAffidiBinding((ConstraintLayout) rootView, CLListAffido,
          CLRicercaPreAffidi, CLScannerPreAffidi, appbarElencoPreAffidi, attendiElencoPreAffidi,
          btnConfermaAffidi, btnScanPreAffido, closeScannerButton, contentElePreAffidi,
          eBarcodePreAffido, elencoPreAffidiSwipe, facingSwitchPreAffidi, graphicOverlay,
          listViewPreAffido, previewView, binding_settingsButton, textView14, textView17,
          textView208, toolbarElencoPreAffidi, txtLastBarcode, txtNPreAffidi, txtNPreSpedizioni,
          txtNSpedizioni);
    }
    // Example: if listViewPreAffido is absent, id is R.id.listViewPreAffido when the block is
    // left, and the message ends with its package:id/listViewPreAffido name, because every view
    // checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
