/*
 * Binds the act_scanner layout to typed fields. inflate creates the tree, bind searches it for
 * each required child in a fixed order, and the private constructor keeps the results next to the
 * root view. askManutLayout is not searched: it is the root itself, so it, getRoot and rootView
 * refer to one object. The first child that cannot be found aborts bind with a
 * NullPointerException carrying its resource name, and no partial binding is returned. The
 * settings child is wrapped in SettingsStyleBinding, which gives a nested binding in place of a
 * View.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

public final class ActScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CLScannerAssi;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout askManutLayout;

  @NonNull
  public final ProgressBar attendiBarAssi;

  @NonNull
  public final Button btnAggLogOk;

  @NonNull
  public final ImageButton btnScan1;

  @NonNull
  public final ToggleButton closeScannerButtonAssi;

  @NonNull
  public final ToggleButton facingSwitch;

  @NonNull
  public final GraphicOverlay graphicOverlayAssi;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final CameraSourcePreview previewViewAssi;

  /**
   * Nested binding built from the child with id settings_button, not a View.
   */
  @NonNull
  public final SettingsStyleBinding settingsButton;

  @NonNull
  public final Spinner spMese;

  @NonNull
  public final Spinner spVeicoli;

  @NonNull
  public final TextView txtBarcodeSofarma;

  @NonNull
  public final TextView txtSelMese;

  @NonNull
  public final TextView txtSelVeicolo;

  @NonNull
  public final TextView txtTestoSofarma;

  @NonNull
  public final WebView webViewAssi;

  /**
   * Only stores values, because bind has already checked every argument. The parameter order
   * matches the call in bind, which passes the cast root as askManutLayout.
   */
  private ActScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CLScannerAssi, @NonNull ConstraintLayout askManutLayout,
      @NonNull ProgressBar attendiBarAssi, @NonNull Button btnAggLogOk,
      @NonNull ImageButton btnScan1, @NonNull ToggleButton closeScannerButtonAssi,
      @NonNull ToggleButton facingSwitch, @NonNull GraphicOverlay graphicOverlayAssi,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull CameraSourcePreview previewViewAssi, @NonNull SettingsStyleBinding settingsButton,
      @NonNull Spinner spMese, @NonNull Spinner spVeicoli, @NonNull TextView txtBarcodeSofarma,
      @NonNull TextView txtSelMese, @NonNull TextView txtSelVeicolo, @NonNull TextView txtTestoSofarma,
      @NonNull WebView webViewAssi) {
    this.rootView = rootView;
    this.CLScannerAssi = CLScannerAssi;
    this.askManutLayout = askManutLayout;
    this.attendiBarAssi = attendiBarAssi;
    this.btnAggLogOk = btnAggLogOk;
    this.btnScan1 = btnScan1;
    this.closeScannerButtonAssi = closeScannerButtonAssi;
    this.facingSwitch = facingSwitch;
    this.graphicOverlayAssi = graphicOverlayAssi;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.previewViewAssi = previewViewAssi;
    this.settingsButton = settingsButton;
    this.spMese = spMese;
    this.spVeicoli = spVeicoli;
    this.txtBarcodeSofarma = txtBarcodeSofarma;
    this.txtSelMese = txtSelMese;
    this.txtSelVeicolo = txtSelVeicolo;
    this.txtTestoSofarma = txtTestoSofarma;
    this.webViewAssi = webViewAssi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating, so attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.act_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each search, so a break leaves it on the failed view. Lookups stop
    // at the first miss, which means a later missing view is reported only once every earlier one
    // is present.
    missingId: {
      id = R.id.CLScannerAssi;
      ConstraintLayout CLScannerAssi = ViewBindings.findChildViewById(rootView, id);
      if (CLScannerAssi == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining lookups run, instead of the missing-view exception.
      ConstraintLayout askManutLayout = (ConstraintLayout) rootView;

      id = R.id.attendiBarAssi;
      ProgressBar attendiBarAssi = ViewBindings.findChildViewById(rootView, id);
      if (attendiBarAssi == null) {
        break missingId;
      }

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

      id = R.id.close_scanner_button_assi;
      ToggleButton closeScannerButtonAssi = ViewBindings.findChildViewById(rootView, id);
      if (closeScannerButtonAssi == null) {
        break missingId;
      }

      // The ids facing_switch and settings_button are also used by the Spedizione binding. Each
      // lookup is scoped to this rootView, so the two layouts do not clash.
      id = R.id.facing_switch;
      ToggleButton facingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitch == null) {
        break missingId;
      }

      id = R.id.graphic_overlay_assi;
      GraphicOverlay graphicOverlayAssi = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlayAssi == null) {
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

      id = R.id.preview_view_assi;
      CameraSourcePreview previewViewAssi = ViewBindings.findChildViewById(rootView, id);
      if (previewViewAssi == null) {
        break missingId;
      }

      id = R.id.settings_button;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      // The settings child is found as a plain View and wrapped here. The field gets this binding,
      // not the View.
      SettingsStyleBinding binding_settingsButton = SettingsStyleBinding.bind(settingsButton);

      id = R.id.sp_mese;
      Spinner spMese = ViewBindings.findChildViewById(rootView, id);
      if (spMese == null) {
        break missingId;
      }

      id = R.id.sp_veicoli;
      Spinner spVeicoli = ViewBindings.findChildViewById(rootView, id);
      if (spVeicoli == null) {
        break missingId;
      }

      id = R.id.txtBarcodeSofarma;
      TextView txtBarcodeSofarma = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcodeSofarma == null) {
        break missingId;
      }

      id = R.id.txt_sel_mese;
      TextView txtSelMese = ViewBindings.findChildViewById(rootView, id);
      if (txtSelMese == null) {
        break missingId;
      }

      id = R.id.txt_sel_veicolo;
      TextView txtSelVeicolo = ViewBindings.findChildViewById(rootView, id);
      if (txtSelVeicolo == null) {
        break missingId;
      }

      id = R.id.txtTestoSofarma;
      TextView txtTestoSofarma = ViewBindings.findChildViewById(rootView, id);
      if (txtTestoSofarma == null) {
        break missingId;
      }

      id = R.id.webViewAssi;
      WebView webViewAssi = ViewBindings.findChildViewById(rootView, id);
      if (webViewAssi == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root is cast again for the private
      // root field.
      return new ActScannerBinding((ConstraintLayout) rootView, CLScannerAssi, askManutLayout,
          attendiBarAssi, btnAggLogOk, btnScan1, closeScannerButtonAssi, facingSwitch,
          graphicOverlayAssi, imageView5, imageView6, previewViewAssi, binding_settingsButton,
          spMese, spVeicoli, txtBarcodeSofarma, txtSelMese, txtSelVeicolo, txtTestoSofarma,
          webViewAssi);
    }
    // Example: if only the WebView is absent, every earlier search succeeds and id ends as
    // R.id.webViewAssi, so the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind callers need no catch. Any id renamed in the layout must be
    // renamed here too, or this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
