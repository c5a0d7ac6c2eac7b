/*
 * Holds typed references to the views of the act_check_entrata_tab_online layout so callers can
 * reach them without their own id lookups. The inflate overloads inflate that layout and hand its
 * root to bind. bind finds each required view under the root by id and builds the instance through
 * the private constructor, or throws a NullPointerException naming the first id it cannot find.
 * The root must be a CoordinatorLayout; getRoot returns it, and it is also exposed as
 * layoutCheckEntrataTabOnline.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import it.dx.crtras.gestione.R;

/**
 * Every view field is final and set once, and the constructor is private, so instances come only
 * from bind and their references never change.
 */
public final class ActCheckEntrataTabOnlineBinding implements ViewBinding {
  /**
   * Same object as layoutCheckEntrataTabOnline; kept private so it is reached only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout CLAffido;

  @NonNull
  public final ProgressBar attendiBarEntrata;

  @NonNull
  public final Button btnFilialeCheckEntrata;

  @NonNull
  public final Button btnPulisciBarcodeCheckEntr;

  @NonNull
  public final Button btnSalvaCheck;

  @NonNull
  public final Button btnStampaCheck;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText eBarcodeCheckEntr;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the root view itself rather than a child, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutCheckEntrataTabOnline;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbarCheckEntrata;

  @NonNull
  public final TextView txtNSpedCheck;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the arguments without checking them; it relies on bind to pass only views it has
   * already found non-null.
   */
  private ActCheckEntrataTabOnlineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout CLAffido, @NonNull ProgressBar attendiBarEntrata,
      @NonNull Button btnFilialeCheckEntrata, @NonNull Button btnPulisciBarcodeCheckEntr,
      @NonNull Button btnSalvaCheck, @NonNull Button btnStampaCheck,
      @NonNull ConstraintLayout constraintlayoutToolbar, @NonNull FrameLayout content,
      @NonNull EditText eBarcodeCheckEntr, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout layoutCheckEntrataTabOnline, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbarCheckEntrata, @NonNull TextView txtNSpedCheck,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.CLAffido = CLAffido;
    this.attendiBarEntrata = attendiBarEntrata;
    this.btnFilialeCheckEntrata = btnFilialeCheckEntrata;
    this.btnPulisciBarcodeCheckEntr = btnPulisciBarcodeCheckEntr;
    this.btnSalvaCheck = btnSalvaCheck;
    this.btnStampaCheck = btnStampaCheck;
    this.constraintlayoutToolbar = constraintlayoutToolbar;
    this.content = content;
    this.eBarcodeCheckEntr = eBarcodeCheckEntr;
    this.fab = fab;
    this.layoutCheckEntrataTabOnline = layoutCheckEntrataTabOnline;
    this.tabs = tabs;
    this.toolbarCheckEntrata = toolbarCheckEntrata;
    this.txtNSpedCheck = txtNSpedCheck;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root gets no layout parameters from a container, so the
   * caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActCheckEntrataTabOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCheckEntrataTabOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies the root's layout
    // parameters, and attaching is done by hand below so bind sees the same root either way.
    View root = inflater.inflate(R.layout.act_check_entrata_tab_online, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each id in id just before its lookup, so a null result breaks out of the labelled block
   * with id naming that view. Only the first missing view is reported. Example: if fab is absent,
   * the lookups up to content succeed, id becomes R.id.fab, the lookup returns null and the
   * exception names fab.
   */
  @NonNull
  public static ActCheckEntrataTabOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CL_Affido;
      ConstraintLayout CLAffido = ViewBindings.findChildViewById(rootView, id);
      if (CLAffido == null) {
        break missingId;
      }

      id = R.id.attendiBarEntrata;
      ProgressBar attendiBarEntrata = ViewBindings.findChildViewById(rootView, id);
      if (attendiBarEntrata == null) {
        break missingId;
      }

      id = R.id.btn_filiale_check_entrata;
      Button btnFilialeCheckEntrata = ViewBindings.findChildViewById(rootView, id);
      if (btnFilialeCheckEntrata == null) {
        break missingId;
      }

      id = R.id.btnPulisciBarcodeCheckEntr;
      Button btnPulisciBarcodeCheckEntr = ViewBindings.findChildViewById(rootView, id);
      if (btnPulisciBarcodeCheckEntr == null) {
        break missingId;
      }

      id = R.id.btn_salva_check;
      Button btnSalvaCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvaCheck == null) {
        break missingId;
      }

      id = R.id.btn_stampa_check;
      Button btnStampaCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnStampaCheck == null) {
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

      id = R.id.eBarcodeCheckEntr;
      EditText eBarcodeCheckEntr = ViewBindings.findChildViewById(rootView, id);
      if (eBarcodeCheckEntr == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left as it is because no lookup happens.
      // A root that is not a CoordinatorLayout throws ClassCastException here instead of the
      // missing-view exception.
      CoordinatorLayout layoutCheckEntrataTabOnline = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_check_entrata;
      Toolbar toolbarCheckEntrata = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckEntrata == null) {
        break missingId;
      }

      id = R.id.txtNSped_check;
      TextView txtNSpedCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtNSpedCheck == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActCheckEntrataTabOnlineBinding((CoordinatorLayout) rootView, CLAffido,
          attendiBarEntrata, btnFilialeCheckEntrata, btnPulisciBarcodeCheckEntr, btnSalvaCheck,
          btnStampaCheck, constraintlayoutToolbar, content, eBarcodeCheckEntr, fab,
          layoutCheckEntrataTabOnline, tabs, toolbarCheckEntrata, txtNSpedCheck, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
