/*
 * Binds the views of the row_viaggio layout to typed final fields on one object. inflate builds
 * the tree from the layout without attaching it through the inflater, adds the root to a parent
 * only on request, and then calls bind. bind checks the required ids one by one in a fixed order,
 * breaking out at the first id with no matching view and throwing with that id's resource name.
 * Otherwise it passes all the found views, together with the root, to the private constructor.
 * sfondoViaggio and getRoot both give the same root ConstraintLayout.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

/**
 * Every public field is final and set once by the constructor, so a successfully bound instance
 * never has a null view reference.
 */
public final class RowViaggioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout LLDatiViaggio;

  @NonNull
  public final ConstraintLayout LLDivisorioViaggio;

  @NonNull
  public final ConstraintLayout LLViaggio;

  @NonNull
  public final TextView autistaTot;

  @NonNull
  public final TextView autistaViaggioNome;

  @NonNull
  public final Button btnEditViaggio;

  @NonNull
  public final TextView clientiTot;

  @NonNull
  public final TextView clientiViaggioNome;

  @NonNull
  public final TextView lbListaAutistaViaggio;

  @NonNull
  public final TextView listAutistaViaggio;

  @NonNull
  public final TextView listDataViaggioEnd;

  @NonNull
  public final TextView listDataViaggioIni;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sfondoViaggio;

  @NonNull
  public final TextView txtDivData;

  @NonNull
  public final TextView txtDivNViaggi;

  /**
   * Typed only as View, as is vDivisorioV2, so no widget-specific methods are available on it
   * without a cast.
   */
  @NonNull
  public final View vDivisorioV1;

  @NonNull
  public final View vDivisorioV2;

  @NonNull
  public final TextView viaggioKmTot;

  @NonNull
  public final TextView viaggioVeicoloTot;

  /**
   * Private, so the only way to obtain an instance is through bind, after its null checks have
   * passed.
   */
  private RowViaggioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LLDatiViaggio, @NonNull ConstraintLayout LLDivisorioViaggio,
      @NonNull ConstraintLayout LLViaggio, @NonNull TextView autistaTot,
      @NonNull TextView autistaViaggioNome, @NonNull Button btnEditViaggio,
      @NonNull TextView clientiTot, @NonNull TextView clientiViaggioNome,
      @NonNull TextView lbListaAutistaViaggio, @NonNull TextView listAutistaViaggio,
      @NonNull TextView listDataViaggioEnd, @NonNull TextView listDataViaggioIni,
      @NonNull ConstraintLayout sfondoViaggio, @NonNull TextView txtDivData,
      @NonNull TextView txtDivNViaggi, @NonNull View vDivisorioV1, @NonNull View vDivisorioV2,
      @NonNull TextView viaggioKmTot, @NonNull TextView viaggioVeicoloTot) {
    this.rootView = rootView;
    this.LLDatiViaggio = LLDatiViaggio;
    this.LLDivisorioViaggio = LLDivisorioViaggio;
    this.LLViaggio = LLViaggio;
    this.autistaTot = autistaTot;
    this.autistaViaggioNome = autistaViaggioNome;
    this.btnEditViaggio = btnEditViaggio;
    this.clientiTot = clientiTot;
    this.clientiViaggioNome = clientiViaggioNome;
    this.lbListaAutistaViaggio = lbListaAutistaViaggio;
    this.listAutistaViaggio = listAutistaViaggio;
    this.listDataViaggioEnd = listDataViaggioEnd;
    this.listDataViaggioIni = listDataViaggioIni;
    this.sfondoViaggio = sfondoViaggio;
    this.txtDivData = txtDivData;
    this.txtDivNViaggi = txtDivNViaggi;
    this.vDivisorioV1 = vDivisorioV1;
    this.vDivisorioV2 = vDivisorioV2;
    this.viaggioKmTot = viaggioKmTot;
    this.viaggioVeicoloTot = viaggioVeicoloTot;
  }

  /**
   * Returns ConstraintLayout instead of View, so callers don't need to cast the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no container-specific layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static RowViaggioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViaggioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so inflate returns the row root rather
    // than parent. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.row_viaggio, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap any tree whose root is a ConstraintLayout and that contains every id checked below,
   * not only one produced by inflate.
   */
  @NonNull
  public static RowViaggioBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it still identifies the view that was
    // missing.
    int id;
    // A break anywhere in this labeled block skips the constructor call and falls through to the
    // exception. The String declared afterwards can reuse the label's name, because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.LLDatiViaggio;
      // Returns null when no view with this id exists below rootView, for example when the tree
      // comes from a different layout.
      ConstraintLayout LLDatiViaggio = ViewBindings.findChildViewById(rootView, id);
      if (LLDatiViaggio == null) {
        break missingId;
      }

      id = R.id.LLDivisorioViaggio;
      ConstraintLayout LLDivisorioViaggio = ViewBindings.findChildViewById(rootView, id);
      if (LLDivisorioViaggio == null) {
        break missingId;
      }

      id = R.id.LLViaggio;
      ConstraintLayout LLViaggio = ViewBindings.findChildViewById(rootView, id);
      if (LLViaggio == null) {
        break missingId;
      }

      id = R.id.autista_tot;
      TextView autistaTot = ViewBindings.findChildViewById(rootView, id);
      if (autistaTot == null) {
        break missingId;
      }

      id = R.id.autista_viaggio_nome;
      TextView autistaViaggioNome = ViewBindings.findChildViewById(rootView, id);
      if (autistaViaggioNome == null) {
        break missingId;
      }

      id = R.id.btn_edit_viaggio;
      Button btnEditViaggio = ViewBindings.findChildViewById(rootView, id);
      if (btnEditViaggio == null) {
        break missingId;
      }

      id = R.id.clienti_tot;
      TextView clientiTot = ViewBindings.findChildViewById(rootView, id);
      if (clientiTot == null) {
        break missingId;
      }

      id = R.id.clienti_viaggio_nome;
      TextView clientiViaggioNome = ViewBindings.findChildViewById(rootView, id);
      if (clientiViaggioNome == null) {
        break missingId;
      }

      id = R.id.lb_lista_autista_viaggio;
      TextView lbListaAutistaViaggio = ViewBindings.findChildViewById(rootView, id);
      if (lbListaAutistaViaggio == null) {
        break missingId;
      }

      id = R.id.list_autista_viaggio;
      TextView listAutistaViaggio = ViewBindings.findChildViewById(rootView, id);
      if (listAutistaViaggio == null) {
        break missingId;
      }

      id = R.id.list_data_viaggio_end;
      TextView listDataViaggioEnd = ViewBindings.findChildViewById(rootView, id);
      if (listDataViaggioEnd == null) {
        break missingId;
      }

      id = R.id.list_data_viaggio_ini;
      TextView listDataViaggioIni = ViewBindings.findChildViewById(rootView, id);
      if (listDataViaggioIni == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView isn't a ConstraintLayout. The root itself
      // serves as this field, so it is not searched for.
      ConstraintLayout sfondoViaggio = (ConstraintLayout) rootView;

      id = R.id.txtDivData;
      TextView txtDivData = ViewBindings.findChildViewById(rootView, id);
      if (txtDivData == null) {
        break missingId;
      }

      id = R.id.txtDivNViaggi;
      TextView txtDivNViaggi = ViewBindings.findChildViewById(rootView, id);
      if (txtDivNViaggi == null) {
        break missingId;
      }

      id = R.id.vDivisorioV1;
      View vDivisorioV1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioV1 == null) {
        break missingId;
      }

      id = R.id.vDivisorioV2;
      View vDivisorioV2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioV2 == null) {
        break missingId;
      }

      id = R.id.viaggio_km_tot;
      TextView viaggioKmTot = ViewBindings.findChildViewById(rootView, id);
      if (viaggioKmTot == null) {
        break missingId;
      }

      id = R.id.viaggio_veicolo_tot;
      TextView viaggioVeicoloTot = ViewBindings.findChildViewById(rootView, id);
      if (viaggioVeicoloTot == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. The root is passed twice, once as
      // rootView and once as sfondoViaggio.
      return new RowViaggioBinding((ConstraintLayout) rootView, LLDatiViaggio, LLDivisorioViaggio,
          LLViaggio, autistaTot, autistaViaggioNome, btnEditViaggio, clientiTot,
          clientiViaggioNome, lbListaAutistaViaggio, listAutistaViaggio, listDataViaggioEnd,
          listDataViaggioIni, sfondoViaggio, txtDivData, txtDivNViaggi, vDivisorioV1, vDivisorioV2,
          viaggioKmTot, viaggioVeicoloTot);
    }
    // Example: if txtDivData is missing, id is still R.id.txtDivData here. The exception then
    // reads "Missing required view with ID: it.dx.crtras.gestione:id/txtDivData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
