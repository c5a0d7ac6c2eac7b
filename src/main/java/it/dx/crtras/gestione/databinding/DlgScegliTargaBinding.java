/*
 * Binds the dlg_scegli_targa layout. It has a text field, a confirm button, an image button and
 * two toggle buttons. It also holds a nested ConstraintLayout, a CameraSourcePreview, a
 * GraphicOverlay and a settings view wrapped in its own SettingsStyleBinding. inflate creates the
 * layout and calls bind. bind resolves each child by id in a fixed order, delegates the settings
 * view to SettingsStyleBinding.bind, and builds the object only once all ten are present. The
 * first lookup that fails ends the process with a NullPointerException naming that id.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class DlgScegliTargaBinding implements ViewBinding {
  /**
   * The inflated root, cast from whatever bind received, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id inside the root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout CLScannerTarga;

  @NonNull
  public final Button btnOkSceTarga;

  @NonNull
  public final ImageButton btnScanTarga;

  @NonNull
  public final ToggleButton closeScannerButtonTarga;

  @NonNull
  public final ToggleButton facingSwitchTarga;

  /**
   * These two fields use the custom view classes from it.dx.liveScanner, so the layout must
   * declare views of exactly those types under these ids.
   */
  @NonNull
  public final GraphicOverlay graphicOverlayTarga;

  @NonNull
  public final CameraSourcePreview previewViewTarga;

  /**
   * Holds a binding, not a view. Views inside the settings element are reached through this
   * object, and its root is the view found under R.id.settings_button_targa.
   */
  @NonNull
  public final SettingsStyleBinding settingsButtonTarga;

  @NonNull
  public final TextView textScegliTarga;

  @NonNull
  public final EditText txtQRcodeSceltaTarga;

  private DlgScegliTargaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CLScannerTarga, @NonNull Button btnOkSceTarga,
      @NonNull ImageButton btnScanTarga, @NonNull ToggleButton closeScannerButtonTarga,
      @NonNull ToggleButton facingSwitchTarga, @NonNull GraphicOverlay graphicOverlayTarga,
      @NonNull CameraSourcePreview previewViewTarga, @NonNull SettingsStyleBinding settingsButtonTarga,
      @NonNull TextView textScegliTarga, @NonNull EditText txtQRcodeSceltaTarga) {
    this.rootView = rootView;
    this.CLScannerTarga = CLScannerTarga;
    this.btnOkSceTarga = btnOkSceTarga;
    this.btnScanTarga = btnScanTarga;
    this.closeScannerButtonTarga = closeScannerButtonTarga;
    this.facingSwitchTarga = facingSwitchTarga;
    this.graphicOverlayTarga = graphicOverlayTarga;
    this.previewViewTarga = previewViewTarga;
    this.settingsButtonTarga = settingsButtonTarga;
    this.textScegliTarga = textScegliTarga;
    this.txtQRcodeSceltaTarga = txtQRcodeSceltaTarga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static DlgScegliTargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgScegliTargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but the inflater does not attach. addView does it
    // when attachToParent is true, and a null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_scegli_targa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgScegliTargaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step sets id before its lookup. After a break, id is the first child in this order that
    // was not found. For example, if the toggle buttons exist but graphic_overlay_targa does not,
    // the error names graphic_overlay_targa, and the preview and later views are never checked.
    missingId: {
      id = R.id.CLScannerTarga;
      ConstraintLayout CLScannerTarga = ViewBindings.findChildViewById(rootView, id);
      if (CLScannerTarga == null) {
        break missingId;
      }

      id = R.id.btn_ok_sce_targa;
      Button btnOkSceTarga = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSceTarga == null) {
        break missingId;
      }

      id = R.id.btn_Scan_Targa;
      ImageButton btnScanTarga = ViewBindings.findChildViewById(rootView, id);
      if (btnScanTarga == null) {
        break missingId;
      }

      id = R.id.close_scanner_button_targa;
      ToggleButton closeScannerButtonTarga = ViewBindings.findChildViewById(rootView, id);
      if (closeScannerButtonTarga == null) {
        break missingId;
      }

      id = R.id.facing_switch_targa;
      ToggleButton facingSwitchTarga = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitchTarga == null) {
        break missingId;
      }

      id = R.id.graphic_overlay_targa;
      GraphicOverlay graphicOverlayTarga = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlayTarga == null) {
        break missingId;
      }

      id = R.id.preview_view_targa;
      CameraSourcePreview previewViewTarga = ViewBindings.findChildViewById(rootView, id);
      if (previewViewTarga == null) {
        break missingId;
      }

      // The settings element is looked up as a plain View because it is handed to another binding
      // rather than stored directly. If it is absent, the usual missing-id path applies.
      id = R.id.settings_button_targa;
      View settingsButtonTarga = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonTarga == null) {
        break missingId;
      }
      // Anything thrown by SettingsStyleBinding.bind propagates out of this method unchanged and
      // is not turned into the missing-view message. This call happens before textScegliTarga and
      // txtQRcode_scelta_targa are checked.
      SettingsStyleBinding binding_settingsButtonTarga = SettingsStyleBinding.bind(settingsButtonTarga);

      id = R.id.textScegliTarga;
      TextView textScegliTarga = ViewBindings.findChildViewById(rootView, id);
      if (textScegliTarga == null) {
        break missingId;
      }

      id = R.id.txtQRcode_scelta_targa;
      EditText txtQRcodeSceltaTarga = ViewBindings.findChildViewById(rootView, id);
      if (txtQRcodeSceltaTarga == null) {
        break missingId;
      }

      // All ten children are present at this point. Only now is rootView cast, so a wrong root
      // type shows up as ClassCastException.
      return new DlgScegliTargaBinding((ConstraintLayout) rootView, CLScannerTarga, btnOkSceTarga,
          btnScanTarga, closeScannerButtonTarga, facingSwitchTarga, graphicOverlayTarga,
          previewViewTarga, binding_settingsButtonTarga, textScegliTarga, txtQRcodeSceltaTarga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
