/*
 * Gives typed access to the views of the act_dettaglio_spedizione layout: a CoordinatorLayout root
 * with an app bar, a toolbar, an image, a list, a toggle button and a set of TextView and EditText
 * fields. The inflate overloads inflate that layout and pass the root to bind, which finds the 35
 * child views by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException that names it. Only when all are found does bind call the private
 * constructor, so a binding never holds a null view. The root doubles as dettaglioSpedizioneLayout
 * and is what getRoot returns.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

/**
 * Bindings do not change after creation: every field is final and filled once by the private
 * constructor, so callers can read the views but cannot swap them.
 */
public final class ActDettaglioSpedizioneBinding implements ViewBinding {
  /**
   * Same object as dettaglioSpedizioneLayout; kept private so it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarMain;

  /**
   * Set from the root view by a cast instead of an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout dettaglioSpedizioneLayout;

  @NonNull
  public final EditText ediindDest;

  @NonNull
  public final EditText editBarcode;

  @NonNull
  public final EditText editCliente;

  @NonNull
  public final EditText editColli;

  @NonNull
  public final EditText editContrassegno;

  @NonNull
  public final EditText editData;

  @NonNull
  public final EditText editDdt;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editPeso;

  @NonNull
  public final EditText editcapDest;

  @NonNull
  public final EditText editcittaDest;

  @NonNull
  public final EditText editnomeDest;

  @NonNull
  public final EditText editprovDest;

  @NonNull
  public final EditText editstato;

  @NonNull
  public final EditText edittelDest;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ListView listTrack;

  /**
   * Bound to R.id.togBtn_tracking. Like toolbarDettaglioSped from R.id.toolbar_dettaglio_sped and
   * appbarMain from R.id.appbar_main, the field name drops the underscores of its id, which
   * matters when matching a field to a view in the layout.
   */
  @NonNull
  public final ToggleButton togBtnTracking;

  @NonNull
  public final Toolbar toolbarDettaglioSped;

  @NonNull
  public final TextView txtBarcode;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtColli;

  @NonNull
  public final TextView txtContrassegno;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtDdt;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPeso;

  @NonNull
  public final TextView txtcapDest;

  @NonNull
  public final TextView txtcittaDest;

  @NonNull
  public final TextView txtindDest;

  @NonNull
  public final TextView txtnomeDest;

  @NonNull
  public final TextView txtprovDest;

  @NonNull
  public final TextView txtstato;

  @NonNull
  public final TextView txttelDest;

