/*
 * Binds the views of the row_sped_aperte layout to typed fields, so a caller reaches each child
 * without its own id lookups. A binding comes from inflate, which inflates the layout and then
 * calls bind, or from bind on a root that is already inflated. bind finds the children one by one
 * in a fixed order, covering three buttons, two inner layouts, a progress bar, ten text views and
 * a divider. It returns a binding only when all of them are present; otherwise it throws
 * NullPointerException naming the first missing id. The root view itself must be a
 * ConstraintLayout and serves as both getRoot and sfondoSped.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class RowSpedAperteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageButton, so the view with this id in the layout must be an ImageButton or a
   * subclass of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageButton BtnCallApe;

  /**
   * Declared as Button, unlike the two ImageButton fields beside it.
   */
  @NonNull
  public final Button BtnConsApe;

  @NonNull
  public final ImageButton BtnMapInd;

  @NonNull
  public final ConstraintLayout LLData;

  @NonNull
  public final ConstraintLayout LLMDati1;

  @NonNull
  public final ProgressBar attendiRowAperta;

  @NonNull
  public final TextView cittaElAp;

  @NonNull
  public final TextView colliElAp;

  @NonNull
  public final TextView contrassegnoElAp;

  @NonNull
  public final TextView dataElAp;

  @NonNull
  public final TextView indirizzoElAp;

  @NonNull
  public final TextView ldvElAp;

  @NonNull
  public final TextView mittElAp;

  @NonNull
  public final TextView nomeElAp;

  @NonNull
  public final TextView provElAp;

  /**
   * Not a looked-up child: bind fills it with the root view, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sfondoSped;

  @NonNull
  public final TextView telefonoElAp;

  @NonNull
  public final View vDivisorioS;

  private RowSpedAperteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton BtnCallApe, @NonNull Button BtnConsApe, @NonNull ImageButton BtnMapInd,
      @NonNull ConstraintLayout LLData, @NonNull ConstraintLayout LLMDati1,
      @NonNull ProgressBar attendiRowAperta, @NonNull TextView cittaElAp,
      @NonNull TextView colliElAp, @NonNull TextView contrassegnoElAp, @NonNull TextView dataElAp,
      @NonNull TextView indirizzoElAp, @NonNull TextView ldvElAp, @NonNull TextView mittElAp,
      @NonNull TextView nomeElAp, @NonNull TextView provElAp, @NonNull ConstraintLayout sfondoSped,
      @NonNull TextView telefonoElAp, @NonNull View vDivisorioS) {
    this.rootView = rootView;
    this.BtnCallApe = BtnCallApe;
    this.BtnConsApe = BtnConsApe;
    this.BtnMapInd = BtnMapInd;
    this.LLData = LLData;
    this.LLMDati1 = LLMDati1;
    this.attendiRowAperta = attendiRowAperta;
    this.cittaElAp = cittaElAp;
    this.colliElAp = colliElAp;
    this.contrassegnoElAp = contrassegnoElAp;
    this.dataElAp = dataElAp;
    this.indirizzoElAp = indirizzoElAp;
    this.ldvElAp = ldvElAp;
    this.mittElAp = mittElAp;
    this.nomeElAp = nomeElAp;
    this.provElAp = provElAp;
    this.sfondoSped = sfondoSped;
    this.telefonoElAp = telefonoElAp;
    this.vDivisorioS = vDivisorioS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpedAperteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; rows shown
    // inside a container should use the overload that takes the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpedAperteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment is done by the addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_sped_aperte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a missing id surfaces here as the same
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static RowSpedAperteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so at a break it names the view that was absent; for
      // example, if Btn_Call_Ape and Btn_Cons_Ape are found but Btn_Map_Ind is not, the exception
      // text ends with Btn_Map_Ind's full resource name.
      id = R.id.Btn_Call_Ape;
      ImageButton BtnCallApe = ViewBindings.findChildViewById(rootView, id);
      if (BtnCallApe == null) {
        break missingId;
      }

      id = R.id.Btn_Cons_Ape;
      Button BtnConsApe = ViewBindings.findChildViewById(rootView, id);
      if (BtnConsApe == null) {
        break missingId;
      }

      id = R.id.Btn_Map_Ind;
      ImageButton BtnMapInd = ViewBindings.findChildViewById(rootView, id);
      if (BtnMapInd == null) {
        break missingId;
      }

      id = R.id.LLData;
      ConstraintLayout LLData = ViewBindings.findChildViewById(rootView, id);
      if (LLData == null) {
        break missingId;
      }

      id = R.id.LLMDati1;
      ConstraintLayout LLMDati1 = ViewBindings.findChildViewById(rootView, id);
      if (LLMDati1 == null) {
        break missingId;
      }

      id = R.id.attendi_row_aperta;
      ProgressBar attendiRowAperta = ViewBindings.findChildViewById(rootView, id);
      if (attendiRowAperta == null) {
        break missingId;
      }

      id = R.id.citta_el_ap;
      TextView cittaElAp = ViewBindings.findChildViewById(rootView, id);
      if (cittaElAp == null) {
        break missingId;
      }

      id = R.id.colli_el_ap;
      TextView colliElAp = ViewBindings.findChildViewById(rootView, id);
      if (colliElAp == null) {
        break missingId;
      }

      id = R.id.contrassegno_el_ap;
      TextView contrassegnoElAp = ViewBindings.findChildViewById(rootView, id);
      if (contrassegnoElAp == null) {
        break missingId;
      }

      id = R.id.data_el_ap;
      TextView dataElAp = ViewBindings.findChildViewById(rootView, id);
      if (dataElAp == null) {
        break missingId;
      }

      id = R.id.indirizzo_el_ap;
      TextView indirizzoElAp = ViewBindings.findChildViewById(rootView, id);
      if (indirizzoElAp == null) {
        break missingId;
      }

      id = R.id.ldv_el_ap;
      TextView ldvElAp = ViewBindings.findChildViewById(rootView, id);
      if (ldvElAp == null) {
        break missingId;
      }

      id = R.id.mitt_el_ap;
      TextView mittElAp = ViewBindings.findChildViewById(rootView, id);
      if (mittElAp == null) {
        break missingId;
      }

      id = R.id.nome_el_ap;
      TextView nomeElAp = ViewBindings.findChildViewById(rootView, id);
      if (nomeElAp == null) {
        break missingId;
      }

      id = R.id.prov_el_ap;
      TextView provElAp = ViewBindings.findChildViewById(rootView, id);
      if (provElAp == null) {
        break missingId;
      }

      // This ConstraintLayout cast is not guarded; a root of another type throws
      // ClassCastException here, after the earlier children have already been found.
      ConstraintLayout sfondoSped = (ConstraintLayout) rootView;

      // Lookups carry on after the root cast, so id must be reset here; otherwise a failure would
      // report the previous prov_el_ap id.
      id = R.id.telefono_el_ap;
      TextView telefonoElAp = ViewBindings.findChildViewById(rootView, id);
      if (telefonoElAp == null) {
        break missingId;
      }

      id = R.id.vDivisorioS;
      View vDivisorioS = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioS == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups have succeeded, which is what makes every @NonNull
      // field true at construction.
      return new RowSpedAperteBinding((ConstraintLayout) rootView, BtnCallApe, BtnConsApe,
          BtnMapInd, LLData, LLMDati1, attendiRowAperta, cittaElAp, colliElAp, contrassegnoElAp,
          dataElAp, indirizzoElAp, ldvElAp, mittElAp, nomeElAp, provElAp, sfondoSped,
          telefonoElAp, vDivisorioS);
    }
    // The package-qualified resource name replaces the raw int id, so the message identifies the
    // layout element directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
