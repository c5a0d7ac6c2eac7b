/*
 * Holds typed references to the views of the act_menu_lista layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance in one of two ways: an inflate
 * method builds the view tree and passes its root to bind, or bind is called directly on a tree
 * that already exists. bind looks up every required child by id and stops at the first one that is
 * absent, throwing with that id's resource name. Only when all of them are present does it pass
 * them to the private constructor. The instance keeps the root for getRoot and exposes each child
 * as a final field.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import it.dx.crtras.gestione.R;

/**
 * Every field is final and set once in the constructor, and no method here does more with the
 * views than return them. An instance therefore stays tied to the one tree it was bound to.
 */
public final class ActMenuListaBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. It is the same object as menuLayout, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and the rest below are found by id in bind. They are non-null whenever an instance
   * exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout LayoutBarre;

  @NonNull
  public final ConstraintLayout LayoutMainSy;

  @NonNull
  public final ConstraintLayout LayoutPulsanti1;

  @NonNull
  public final ConstraintLayout LayoutPulsanti2;

  @NonNull
  public final ConstraintLayout LayoutPulsanti3;

  @NonNull
  public final ConstraintLayout LayoutPulsanti4;

  @NonNull
  public final ConstraintLayout LayoutTestataSy;

  @NonNull
  public final ConstraintLayout LayoutToolbar;

  @NonNull
  public final ImageView SfondoMenuSy;

  @NonNull
  public final TextView SyncroOnOff;

  @NonNull
  public final ProgressBar aggBarSy;

  @NonNull
  public final ProgressBar aggDbSy;

  @NonNull
  public final TextView aggTimeSy;

  @NonNull
  public final AppBarLayout appbarMainSy;

  /**
   * bind requires every button declared here to be present in the layout, so a layout that lacks
   * even one of them cannot be bound at all.
   */
  @NonNull
  public final Button btnAskManut;

  @NonNull
  public final Button btnAssicurazioni;

  @NonNull
  public final Button btnCambioZona;

  @NonNull
  public final Button btnCheckFdr;

  @NonNull
  public final Button btnCreaAffido;

  @NonNull
  public final Button btnEmerci;

  @NonNull
  public final Button btnFilialeMenu;

  @NonNull
  public final Button btnFogliRest;

  @NonNull
  public final Button btnGiacenze;

  @NonNull
  public final Button btnInsRit;

  @NonNull
  public final Button btnInsViaggio;

  @NonNull
  public final Button btnInventario;

  @NonNull
  public final Button btnListCarte;

  @NonNull
  public final Button btnListViaggi;

  @NonNull
  public final Button btnLogoutSy;

  @NonNull
  public final Button btnPreAffidi;

  @NonNull
  public final Button btnPreAffidi2;

  @NonNull
  public final Button btnScanner;

  @NonNull
  public final Button btnScannerPhotosi;

  @NonNull
  public final Button btnSpedAperte;

  @NonNull
  public final Button btnSpedChiuse;

  @NonNull
  public final Button btnTrasferimento;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarMain;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbar;

  @NonNull
  public final ImageButton imageLogoMainSy;

  @NonNull
  public final ImageView imageView2Sy;

  /**
   * Unlike the other fields, this one is not looked up: bind assigns the root view itself here, so
   * this field and getRoot refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout menuLayout;

  @NonNull
  public final TextView nWorks;

  @NonNull
  public final ImageButton semaforoDBSy;

  @NonNull
  public final TextView textView7Sy;

  @NonNull
  public final Toolbar toolbarMainSy;

  @NonNull
  public final TextView txtDescrSy;

  @NonNull
  public final TextView txtSincroOnOff;

  @NonNull
  public final TextView txtUserSy;

  @NonNull
  public final TextView txtWorks;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found. It only stores the references, and its parameter order matches both the field order and
   * the call in bind.
   */
  private ActMenuListaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout LayoutBarre, @NonNull ConstraintLayout LayoutMainSy,
      @NonNull ConstraintLayout LayoutPulsanti1, @NonNull ConstraintLayout LayoutPulsanti2,
      @NonNull ConstraintLayout LayoutPulsanti3, @NonNull ConstraintLayout LayoutPulsanti4,
      @NonNull ConstraintLayout LayoutTestataSy, @NonNull ConstraintLayout LayoutToolbar,
      @NonNull ImageView SfondoMenuSy, @NonNull TextView SyncroOnOff,
      @NonNull ProgressBar aggBarSy, @NonNull ProgressBar aggDbSy, @NonNull TextView aggTimeSy,
      @NonNull AppBarLayout appbarMainSy, @NonNull Button btnAskManut,
      @NonNull Button btnAssicurazioni, @NonNull Button btnCambioZona, @NonNull Button btnCheckFdr,
      @NonNull Button btnCreaAffido, @NonNull Button btnEmerci, @NonNull Button btnFilialeMenu,
      @NonNull Button btnFogliRest, @NonNull Button btnGiacenze, @NonNull Button btnInsRit,
      @NonNull Button btnInsViaggio, @NonNull Button btnInventario, @NonNull Button btnListCarte,
      @NonNull Button btnListViaggi, @NonNull Button btnLogoutSy, @NonNull Button btnPreAffidi,
      @NonNull Button btnPreAffidi2, @NonNull Button btnScanner,
      @NonNull Button btnScannerPhotosi, @NonNull Button btnSpedAperte,
      @NonNull Button btnSpedChiuse, @NonNull Button btnTrasferimento,
      @NonNull CollapsingToolbarLayout collapsingToolbarMain,
      @NonNull ConstraintLayout constraintlayoutToolbar, @NonNull ImageButton imageLogoMainSy,
      @NonNull ImageView imageView2Sy, @NonNull CoordinatorLayout menuLayout,
      @NonNull TextView nWorks, @NonNull ImageButton semaforoDBSy, @NonNull TextView textView7Sy,
      @NonNull Toolbar toolbarMainSy, @NonNull TextView txtDescrSy,
      @NonNull TextView txtSincroOnOff, @NonNull TextView txtUserSy, @NonNull TextView txtWorks) {
    this.rootView = rootView;
    this.LayoutBarre = LayoutBarre;
    this.LayoutMainSy = LayoutMainSy;
    this.LayoutPulsanti1 = LayoutPulsanti1;
    this.LayoutPulsanti2 = LayoutPulsanti2;
    this.LayoutPulsanti3 = LayoutPulsanti3;
    this.LayoutPulsanti4 = LayoutPulsanti4;
    this.LayoutTestataSy = LayoutTestataSy;
    this.LayoutToolbar = LayoutToolbar;
    this.SfondoMenuSy = SfondoMenuSy;
    this.SyncroOnOff = SyncroOnOff;
    this.aggBarSy = aggBarSy;
    this.aggDbSy = aggDbSy;
    this.aggTimeSy = aggTimeSy;
    this.appbarMainSy = appbarMainSy;
    this.btnAskManut = btnAskManut;
    this.btnAssicurazioni = btnAssicurazioni;
    this.btnCambioZona = btnCambioZona;
    this.btnCheckFdr = btnCheckFdr;
    this.btnCreaAffido = btnCreaAffido;
    this.btnEmerci = btnEmerci;
    this.btnFilialeMenu = btnFilialeMenu;
    this.btnFogliRest = btnFogliRest;
    this.btnGiacenze = btnGiacenze;
    this.btnInsRit = btnInsRit;
    this.btnInsViaggio = btnInsViaggio;
    this.btnInventario = btnInventario;
    this.btnListCarte = btnListCarte;
    this.btnListViaggi = btnListViaggi;
    this.btnLogoutSy = btnLogoutSy;
    this.btnPreAffidi = btnPreAffidi;
    this.btnPreAffidi2 = btnPreAffidi2;
    this.btnScanner = btnScanner;
    this.btnScannerPhotosi = btnScannerPhotosi;
    this.btnSpedAperte = btnSpedAperte;
    this.btnSpedChiuse = btnSpedChiuse;
    this.btnTrasferimento = btnTrasferimento;
    this.collapsingToolbarMain = collapsingToolbarMain;
    this.constraintlayoutToolbar = constraintlayoutToolbar;
    this.imageLogoMainSy = imageLogoMainSy;
    this.imageView2Sy = imageView2Sy;
    this.menuLayout = menuLayout;
    this.nWorks = nWorks;
    this.semaforoDBSy = semaforoDBSy;
    this.textView7Sy = textView7Sy;
    this.toolbarMainSy = toolbarMainSy;
    this.txtDescrSy = txtDescrSy;
    this.txtSincroOnOff = txtSincroOnOff;
    this.txtUserSy = txtUserSy;
    this.txtWorks = txtWorks;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers that need layout-specific
   * methods on the root need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree with no parent. The layout is inflated with no container to resolve its
   * root layout parameters against, and it is not attached anywhere, so the caller must place
   * getRoot() itself.
   */
  @NonNull
  public static ActMenuListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, the
   * parent.addView call below needs a real parent.
   */
  @NonNull
  public static ActMenuListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here. With true, LayoutInflater would return the parent
    // instead of the new layout root, and bind needs the layout root. Passing parent still lets
    // the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.act_menu_lista, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating gives the same tree as attaching during inflation,
      // while root keeps pointing at the inflated view.
      parent.addView(root);
    }
    // If any child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout and whose children carry all the ids
   * below, whether freshly inflated or already on screen. Lookups run one at a time in a fixed
   * order, and the first that returns null ends the labeled block and sends control to the error
   * path. So when several views are absent, only the earliest in this order is reported.
   */
  @NonNull
  public static ActMenuListaBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The block is left only by the final return or by a break. A break skips the return and falls
    // through to the exception below.
    missingId: {
      // Each step assigns id before its lookup, so on a break id still names the view that was not
      // found.
      id = R.id.Layout_Barre;
      // findChildViewById returns null instead of throwing when nothing under rootView has this
      // id. The result type is inferred from the variable, so a view that has this id but a
      // different class fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout LayoutBarre = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBarre == null) {
        break missingId;
      }

      id = R.id.Layout_Main_sy;
      ConstraintLayout LayoutMainSy = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMainSy == null) {
        break missingId;
      }

      id = R.id.Layout_Pulsanti_1;
      ConstraintLayout LayoutPulsanti1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPulsanti1 == null) {
        break missingId;
      }

      id = R.id.Layout_Pulsanti_2;
      ConstraintLayout LayoutPulsanti2 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPulsanti2 == null) {
        break missingId;
      }

      id = R.id.Layout_Pulsanti_3;
      ConstraintLayout LayoutPulsanti3 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPulsanti3 == null) {
        break missingId;
      }

      id = R.id.Layout_Pulsanti_4;
      ConstraintLayout LayoutPulsanti4 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPulsanti4 == null) {
        break missingId;
      }

      id = R.id.Layout_Testata_sy;
      ConstraintLayout LayoutTestataSy = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTestataSy == null) {
        break missingId;
      }

      id = R.id.Layout_Toolbar;
      ConstraintLayout LayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutToolbar == null) {
        break missingId;
      }

      id = R.id.SfondoMenu_sy;
      ImageView SfondoMenuSy = ViewBindings.findChildViewById(rootView, id);
      if (SfondoMenuSy == null) {
        break missingId;
      }

      id = R.id.SyncroOnOff;
      TextView SyncroOnOff = ViewBindings.findChildViewById(rootView, id);
      if (SyncroOnOff == null) {
        break missingId;
      }

      id = R.id.agg_bar_sy;
      ProgressBar aggBarSy = ViewBindings.findChildViewById(rootView, id);
      if (aggBarSy == null) {
        break missingId;
      }

      id = R.id.agg_db_sy;
      ProgressBar aggDbSy = ViewBindings.findChildViewById(rootView, id);
      if (aggDbSy == null) {
        break missingId;
      }

      id = R.id.agg_time_sy;
      TextView aggTimeSy = ViewBindings.findChildViewById(rootView, id);
      if (aggTimeSy == null) {
        break missingId;
      }

      id = R.id.appbar_main_sy;
      AppBarLayout appbarMainSy = ViewBindings.findChildViewById(rootView, id);
      if (appbarMainSy == null) {
        break missingId;
      }

      id = R.id.btn_ask_manut;
      Button btnAskManut = ViewBindings.findChildViewById(rootView, id);
      if (btnAskManut == null) {
        break missingId;
      }

      id = R.id.btn_assicurazioni;
      Button btnAssicurazioni = ViewBindings.findChildViewById(rootView, id);
      if (btnAssicurazioni == null) {
        break missingId;
      }

      id = R.id.btn_cambio_zona;
      Button btnCambioZona = ViewBindings.findChildViewById(rootView, id);
      if (btnCambioZona == null) {
        break missingId;
      }

      id = R.id.btn_check_fdr;
      Button btnCheckFdr = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFdr == null) {
        break missingId;
      }

      id = R.id.btn_crea_affido;
      Button btnCreaAffido = ViewBindings.findChildViewById(rootView, id);
      if (btnCreaAffido == null) {
        break missingId;
      }

      id = R.id.btn_emerci;
      Button btnEmerci = ViewBindings.findChildViewById(rootView, id);
      if (btnEmerci == null) {
        break missingId;
      }

      id = R.id.btn_filiale_menu;
      Button btnFilialeMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnFilialeMenu == null) {
        break missingId;
      }

      id = R.id.btn_fogli_rest;
      Button btnFogliRest = ViewBindings.findChildViewById(rootView, id);
      if (btnFogliRest == null) {
        break missingId;
      }

      id = R.id.btn_giacenze;
      Button btnGiacenze = ViewBindings.findChildViewById(rootView, id);
      if (btnGiacenze == null) {
        break missingId;
      }

      id = R.id.btn_ins_rit;
      Button btnInsRit = ViewBindings.findChildViewById(rootView, id);
      if (btnInsRit == null) {
        break missingId;
      }

      id = R.id.btn_ins_viaggio;
      Button btnInsViaggio = ViewBindings.findChildViewById(rootView, id);
      if (btnInsViaggio == null) {
        break missingId;
      }

      id = R.id.btn_inventario;
      Button btnInventario = ViewBindings.findChildViewById(rootView, id);
      if (btnInventario == null) {
        break missingId;
      }

      id = R.id.btn_list_carte;
      Button btnListCarte = ViewBindings.findChildViewById(rootView, id);
      if (btnListCarte == null) {
        break missingId;
      }

      id = R.id.btn_list_viaggi;
      Button btnListViaggi = ViewBindings.findChildViewById(rootView, id);
      if (btnListViaggi == null) {
        break missingId;
      }

      id = R.id.btn_logout_sy;
      Button btnLogoutSy = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutSy == null) {
        break missingId;
      }

      id = R.id.btn_pre_affidi;
      Button btnPreAffidi = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAffidi == null) {
        break missingId;
      }

      id = R.id.btn_pre_affidi2;
      Button btnPreAffidi2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAffidi2 == null) {
        break missingId;
      }

      id = R.id.btn_scanner;
      Button btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.btn_scanner_photosi;
      Button btnScannerPhotosi = ViewBindings.findChildViewById(rootView, id);
      if (btnScannerPhotosi == null) {
        break missingId;
      }

      id = R.id.btn_sped_aperte;
      Button btnSpedAperte = ViewBindings.findChildViewById(rootView, id);
      if (btnSpedAperte == null) {
        break missingId;
      }

      id = R.id.btn_sped_chiuse;
      Button btnSpedChiuse = ViewBindings.findChildViewById(rootView, id);
      if (btnSpedChiuse == null) {
        break missingId;
      }

      id = R.id.btn_trasferimento;
      Button btnTrasferimento = ViewBindings.findChildViewById(rootView, id);
      if (btnTrasferimento == null) {
        break missingId;
      }

      // Containers such as this one are looked up exactly like leaf widgets: bind treats every id
      // the same way and differs only in the inferred cast.
      id = R.id.collapsing_toolbar_main;
      CollapsingToolbarLayout collapsingToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarMain == null) {
        break missingId;
      }

      id = R.id.constraintlayout_toolbar;
      ConstraintLayout constraintlayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbar == null) {
        break missingId;
      }

      id = R.id.imageLogoMain_sy;
      ImageButton imageLogoMainSy = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoMainSy == null) {
        break missingId;
      }

      id = R.id.imageView2_sy;
      ImageView imageView2Sy = ViewBindings.findChildViewById(rootView, id);
      if (imageView2Sy == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a CoordinatorLayout fails
      // here with ClassCastException, but only if every earlier lookup succeeded; the same cast is
      // repeated for the constructor's first argument.
      CoordinatorLayout menuLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the cast, with id reassigned each time, so the error path still names
      // the right view.
      id = R.id.nWorks;
      TextView nWorks = ViewBindings.findChildViewById(rootView, id);
      if (nWorks == null) {
        break missingId;
      }

      id = R.id.semaforoDB_sy;
      ImageButton semaforoDBSy = ViewBindings.findChildViewById(rootView, id);
      if (semaforoDBSy == null) {
        break missingId;
      }

      id = R.id.textView7_sy;
      TextView textView7Sy = ViewBindings.findChildViewById(rootView, id);
      if (textView7Sy == null) {
        break missingId;
      }

      id = R.id.toolbar_main_sy;
      Toolbar toolbarMainSy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainSy == null) {
        break missingId;
      }

      id = R.id.txtDescr_sy;
      TextView txtDescrSy = ViewBindings.findChildViewById(rootView, id);
      if (txtDescrSy == null) {
        break missingId;
      }

      id = R.id.txtSincroOnOff;
      TextView txtSincroOnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtSincroOnOff == null) {
        break missingId;
      }

      id = R.id.txtUser_sy;
      TextView txtUserSy = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSy == null) {
        break missingId;
      }

      id = R.id.txtWorks;
      TextView txtWorks = ViewBindings.findChildViewById(rootView, id);
      if (txtWorks == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so each constructor argument is non-null, as
      // the annotations promise.
      return new ActMenuListaBinding((CoordinatorLayout) rootView, LayoutBarre, LayoutMainSy,
          LayoutPulsanti1, LayoutPulsanti2, LayoutPulsanti3, LayoutPulsanti4, LayoutTestataSy,
          LayoutToolbar, SfondoMenuSy, SyncroOnOff, aggBarSy, aggDbSy, aggTimeSy, appbarMainSy,
          btnAskManut, btnAssicurazioni, btnCambioZona, btnCheckFdr, btnCreaAffido, btnEmerci,
          btnFilialeMenu, btnFogliRest, btnGiacenze, btnInsRit, btnInsViaggio, btnInventario,
          btnListCarte, btnListViaggi, btnLogoutSy, btnPreAffidi, btnPreAffidi2, btnScanner,
          btnScannerPhotosi, btnSpedAperte, btnSpedChiuse, btnTrasferimento,
          collapsingToolbarMain, constraintlayoutToolbar, imageLogoMainSy, imageView2Sy, menuLayout,
          nWorks, semaforoDBSy, textView7Sy, toolbarMainSy, txtDescrSy, txtSincroOnOff, txtUserSy,
          txtWorks);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message is readable. For example, if btn_emerci is absent, id still holds R.id.btn_emerci
    // when the break runs, and the message ends with id/btn_emerci. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
