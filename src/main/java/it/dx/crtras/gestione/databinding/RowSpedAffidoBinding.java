/*
 * Binds the views of the row_sped_affido layout to typed fields, so a caller reaches each child
 * without its own id lookups. A binding comes either from inflate, which inflates the layout and
 * then hands the root to bind, or from calling bind on a view that is already inflated. bind looks
 * up each required child by id in a fixed order. It either returns a binding with every field
 * filled or throws NullPointerException naming the first id it could not find, so a partly filled
 * binding is never built. The root must be a ConstraintLayout and is exposed both by getRoot and
 * by sfondoSped.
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

public final class RowSpedAffidoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtnCancConsAff;

  @NonNull
  public final ConstraintLayout LLData;

  @NonNull
  public final ConstraintLayout LLDivisorio;

  @NonNull
  public final ConstraintLayout LLMDati2;

  @NonNull
  public final ProgressBar attendiDettagli;

  @NonNull
  public final TextView citta;

  @NonNull
  public final TextView colli;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView ldv;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView prov;

  /**
   * Filled from the root view itself rather than from a child lookup, so it is the very
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sfondoSped;

  @NonNull
  public final View vDivisorioS;

  private RowSpedAffidoBinding(@NonNull ConstraintLayout rootView, @NonNull Button BtnCancConsAff,
      @NonNull ConstraintLayout LLData, @NonNull ConstraintLayout LLDivisorio,
      @NonNull ConstraintLayout LLMDati2, @NonNull ProgressBar attendiDettagli,
      @NonNull TextView citta, @NonNull TextView colli, @NonNull TextView data,
      @NonNull TextView ldv, @NonNull TextView nome, @NonNull TextView prov,
      @NonNull ConstraintLayout sfondoSped, @NonNull View vDivisorioS) {
    this.rootView = rootView;
    this.BtnCancConsAff = BtnCancConsAff;
    this.LLData = LLData;
    this.LLDivisorio = LLDivisorio;
    this.LLMDati2 = LLMDati2;
    this.attendiDettagli = attendiDettagli;
    this.citta = citta;
    this.colli = colli;
    this.data = data;
    this.ldv = ldv;
    this.nome = nome;
    this.prov = prov;
    this.sfondoSped = sfondoSped;
    this.vDivisorioS = vDivisorioS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpedAffidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to be resolved against;
    // callers adding the row to a list or other parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpedAffidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching LayoutParams; attaching always happens in
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_sped_affido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same checks as a direct bind call, so a layout lacking any required id
    // throws here too.
    return bind(root);
  }

  @NonNull
  public static RowSpedAffidoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed; if
      // the button is found but LLData is not, the message reads "Missing required view with ID: "
      // plus the full resource name of LLData.
      id = R.id.Btn_Canc_Cons_Aff;
      Button BtnCancConsAff = ViewBindings.findChildViewById(rootView, id);
      if (BtnCancConsAff == null) {
        break missingId;
      }

      id = R.id.LLData;
      ConstraintLayout LLData = ViewBindings.findChildViewById(rootView, id);
      if (LLData == null) {
        break missingId;
      }

      id = R.id.LLDivisorio;
      ConstraintLayout LLDivisorio = ViewBindings.findChildViewById(rootView, id);
      if (LLDivisorio == null) {
        break missingId;
      }

      id = R.id.LLMDati2;
      ConstraintLayout LLMDati2 = ViewBindings.findChildViewById(rootView, id);
      if (LLMDati2 == null) {
        break missingId;
      }

      id = R.id.attendi_dettagli;
      ProgressBar attendiDettagli = ViewBindings.findChildViewById(rootView, id);
      if (attendiDettagli == null) {
        break missingId;
      }

      id = R.id.citta;
      TextView citta = ViewBindings.findChildViewById(rootView, id);
      if (citta == null) {
        break missingId;
      }

      id = R.id.colli;
      TextView colli = ViewBindings.findChildViewById(rootView, id);
      if (colli == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.ldv;
      TextView ldv = ViewBindings.findChildViewById(rootView, id);
      if (ldv == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.prov;
      TextView prov = ViewBindings.findChildViewById(rootView, id);
      if (prov == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and that check
      // comes only after the lookups above have succeeded.
      ConstraintLayout sfondoSped = (ConstraintLayout) rootView;

      id = R.id.vDivisorioS;
      View vDivisorioS = ViewBindings.findChildViewById(rootView, id);
      if (vDivisorioS == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what lets every field be marked
      // @NonNull.
      return new RowSpedAffidoBinding((ConstraintLayout) rootView, BtnCancConsAff, LLData,
          LLDivisorio, LLMDati2, attendiDettagli, citta, colli, data, ldv, nome, prov, sfondoSped,
          vDivisorioS);
    }
    // getResourceName yields the package-qualified name, so a crash log shows which view is
    // missing instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