  /**
   * Receives views in exactly the order bind passes them. Many parameters share the type EditText
   * or TextView, so swapping two of them in either place would still compile but store the wrong
   * view in a field.
   */
  private ActDettaglioSpedizioneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarMain, @NonNull CoordinatorLayout dettaglioSpedizioneLayout,
      @NonNull EditText ediindDest, @NonNull EditText editBarcode, @NonNull EditText editCliente,
      @NonNull EditText editColli, @NonNull EditText editContrassegno, @NonNull EditText editData,
      @NonNull EditText editDdt, @NonNull EditText editNote, @NonNull EditText editPeso,
      @NonNull EditText editcapDest, @NonNull EditText editcittaDest,
      @NonNull EditText editnomeDest, @NonNull EditText editprovDest, @NonNull EditText editstato,
      @NonNull EditText edittelDest, @NonNull ImageView imageView2, @NonNull ListView listTrack,
      @NonNull ToggleButton togBtnTracking, @NonNull Toolbar toolbarDettaglioSped,
      @NonNull TextView txtBarcode, @NonNull TextView txtCliente, @NonNull TextView txtColli,
      @NonNull TextView txtContrassegno, @NonNull TextView txtData, @NonNull TextView txtDdt,
      @NonNull TextView txtNote, @NonNull TextView txtPeso, @NonNull TextView txtcapDest,
      @NonNull TextView txtcittaDest, @NonNull TextView txtindDest, @NonNull TextView txtnomeDest,
      @NonNull TextView txtprovDest, @NonNull TextView txtstato, @NonNull TextView txttelDest) {
    this.rootView = rootView;
    this.appbarMain = appbarMain;
    this.dettaglioSpedizioneLayout = dettaglioSpedizioneLayout;
    this.ediindDest = ediindDest;
    this.editBarcode = editBarcode;
    this.editCliente = editCliente;
    this.editColli = editColli;
    this.editContrassegno = editContrassegno;
    this.editData = editData;
    this.editDdt = editDdt;
    this.editNote = editNote;
    this.editPeso = editPeso;
    this.editcapDest = editcapDest;
    this.editcittaDest = editcittaDest;
    this.editnomeDest = editnomeDest;
    this.editprovDest = editprovDest;
    this.editstato = editstato;
    this.edittelDest = edittelDest;
    this.imageView2 = imageView2;
    this.listTrack = listTrack;
    this.togBtnTracking = togBtnTracking;
    this.toolbarDettaglioSped = toolbarDettaglioSped;
    this.txtBarcode = txtBarcode;
    this.txtCliente = txtCliente;
    this.txtColli = txtColli;
    this.txtContrassegno = txtContrassegno;
    this.txtData = txtData;
    this.txtDdt = txtDdt;
    this.txtNote = txtNote;
    this.txtPeso = txtPeso;
    this.txtcapDest = txtcapDest;
    this.txtcittaDest = txtcittaDest;
    this.txtindDest = txtindDest;
    this.txtnomeDest = txtnomeDest;
    this.txtprovDest = txtprovDest;
    this.txtstato = txtstato;
    this.txttelDest = txttelDest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container, and nothing is
   * attached, so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActDettaglioSpedizioneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDettaglioSpedizioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent is used only to build the root's
    // layout parameters. Attaching is done on the next lines, so bind sees the same root in both
    // cases.
    View root = inflater.inflate(R.layout.act_dettaglio_spedizione, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in the same order as the fields and writes each id into id just before its
   * lookup. A null result jumps past the labelled block with id still naming that view, so only
   * the first missing view is reported even if several are absent. Example: if txtNote is missing,
   * the 26 lookups before it succeed, id is set to R.id.txtNote, the lookup returns null and the
   * exception names txtNote.
   */
  @NonNull
  public static ActDettaglioSpedizioneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root is cast. On a root that is not a CoordinatorLayout, a
      // missing app bar still gives the missing-view exception, while a present one lets the cast
      // below throw ClassCastException.
      id = R.id.appbar_main;
      AppBarLayout appbarMain = ViewBindings.findChildViewById(rootView, id);
      if (appbarMain == null) {
        break missingId;
      }

      // Does not touch id because no lookup happens here; the root itself is the view, not one of
      // its children.
      CoordinatorLayout dettaglioSpedizioneLayout = (CoordinatorLayout) rootView;

      id = R.id.ediindDest;
      EditText ediindDest = ViewBindings.findChildViewById(rootView, id);
      if (ediindDest == null) {
        break missingId;
      }

      id = R.id.editBarcode;
      EditText editBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editBarcode == null) {
        break missingId;
      }

      id = R.id.editCliente;
      EditText editCliente = ViewBindings.findChildViewById(rootView, id);
      if (editCliente == null) {
        break missingId;
      }

      id = R.id.editColli;
      EditText editColli = ViewBindings.findChildViewById(rootView, id);
      if (editColli == null) {
        break missingId;
      }

      id = R.id.editContrassegno;
      EditText editContrassegno = ViewBindings.findChildViewById(rootView, id);
      if (editContrassegno == null) {
        break missingId;
      }

      id = R.id.editData;
      EditText editData = ViewBindings.findChildViewById(rootView, id);
      if (editData == null) {
        break missingId;
      }

      id = R.id.editDdt;
      EditText editDdt = ViewBindings.findChildViewById(rootView, id);
      if (editDdt == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editPeso;
      EditText editPeso = ViewBindings.findChildViewById(rootView, id);
      if (editPeso == null) {
        break missingId;
      }

      id = R.id.editcapDest;
      EditText editcapDest = ViewBindings.findChildViewById(rootView, id);
      if (editcapDest == null) {
        break missingId;
      }

      id = R.id.editcittaDest;
      EditText editcittaDest = ViewBindings.findChildViewById(rootView, id);
      if (editcittaDest == null) {
        break missingId;
      }

      id = R.id.editnomeDest;
      EditText editnomeDest = ViewBindings.findChildViewById(rootView, id);
      if (editnomeDest == null) {
        break missingId;
      }

      id = R.id.editprovDest;
      EditText editprovDest = ViewBindings.findChildViewById(rootView, id);
      if (editprovDest == null) {
        break missingId;
      }

      id = R.id.editstato;
      EditText editstato = ViewBindings.findChildViewById(rootView, id);
      if (editstato == null) {
        break missingId;
      }

      id = R.id.edittelDest;
      EditText edittelDest = ViewBindings.findChildViewById(rootView, id);
      if (edittelDest == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.listTrack;
      ListView listTrack = ViewBindings.findChildViewById(rootView, id);
      if (listTrack == null) {
        break missingId;
      }

      id = R.id.togBtn_tracking;
      ToggleButton togBtnTracking = ViewBindings.findChildViewById(rootView, id);
      if (togBtnTracking == null) {
        break missingId;
      }

      id = R.id.toolbar_dettaglio_sped;
      Toolbar toolbarDettaglioSped = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDettaglioSped == null) {
        break missingId;
      }

      id = R.id.txtBarcode;
      TextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtColli;
      TextView txtColli = ViewBindings.findChildViewById(rootView, id);
      if (txtColli == null) {
        break missingId;
      }

      id = R.id.txtContrassegno;
      TextView txtContrassegno = ViewBindings.findChildViewById(rootView, id);
      if (txtContrassegno == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtDdt;
      TextView txtDdt = ViewBindings.findChildViewById(rootView, id);
      if (txtDdt == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtPeso;
      TextView txtPeso = ViewBindings.findChildViewById(rootView, id);
      if (txtPeso == null) {
        break missingId;
      }

      id = R.id.txtcapDest;
      TextView txtcapDest = ViewBindings.findChildViewById(rootView, id);
      if (txtcapDest == null) {
        break missingId;
      }

      id = R.id.txtcittaDest;
      TextView txtcittaDest = ViewBindings.findChildViewById(rootView, id);
      if (txtcittaDest == null) {
        break missingId;
      }

      id = R.id.txtindDest;
      TextView txtindDest = ViewBindings.findChildViewById(rootView, id);
      if (txtindDest == null) {
        break missingId;
      }

      id = R.id.txtnomeDest;
      TextView txtnomeDest = ViewBindings.findChildViewById(rootView, id);
      if (txtnomeDest == null) {
        break missingId;
      }

      id = R.id.txtprovDest;
      TextView txtprovDest = ViewBindings.findChildViewById(rootView, id);
      if (txtprovDest == null) {
        break missingId;
      }

      id = R.id.txtstato;
      TextView txtstato = ViewBindings.findChildViewById(rootView, id);
      if (txtstato == null) {
        break missingId;
      }

      id = R.id.txttelDest;
      TextView txttelDest = ViewBindings.findChildViewById(rootView, id);
      if (txttelDest == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The root is cast again for the
      // rootView parameter, giving the same object as dettaglioSpedizioneLayout.
      return new ActDettaglioSpedizioneBinding((CoordinatorLayout) rootView, appbarMain,
          dettaglioSpedizioneLayout, ediindDest, editBarcode, editCliente, editColli,
          editContrassegno, editData, editDdt, editNote, editPeso, editcapDest, editcittaDest,
          editnomeDest, editprovDest, editstato, edittelDest, imageView2, listTrack, togBtnTracking,
          toolbarDettaglioSped, txtBarcode, txtCliente, txtColli, txtContrassegno, txtData, txtDdt,
          txtNote, txtPeso, txtcapDest, txtcittaDest, txtindDest, txtnomeDest, txtprovDest,
          txtstato, txttelDest);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name of the
    // form package:type/entry, so callers that catch the exception can read the failing view from
    // its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
