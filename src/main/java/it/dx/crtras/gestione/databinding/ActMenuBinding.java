/*
 * Holds direct references to the views of the menu screen layout so callers can use each widget
 * without repeated id lookups. Callers obtain an instance through inflate, which inflates
 * R.layout.act_menu and passes its root to bind, or by calling bind directly on a view tree that
 * was already inflated. bind resolves every required descendant in a fixed order and only then
 * calls the private constructor, so a returned binding has every field set to a non-null view. If
 * any id is absent, no binding is built and a NullPointerException names the first id that failed.
 * The root of the tree must be a CoordinatorLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

public final class ActMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in menuLayout, so
   * both refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is final, assigned once in the constructor, and non-null
   * in any instance that bind returns, so callers need no null checks.
   */
  @NonNull
  public final ConstraintLayout LayoutMain;

  @NonNull
  public final ConstraintLayout LayoutPulsanti;

  @NonNull
  public final ConstraintLayout LayoutTestata;

  @NonNull
  public final ImageView SfondoMenu;

  @NonNull
  public final TextView SyncroOnOff;

  /**
   * A ProgressBar, unlike most neighbouring fields; its declared type must match the widget class
   * in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar aggBar;

  @NonNull
  public final ProgressBar aggDb;

  @NonNull
  public final TextView aggTime;

  @NonNull
  public final AppBarLayout appbarMain;

  /**
   * The buttons mix ImageButton and Button types, so code that swaps a widget class in the layout
   * must change the matching field, constructor parameter and local variable in bind together.
   */
  @NonNull
  public final ImageButton btnAbbVei;

  @NonNull
  public final Button btnAggLog;

  @NonNull
  public final ImageButton btnAskManutImg;

  @NonNull
  public final Button btnElencoRit;

  @NonNull
  public final ImageButton btnElencoSped;

  @NonNull
  public final Button btnEsitoMassivoRit;

  @NonNull
  public final ImageButton btnEsitoMassivoSped;

  @NonNull
  public final Button btnEsitoRit;

  @NonNull
  public final ImageButton btnEsitoSped;

  @NonNull
  public final ImageButton btnGesManut;

  @NonNull
  public final ImageButton btnGiacenze;

  @NonNull
  public final Button btnGpsVeicoli;

  @NonNull
  public final Button btnListaAutisti;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMessaggi;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageButton btnResVei;

  @NonNull
  public final ConstraintLayout cLDipendenti;

  @NonNull
  public final ConstraintLayout cLRitiri;

  @NonNull
  public final ConstraintLayout cLSped;

  @NonNull
  public final ConstraintLayout cLVeicoli;

  /**
   * The Guideline fields are held like the other views, but are resolved and checked in bind just
   * as strictly: removing any of them from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidaMeta1;

  @NonNull
  public final Guideline guidaMeta2;

  @NonNull
  public final Guideline guidaMetaColonna1;

  @NonNull
  public final Guideline guidaMetaColonna2;

  @NonNull
  public final Guideline guidaTitoli1;

  @NonNull
  public final Guideline guidaTitoli2;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageLogoMain;

  @NonNull
  public final ImageView imageView2;

  /**
   * Never looked up by id; bind fills it by casting the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout menuLayout;

  @NonNull
  public final TextView nWorks;

  /**
   * Declared as an ImageButton; the local variable in bind uses the same type, and the layout must
   * provide that widget class for the cast to succeed.
   */
  @NonNull
  public final ImageButton semaforoDB;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView txtBtnAskManut;

  @NonNull
  public final TextView txtBtnGesManut;

  @NonNull
  public final TextView txtBtnResVei;

  @NonNull
  public final TextView txtDescr;

  @NonNull
  public final TextView txtDipendenti;

  @NonNull
  public final TextView txtRitiri;

  @NonNull
  public final TextView txtSincroOnOff;

  @NonNull
  public final TextView txtSpedizioni;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView txtVeicoli;

  @NonNull
  public final TextView txtViaggi;

  @NonNull
  public final TextView txtWorks;

  @NonNull
  public final TextView txtbtnAbbVei;

  @NonNull
  public final TextView txtbtnElencoSped;

  @NonNull
  public final TextView txtbtnEsitoMassivoSped;

  @NonNull
  public final TextView txtbtnEsitoSped;

  @NonNull
  public final TextView txtbtnGiacenze;

  /**
   * Private, so bind is the only way an instance is built, which keeps every field non-null. Many
   * adjacent parameters share a type, such as the runs of Guideline and TextView, so passing two
   * of them in swapped order still compiles but binds the wrong views.
   */
  private ActMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout LayoutMain, @NonNull ConstraintLayout LayoutPulsanti,
      @NonNull ConstraintLayout LayoutTestata, @NonNull ImageView SfondoMenu,
      @NonNull TextView SyncroOnOff, @NonNull ProgressBar aggBar, @NonNull ProgressBar aggDb,
      @NonNull TextView aggTime, @NonNull AppBarLayout appbarMain,
      @NonNull ImageButton btnAbbVei, @NonNull Button btnAggLog,
      @NonNull ImageButton btnAskManutImg, @NonNull Button btnElencoRit,
      @NonNull ImageButton btnElencoSped, @NonNull Button btnEsitoMassivoRit,
      @NonNull ImageButton btnEsitoMassivoSped, @NonNull Button btnEsitoRit,
      @NonNull ImageButton btnEsitoSped, @NonNull ImageButton btnGesManut,
      @NonNull ImageButton btnGiacenze, @NonNull Button btnGpsVeicoli,
      @NonNull Button btnListaAutisti, @NonNull Button btnLogout, @NonNull Button btnMessaggi,
      @NonNull Button btnRefresh, @NonNull ImageButton btnResVei,
      @NonNull ConstraintLayout cLDipendenti, @NonNull ConstraintLayout cLRitiri,
      @NonNull ConstraintLayout cLSped, @NonNull ConstraintLayout cLVeicoli,
      @NonNull Guideline guidaMeta1, @NonNull Guideline guidaMeta2,
      @NonNull Guideline guidaMetaColonna1, @NonNull Guideline guidaMetaColonna2,
      @NonNull Guideline guidaTitoli1, @NonNull Guideline guidaTitoli2,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19,
      @NonNull Guideline guideline21, @NonNull Guideline guideline22,
      @NonNull Guideline guideline23, @NonNull Guideline guideline24,
      @NonNull Guideline guideline25, @NonNull Guideline guideline26,
      @NonNull Guideline guideline27, @NonNull Guideline guideline28,
      @NonNull Guideline guideline5, @NonNull ImageView imageLogoMain,
      @NonNull ImageView imageView2, @NonNull CoordinatorLayout menuLayout,
      @NonNull TextView nWorks, @NonNull ImageButton semaforoDB, @NonNull TextView textView7,
      @NonNull Toolbar toolbarMain, @NonNull TextView txtBtnAskManut,
      @NonNull TextView txtBtnGesManut, @NonNull TextView txtBtnResVei,
      @NonNull TextView txtDescr, @NonNull TextView txtDipendenti, @NonNull TextView txtRitiri,
      @NonNull TextView txtSincroOnOff, @NonNull TextView txtSpedizioni, @NonNull TextView txtUser,
      @NonNull TextView txtVeicoli, @NonNull TextView txtViaggi, @NonNull TextView txtWorks,
      @NonNull TextView txtbtnAbbVei, @NonNull TextView txtbtnElencoSped,
      @NonNull TextView txtbtnEsitoMassivoSped, @NonNull TextView txtbtnEsitoSped,
      @NonNull TextView txtbtnGiacenze) {
    // Assignments only copy references; the views stay owned by the view tree, and this object
    // keeps them reachable for as long as the binding itself is held.
    this.rootView = rootView;
    this.LayoutMain = LayoutMain;
    this.LayoutPulsanti = LayoutPulsanti;
    this.LayoutTestata = LayoutTestata;
    this.SfondoMenu = SfondoMenu;
    this.SyncroOnOff = SyncroOnOff;
    this.aggBar = aggBar;
    this.aggDb = aggDb;
    this.aggTime = aggTime;
    this.appbarMain = appbarMain;
    this.btnAbbVei = btnAbbVei;
    this.btnAggLog = btnAggLog;
    this.btnAskManutImg = btnAskManutImg;
    this.btnElencoRit = btnElencoRit;
    this.btnElencoSped = btnElencoSped;
    this.btnEsitoMassivoRit = btnEsitoMassivoRit;
    this.btnEsitoMassivoSped = btnEsitoMassivoSped;
    this.btnEsitoRit = btnEsitoRit;
    this.btnEsitoSped = btnEsitoSped;
    this.btnGesManut = btnGesManut;
    this.btnGiacenze = btnGiacenze;
    this.btnGpsVeicoli = btnGpsVeicoli;
    this.btnListaAutisti = btnListaAutisti;
    this.btnLogout = btnLogout;
    this.btnMessaggi = btnMessaggi;
    this.btnRefresh = btnRefresh;
    this.btnResVei = btnResVei;
    this.cLDipendenti = cLDipendenti;
    this.cLRitiri = cLRitiri;
    this.cLSped = cLSped;
    this.cLVeicoli = cLVeicoli;
    this.guidaMeta1 = guidaMeta1;
    this.guidaMeta2 = guidaMeta2;
    this.guidaMetaColonna1 = guidaMetaColonna1;
    this.guidaMetaColonna2 = guidaMetaColonna2;
    this.guidaTitoli1 = guidaTitoli1;
    this.guidaTitoli2 = guidaTitoli2;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.guideline5 = guideline5;
    this.imageLogoMain = imageLogoMain;
    this.imageView2 = imageView2;
    this.menuLayout = menuLayout;
    this.nWorks = nWorks;
    this.semaforoDB = semaforoDB;
    this.textView7 = textView7;
    this.toolbarMain = toolbarMain;
    this.txtBtnAskManut = txtBtnAskManut;
    this.txtBtnGesManut = txtBtnGesManut;
    this.txtBtnResVei = txtBtnResVei;
    this.txtDescr = txtDescr;
    this.txtDipendenti = txtDipendenti;
    this.txtRitiri = txtRitiri;
    this.txtSincroOnOff = txtSincroOnOff;
    this.txtSpedizioni = txtSpedizioni;
    this.txtUser = txtUser;
    this.txtVeicoli = txtVeicoli;
    this.txtViaggi = txtViaggi;
    this.txtWorks = txtWorks;
    this.txtbtnAbbVei = txtbtnAbbVei;
    this.txtbtnElencoSped = txtbtnElencoSped;
    this.txtbtnEsitoMassivoSped = txtbtnEsitoMassivoSped;
    this.txtbtnEsitoSped = txtbtnEsitoSped;
    // Last assignment; no further checks happen here, because bind has already confirmed that each
    // argument was found.
    this.txtbtnGiacenze = txtbtnGiacenze;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, letting callers use the root
   * directly, for example to pass it to setContentView, without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a binding that has no container, as when an activity sets the root as its
   * content view; it delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly; with a null parent the inflater has no container to take layout parameters from.
   */
  @NonNull
  public static ActMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself
    // rather than the parent; bind needs that root, whose children carry the ids it looks up.
    View root = inflater.inflate(R.layout.act_menu, parent, false);
    // Attaching is done by hand after inflation, which keeps the layout parameters built from
    // parent while still returning the layout root instead of the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the null checks happen in bind, so inflate succeeds or fails exactly as a
    // direct bind call on the same tree would.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout and whose descendants include every
   * id below; lookups search beneath the root rather than matching the root itself, which is why
   * the root is taken by cast instead.
   */
  @NonNull
  public static ActMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block acts as a single exit for failures: each null check breaks out of it,
    // skipping the constructor call, and control reaches the exception code after the block with
    // id still set to the lookup that failed.
    missingId: {
      // Lookups run in the order written, and the first missing view stops the search. Example: if
      // agg_db is absent, the seven lookups from Layout_Main through agg_bar succeed, id is set to
      // R.id.agg_db, the lookup returns null, the break fires, and the error names agg_db; the
      // views after it are never checked.
      id = R.id.Layout_Main;
      ConstraintLayout LayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMain == null) {
        break missingId;
      }

      id = R.id.Layout_Pulsanti;
      ConstraintLayout LayoutPulsanti = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPulsanti == null) {
        break missingId;
      }

      id = R.id.Layout_Testata;
      ConstraintLayout LayoutTestata = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTestata == null) {
        break missingId;
      }

      id = R.id.SfondoMenu;
      ImageView SfondoMenu = ViewBindings.findChildViewById(rootView, id);
      if (SfondoMenu == null) {
        break missingId;
      }

      id = R.id.SyncroOnOff;
      TextView SyncroOnOff = ViewBindings.findChildViewById(rootView, id);
      if (SyncroOnOff == null) {
        break missingId;
      }

      id = R.id.agg_bar;
      // The generic lookup infers its return type from the variable, so a view found with this id
      // but of another class throws ClassCastException here instead of returning null.
      ProgressBar aggBar = ViewBindings.findChildViewById(rootView, id);
      if (aggBar == null) {
        break missingId;
      }

      id = R.id.agg_db;
      ProgressBar aggDb = ViewBindings.findChildViewById(rootView, id);
      if (aggDb == null) {
        break missingId;
      }

      id = R.id.agg_time;
      TextView aggTime = ViewBindings.findChildViewById(rootView, id);
      if (aggTime == null) {
        break missingId;
      }

      id = R.id.appbar_main;
      AppBarLayout appbarMain = ViewBindings.findChildViewById(rootView, id);
      if (appbarMain == null) {
        break missingId;
      }

      // The next run binds the buttons, each checked the same way; a view that is present but
      // hidden still counts as found, since only absence from the tree fails the check.
      id = R.id.btn_abb_vei;
      ImageButton btnAbbVei = ViewBindings.findChildViewById(rootView, id);
      if (btnAbbVei == null) {
        break missingId;
      }

      id = R.id.btn_agg_log;
      Button btnAggLog = ViewBindings.findChildViewById(rootView, id);
      if (btnAggLog == null) {
        break missingId;
      }

      id = R.id.btn_ask_manut_img;
      ImageButton btnAskManutImg = ViewBindings.findChildViewById(rootView, id);
      if (btnAskManutImg == null) {
        break missingId;
      }

      id = R.id.btn_elenco_rit;
      Button btnElencoRit = ViewBindings.findChildViewById(rootView, id);
      if (btnElencoRit == null) {
        break missingId;
      }

      id = R.id.btn_elenco_sped;
      ImageButton btnElencoSped = ViewBindings.findChildViewById(rootView, id);
      if (btnElencoSped == null) {
        break missingId;
      }

      id = R.id.btn_esito_massivo_rit;
      Button btnEsitoMassivoRit = ViewBindings.findChildViewById(rootView, id);
      if (btnEsitoMassivoRit == null) {
        break missingId;
      }

      id = R.id.btn_esito_massivo_sped;
      ImageButton btnEsitoMassivoSped = ViewBindings.findChildViewById(rootView, id);
      if (btnEsitoMassivoSped == null) {
        break missingId;
      }

      id = R.id.btn_esito_rit;
      Button btnEsitoRit = ViewBindings.findChildViewById(rootView, id);
      if (btnEsitoRit == null) {
        break missingId;
      }

      id = R.id.btn_esito_sped;
      ImageButton btnEsitoSped = ViewBindings.findChildViewById(rootView, id);
      if (btnEsitoSped == null) {
        break missingId;
      }

      id = R.id.btn_ges_manut;
      ImageButton btnGesManut = ViewBindings.findChildViewById(rootView, id);
      if (btnGesManut == null) {
        break missingId;
      }

      id = R.id.btn_giacenze;
      ImageButton btnGiacenze = ViewBindings.findChildViewById(rootView, id);
      if (btnGiacenze == null) {
        break missingId;
      }

      id = R.id.btn_gps_veicoli;
      Button btnGpsVeicoli = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsVeicoli == null) {
        break missingId;
      }

      id = R.id.btn_lista_autisti;
      Button btnListaAutisti = ViewBindings.findChildViewById(rootView, id);
      if (btnListaAutisti == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_messaggi;
      Button btnMessaggi = ViewBindings.findChildViewById(rootView, id);
      if (btnMessaggi == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_res_vei;
      ImageButton btnResVei = ViewBindings.findChildViewById(rootView, id);
      if (btnResVei == null) {
        break missingId;
      }

      // The four ConstraintLayout containers are resolved anywhere beneath the root, so they may
      // be nested at any depth and do not need to be direct children.
      id = R.id.cLDipendenti;
      ConstraintLayout cLDipendenti = ViewBindings.findChildViewById(rootView, id);
      if (cLDipendenti == null) {
        break missingId;
      }

      id = R.id.cLRitiri;
      ConstraintLayout cLRitiri = ViewBindings.findChildViewById(rootView, id);
      if (cLRitiri == null) {
        break missingId;
      }

      id = R.id.cLSped;
      ConstraintLayout cLSped = ViewBindings.findChildViewById(rootView, id);
      if (cLSped == null) {
        break missingId;
      }

      id = R.id.cLVeicoli;
      ConstraintLayout cLVeicoli = ViewBindings.findChildViewById(rootView, id);
      if (cLVeicoli == null) {
        break missingId;
      }

      // Guidelines take no visible space but are still views with ids, so each one must exist in
      // the layout for bind to succeed.
      id = R.id.guidaMeta1;
      Guideline guidaMeta1 = ViewBindings.findChildViewById(rootView, id);
      if (guidaMeta1 == null) {
        break missingId;
      }

      id = R.id.guidaMeta2;
      Guideline guidaMeta2 = ViewBindings.findChildViewById(rootView, id);
      if (guidaMeta2 == null) {
        break missingId;
      }

      id = R.id.guidaMetaColonna1;
      Guideline guidaMetaColonna1 = ViewBindings.findChildViewById(rootView, id);
      if (guidaMetaColonna1 == null) {
        break missingId;
      }

      id = R.id.guidaMetaColonna2;
      Guideline guidaMetaColonna2 = ViewBindings.findChildViewById(rootView, id);
      if (guidaMetaColonna2 == null) {
        break missingId;
      }

      id = R.id.guidaTitoli1;
      Guideline guidaTitoli1 = ViewBindings.findChildViewById(rootView, id);
      if (guidaTitoli1 == null) {
        break missingId;
      }

      id = R.id.guidaTitoli2;
      Guideline guidaTitoli2 = ViewBindings.findChildViewById(rootView, id);
      if (guidaTitoli2 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = ViewBindings.findChildViewById(rootView, id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = ViewBindings.findChildViewById(rootView, id);
      if (guideline28 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageLogoMain;
      ImageView imageLogoMain = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoMain == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root is cast, not searched for; if the inflated root is some other ViewGroup, this
      // cast throws ClassCastException before any later lookup runs, and the cast in the
      // constructor call repeats the same type.
      CoordinatorLayout menuLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the root cast; the id variable still holds imageView2 at this point,
      // but the assignment below replaces it before it can be reported.
      id = R.id.nWorks;
      TextView nWorks = ViewBindings.findChildViewById(rootView, id);
      if (nWorks == null) {
        break missingId;
      }

      id = R.id.semaforoDB;
      ImageButton semaforoDB = ViewBindings.findChildViewById(rootView, id);
      if (semaforoDB == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // This Toolbar is the androidx.appcompat type, so the layout must use that class; a platform
      // Toolbar with this id would fail the cast.
      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.txtBtn_ask_manut;
      TextView txtBtnAskManut = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAskManut == null) {
        break missingId;
      }

      id = R.id.txtBtn_ges_manut;
      TextView txtBtnGesManut = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnGesManut == null) {
        break missingId;
      }

      id = R.id.txtBtn_res_vei;
      TextView txtBtnResVei = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnResVei == null) {
        break missingId;
      }

      id = R.id.txtDescr;
      TextView txtDescr = ViewBindings.findChildViewById(rootView, id);
      if (txtDescr == null) {
        break missingId;
      }

      id = R.id.txtDipendenti;
      TextView txtDipendenti = ViewBindings.findChildViewById(rootView, id);
      if (txtDipendenti == null) {
        break missingId;
      }

      id = R.id.txtRitiri;
      TextView txtRitiri = ViewBindings.findChildViewById(rootView, id);
      if (txtRitiri == null) {
        break missingId;
      }

      id = R.id.txtSincroOnOff;
      TextView txtSincroOnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtSincroOnOff == null) {
        break missingId;
      }

      id = R.id.txtSpedizioni;
      TextView txtSpedizioni = ViewBindings.findChildViewById(rootView, id);
      if (txtSpedizioni == null) {
        break missingId;
      }

      id = R.id.txtUser;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txtVeicoli;
      TextView txtVeicoli = ViewBindings.findChildViewById(rootView, id);
      if (txtVeicoli == null) {
        break missingId;
      }

      id = R.id.txtViaggi;
      TextView txtViaggi = ViewBindings.findChildViewById(rootView, id);
      if (txtViaggi == null) {
        break missingId;
      }

      id = R.id.txtWorks;
      TextView txtWorks = ViewBindings.findChildViewById(rootView, id);
      if (txtWorks == null) {
        break missingId;
      }

      id = R.id.txtbtn_abb_vei;
      TextView txtbtnAbbVei = ViewBindings.findChildViewById(rootView, id);
      if (txtbtnAbbVei == null) {
        break missingId;
      }

      id = R.id.txtbtn_elenco_sped;
      TextView txtbtnElencoSped = ViewBindings.findChildViewById(rootView, id);
      if (txtbtnElencoSped == null) {
        break missingId;
      }

      id = R.id.txtbtn_esito_massivo_sped;
      TextView txtbtnEsitoMassivoSped = ViewBindings.findChildViewById(rootView, id);
      if (txtbtnEsitoMassivoSped == null) {
        break missingId;
      }

      id = R.id.txtbtn_esito_sped;
      TextView txtbtnEsitoSped = ViewBindings.findChildViewById(rootView, id);
      if (txtbtnEsitoSped == null) {
        break missingId;
      }

      // Final required lookup; once it passes, every local holds a non-null view and control falls
      // through to the constructor call.
      id = R.id.txtbtn_giacenze;
      TextView txtbtnGiacenze = ViewBindings.findChildViewById(rootView, id);
      if (txtbtnGiacenze == null) {
        break missingId;
      }

      // Arguments are passed positionally in the constructor's parameter order; keeping both lists
      // aligned is what ties each field to the view found under its id.
      return new ActMenuBinding((CoordinatorLayout) rootView, LayoutMain, LayoutPulsanti,
          LayoutTestata, SfondoMenu, SyncroOnOff, aggBar, aggDb, aggTime, appbarMain, btnAbbVei,
          btnAggLog, btnAskManutImg, btnElencoRit, btnElencoSped, btnEsitoMassivoRit,
          btnEsitoMassivoSped, btnEsitoRit, btnEsitoSped, btnGesManut, btnGiacenze, btnGpsVeicoli,
          btnListaAutisti, btnLogout, btnMessaggi, btnRefresh, btnResVei, cLDipendenti, cLRitiri,
          cLSped, cLVeicoli, guidaMeta1, guidaMeta2, guidaMetaColonna1, guidaMetaColonna2,
          guidaTitoli1, guidaTitoli2, guideline13, guideline14, guideline18, guideline19,
          guideline21, guideline22, guideline23, guideline24, guideline25, guideline26, guideline27,
          guideline28, guideline5, imageLogoMain, imageView2, menuLayout, nWorks, semaforoDB,
          textView7, toolbarMain, txtBtnAskManut, txtBtnGesManut, txtBtnResVei, txtDescr,
          txtDipendenti, txtRitiri, txtSincroOnOff, txtSpedizioni, txtUser, txtVeicoli, txtViaggi,
          txtWorks, txtbtnAbbVei, txtbtnElencoSped, txtbtnEsitoMassivoSped, txtbtnEsitoSped,
          txtbtnGiacenze);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns the
    // integer into its package, type and entry name, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound instance; the message is the fixed prefix followed by the name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
