/*
 * Binds the views of the row_sped_chiuse layout to typed fields, so a caller reaches each child
 * without its own id lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind can also be called alone on a tree inflated elsewhere. bind looks up one button, two
 * inner layouts, a progress bar, eleven text views and a divider in a fixed order, and builds the
 * binding only if all are present. Otherwise it throws NullPointerException with the resource name
 * of the first missing id. The root must be a ConstraintLayout and is exposed as both getRoot and
 * sfondoSped.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class RowSpedChiuseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only button this layout requires; bind fails unless a Button or a subclass of it carries
   * this id.
   */
  @NonNull
  public final Button BtnConsCh;

  @NonNull
  public final ConstraintLayout LLData;

  @NonNull
  public final ConstraintLayout LLMDati1;

  @NonNull
  public final ProgressBar attendiRowChiusa;

  @NonNull
  public final TextView cittaElCh;

  @NonNull
  public final TextView colliElCh;

  @NonNull
  public final TextView contrassegnoElCh;

  @NonNull
  public final TextView dataElCh;

  @NonNull
  public final TextView esitoElCh;

  @NonNull
  public final TextView indirizzoElCh;

  @NonNull
  public final TextView ldvElCh;

  @NonNull
  public final TextView mittElCh;

  @NonNull
  public final TextView nomeElCh;

  @NonNull
  public final TextView provElCh;

  /**
   * Assigned the root view itself in bind, not a descendant, so it and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout sfondoSped;

  @NonNull
  public final View vDivisorioS;

  private RowSpedChiuseBinding(@NonNull ConstraintLayout rootView, @NonNull Button BtnConsCh,
      @NonNull ConstraintLayout LLData, @NonNull ConstraintLayout LLMDati1,
      @NonNull ProgressBar attendiRowChiusa, @NonNull TextView cittaElCh,
      @NonNull TextView colliElCh, @NonNull TextView contrassegnoElCh, @NonNull TextView dataElCh,
      @NonNull TextView esitoElCh, @NonNull TextView indirizzoElCh, @NonNull TextView ldvElCh,
      @NonNull TextView mittElCh, @NonNull TextView nomeElCh, @NonNull TextView provElCh,
      @NonNull ConstraintLayout sfondoSped, @NonNull View vDivisorioS) {
    this.rootView = rootView;
    this.BtnConsCh = BtnConsCh;
    this.LLData = LLData;
    this.LLMDati1 = LLMDati1;
    this.attendiRowChiusa = attendiRowChiusa;
    this.cittaElCh = cittaElCh;
    this.colliElCh = colliElCh;
    this.contrassegnoElCh = contrassegnoElCh;
    this.dataElCh = dataElCh;
    this.esitoElCh = esitoElCh;
    this.indirizzoElCh = indirizzoElCh;
    this.ldvElCh = ldvElCh;
    this.mittElCh = mittElCh;
    this.nomeElCh = nomeElCh;
    this.provElCh = provElCh;
    this.sfondoSped = sfondoSped;
    this.vDivisorioS = vDivisorioS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpedChiuseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are dropped; pass the target container
    // through the other overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpedChiuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_sped_chiuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same validation as a direct bind, so any missing required id in the inflated layout throws
    // at this point.
    return bind(root);
  }

  @NonNull
  public static RowSpedChiuseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the missing view; if
      // every view up to esito_el_ch is found and esito_el_ch is not, the message names
      // esito_el_ch.
      id = R.id.Btn_Cons_Ch;
      Button BtnConsCh = ViewBindings.findChildViewById(rootView, id);
      if (BtnConsCh == null) {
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

      id = R.id.attendi_row_chiusa;
      ProgressBar attendiRowChiusa = ViewBindings.findChildViewById(rootView, id);
      if (attendiRowChiusa == null) {
        break missingId;
      }

      id = R.id.citta_el_ch;
      TextView cittaElCh = ViewBindings.findChildViewById(rootView, id);
      if (cittaElCh == null) {
        break missingId;
      }

      id = R.id.colli_el_ch;
      TextView colliElCh = ViewBindings.findChildViewById(rootView, id);
      if (colliElCh == null) {
        break missingId;
      }

      id = R.id.contrassegno_el_ch;
      TextView contrassegnoElCh = ViewBindings.findChildViewById(rootView, id);
      if (contrassegnoElCh == null) {
        break missingId;
      }

      id = R.id.data_el_ch;
      TextView dataElCh = ViewBindings.findChildViewById(rootView, id);
      if (dataElCh == null) {
        break missingId;
      }

      id = R.id.esito_el_ch;
      TextView esitoElCh = ViewBindings.findChildViewById(rootView, id);
      if (esitoElCh == null) {
        break missingId;
      }

      id = R.id.indirizzo_el_ch;
      TextView indirizzoElCh = ViewBindings.findChildViewById(rootView, id);
      if (indirizzoElCh == null) {
        break missingId;
      }

      id = R.id.ldv_el_ch;
      TextView ldvElCh = ViewBindings.findChildViewById(rootView, id);
      if (ldvElCh == null) {
        break missingId;
      }

      id = R.id.mitt_el_ch;
      TextView mittElCh = ViewBindings.findChildViewById(rootView, id);
      if (mittElCh == null) {
        break missingId;
      }

      id = R.id.nome_el_ch;
      TextView nomeElCh = ViewBindings.findChildViewById(rootView, id);
      if (nomeElCh == null) {
        break missingId;
      }

      id = R.id.prov_el_ch;
      TextView provElCh = ViewBindings.findChildViewById(rootView, id);
      if (provElCh == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is some other ViewGroup or a plain View; this
      // happens only after all earlier lookups have passed.
      ConstraintLayout sfondoSped = (ConstraintLayout) rootView;

      // id must be reassigned after the cast, or a missing divider would be reported under
      // prov_el_ch.
      id = R.id.vDivisorioS;
      View vDivisorioS = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioS == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have found their views, so no @NonNull field is
      // left null.
      return new RowSpedChiuseBinding((ConstraintLayout) rootView, BtnConsCh, LLData, LLMDati1,
          attendiRowChiusa, cittaElCh, colliElCh, contrassegnoElCh, dataElCh, esitoElCh,
          indirizzoElCh, ldvElCh, mittElCh, nomeElCh, provElCh, sfondoSped, vDivisorioS);
    }
    // Resolves the int id to its package-qualified name so the exception text shows which element
    // of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
