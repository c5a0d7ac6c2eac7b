/*
 * Gives typed access to the views of the act_scan_photosi layout. inflate builds that layout from
 * a LayoutInflater, bind walks the resulting tree and resolves each required child by id, and the
 * private constructor only stores what bind found. The root ConstraintLayout is kept privately and
 * is exposed through getRoot. A binding is returned only when every lookup succeeds; the first
 * missing id ends the search with a NullPointerException naming that id. The settings view is
 * wrapped by SettingsStyleBinding, so it arrives here as a nested binding rather than as a plain
 * View.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances exist only through bind, because the constructor is private, and every field is final
 * and set exactly once.
 */
public final class ActScanPhotosiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CLButtonsPhotosi;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout CLScannerPhotosi;

  @NonNull
  public final RadioGroup GroupTipoPhotosi;

  @NonNull
  public final ProgressBar attendiBarRitPhotosi;

  @NonNull
  public final Button btnAggRitPhotosi;

  @NonNull
  public final Button btnCancRitPhotosi;

  @NonNull
  public final ToggleButton closeScannerButtonPhotosi;

  @NonNull
  public final EditText editNoteRitPhotosi;

  @NonNull
  public final ToggleButton facingSwitchPhotosi;

  @NonNull
  public final GraphicOverlay graphicOverlayPhotosi;

  @NonNull
  public final CameraSourcePreview previewViewPhotosi;

  @NonNull
  public final RadioButton rBtnAnalogica;

  @NonNull
  public final RadioButton rBtnFuoriZona;

  @NonNull
  public final RadioButton rBtnReso;

  /**
   * This is a nested binding over the settings child, not a View, so that child's own views are
   * reached through SettingsStyleBinding.
   */
  @NonNull
  public final SettingsStyleBinding settingsButtonPhotosi;

  @NonNull
  public final TextView txtBarcodePhotosi;

  @NonNull
  public final TextView txtTestoPhotosi;

  /**
   * Receives views that bind has already resolved and checked, so nothing is looked up or
   * validated here. The argument order must match the call in bind.
   */
  private ActScanPhotosiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CLButtonsPhotosi, @NonNull ConstraintLayout CLScannerPhotosi,
      @NonNull RadioGroup GroupTipoPhotosi, @NonNull ProgressBar attendiBarRitPhotosi,
      @NonNull Button btnAggRitPhotosi, @NonNull Button btnCancRitPhotosi,
      @NonNull ToggleButton closeScannerButtonPhotosi, @NonNull EditText editNoteRitPhotosi,
      @NonNull ToggleButton facingSwitchPhotosi, @NonNull GraphicOverlay graphicOverlayPhotosi,
      @NonNull CameraSourcePreview previewViewPhotosi, @NonNull RadioButton rBtnAnalogica,
      @NonNull RadioButton rBtnFuoriZona, @NonNull RadioButton rBtnReso,
      @NonNull SettingsStyleBinding settingsButtonPhotosi, @NonNull TextView txtBarcodePhotosi,
      @NonNull TextView txtTestoPhotosi) {
    this.rootView = rootView;
    this.CLButtonsPhotosi = CLButtonsPhotosi;
    this.CLScannerPhotosi = CLScannerPhotosi;
    this.GroupTipoPhotosi = GroupTipoPhotosi;
    this.attendiBarRitPhotosi = attendiBarRitPhotosi;
    this.btnAggRitPhotosi = btnAggRitPhotosi;
    this.btnCancRitPhotosi = btnCancRitPhotosi;
    this.closeScannerButtonPhotosi = closeScannerButtonPhotosi;
    this.editNoteRitPhotosi = editNoteRitPhotosi;
    this.facingSwitchPhotosi = facingSwitchPhotosi;
    this.graphicOverlayPhotosi = graphicOverlayPhotosi;
    this.previewViewPhotosi = previewViewPhotosi;
    this.rBtnAnalogica = rBtnAnalogica;
    this.rBtnFuoriZona = rBtnFuoriZona;
    this.rBtnReso = rBtnReso;
    this.settingsButtonPhotosi = settingsButtonPhotosi;
    this.txtBarcodePhotosi = txtBarcodePhotosi;
    this.txtTestoPhotosi = txtTestoPhotosi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanPhotosiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and is returned without being added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanPhotosiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by hand afterwards. A
    // given parent still supplies layout params. attachToParent set to true therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.act_scan_photosi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActScanPhotosiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every failed lookup one exit. id is assigned just before each
    // search, so after break it names the view that was not found. The search stops at the first
    // miss, and later views are never looked for.
    missingId: {
      id = R.id.CLButtonsPhotosi;
      ConstraintLayout CLButtonsPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (CLButtonsPhotosi == null) {
        break missingId;
      }

      // This view is not searched for. The root itself is cast to ConstraintLayout, so a root of
      // another type fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout CLScannerPhotosi = (ConstraintLayout) rootView;

      id = R.id.GroupTipoPhotosi;
      RadioGroup GroupTipoPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (GroupTipoPhotosi == null) {
        break missingId;
      }

      id = R.id.attendiBarRitPhotosi;
      ProgressBar attendiBarRitPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (attendiBarRitPhotosi == null) {
        break missingId;
      }

      id = R.id.btn_agg_rit_photosi;
      Button btnAggRitPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (btnAggRitPhotosi == null) {
        break missingId;
      }

      id = R.id.btn_canc_rit_photosi;
      Button btnCancRitPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (btnCancRitPhotosi == null) {
        break missingId;
      }

      id = R.id.close_scanner_button_photosi;
      ToggleButton closeScannerButtonPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (closeScannerButtonPhotosi == null) {
        break missingId;
      }

      id = R.id.editNoteRitPhotosi;
      EditText editNoteRitPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (editNoteRitPhotosi == null) {
        break missingId;
      }

      id = R.id.facing_switch_photosi;
      ToggleButton facingSwitchPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitchPhotosi == null) {
        break missingId;
      }

      id = R.id.graphic_overlay_photosi;
      GraphicOverlay graphicOverlayPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlayPhotosi == null) {
        break missingId;
      }

      id = R.id.preview_view_photosi;
      CameraSourcePreview previewViewPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (previewViewPhotosi == null) {
        break missingId;
      }

      id = R.id.rBtnAnalogica;
      RadioButton rBtnAnalogica = ViewBindings.findChildViewById(rootView, id);
      if (rBtnAnalogica == null) {
        break missingId;
      }

      id = R.id.rBtnFuoriZona;
      RadioButton rBtnFuoriZona = ViewBindings.findChildViewById(rootView, id);
      if (rBtnFuoriZona == null) {
        break missingId;
      }

      id = R.id.rBtnReso;
      RadioButton rBtnReso = ViewBindings.findChildViewById(rootView, id);
      if (rBtnReso == null) {
        break missingId;
      }

      id = R.id.settings_button_photosi;
      View settingsButtonPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonPhotosi == null) {
        break missingId;
      }
      // The settings entry is found as a plain View and is then handed to
      // SettingsStyleBinding.bind for wrapping.
      SettingsStyleBinding binding_settingsButtonPhotosi = SettingsStyleBinding.bind(settingsButtonPhotosi);

      id = R.id.txtBarcodePhotosi;
      TextView txtBarcodePhotosi = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcodePhotosi == null) {
        break missingId;
      }

      id = R.id.txtTestoPhotosi;
      TextView txtTestoPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (txtTestoPhotosi == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. rootView is cast again for the root
      // field, and it is the same object as CLScannerPhotosi.
      return new ActScanPhotosiBinding((ConstraintLayout) rootView, CLButtonsPhotosi,
          CLScannerPhotosi, GroupTipoPhotosi, attendiBarRitPhotosi, btnAggRitPhotosi,
          btnCancRitPhotosi, closeScannerButtonPhotosi, editNoteRitPhotosi, facingSwitchPhotosi,
          graphicOverlayPhotosi, previewViewPhotosi, rBtnAnalogica, rBtnFuoriZona, rBtnReso,
          binding_settingsButtonPhotosi, txtBarcodePhotosi, txtTestoPhotosi);
    }
    // Example: if the RadioGroup is absent, id still holds R.id.GroupTipoPhotosi. getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of inflate or bind need no catch. The layout and
    // this class must agree on every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
