/*
 * Binds the act_elenco_fogli_rientro layout, whose root is a SwipeRefreshLayout rather than a
 * ConstraintLayout. inflate builds the tree and calls bind, which looks up the app bar, progress
 * bar, image button, content ConstraintLayout, list view, search view and toolbar beneath the
 * root, then constructs the instance. The root serves twice: as rootView, returned by getRoot, and
 * as the elencoRientroSwipe field. A failed lookup ends in an exception naming the first absent
 * ID, so a returned binding never holds null.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

/**
 * Binding per il layout act_elenco_fogli_rientro.
 * Include ricerca, lista, pulsante di scansione e aggiornamento a trascinamento.
 */
public final class ActElencoFogliRientroBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbarElencoRientro;
    @NonNull
    public final ProgressBar attendiElencoFdr;
    @NonNull
    public final ImageButton btnScanRientro;
    /**
     * Unlike the content fields of the other list bindings, this ConstraintLayout is a child found
     * by ID, not the root.
     */
    @NonNull
    public final ConstraintLayout contentEleRientro;
    /**
     * The root itself under a public name, not a separate nested SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout elencoRientroSwipe;
    @NonNull
    public final ListView listViewRientro;
    @NonNull
    public final SearchView searchRientro;
    @NonNull
    public final Toolbar toolbarElencoRientro;
    /**
     * Typed as SwipeRefreshLayout, so getRoot returns that type and callers reach its API without
     * a cast.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    private ActElencoFogliRientroBinding(@NonNull SwipeRefreshLayout rootView,
                                         @NonNull AppBarLayout appbarElencoRientro,
                                         @NonNull ProgressBar attendiElencoFdr,
                                         @NonNull ImageButton btnScanRientro,
                                         @NonNull ConstraintLayout contentEleRientro,
                                         @NonNull SwipeRefreshLayout elencoRientroSwipe,
                                         @NonNull ListView listViewRientro,
                                         @NonNull SearchView searchRientro,
                                         @NonNull Toolbar toolbarElencoRientro) {
        this.rootView = rootView;
        this.appbarElencoRientro = appbarElencoRientro;
        this.attendiElencoFdr = attendiElencoFdr;
        this.btnScanRientro = btnScanRientro;
        this.contentEleRientro = contentEleRientro;
        this.elencoRientroSwipe = elencoRientroSwipe;
        this.listViewRientro = listViewRientro;
        this.searchRientro = searchRientro;
        this.toolbarElencoRientro = toolbarElencoRientro;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to SwipeRefreshLayout; the stored root is
     * returned on every call.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActElencoFogliRientroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches. attachToParent only triggers addView afterwards, and then
     * parent must be non-null.
     */
    @NonNull
    public static ActElencoFogliRientroBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_elenco_fogli_rientro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs seven lookups guarded by nested null checks, each preceded by storing its ID in id.
     * The first null drops through to the throw carrying that ID, and no later view is checked.
     */
    @NonNull
    public static ActElencoFogliRientroBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.appbar_elenco_rientro;
        AppBarLayout appbarElencoRientro = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_elenco_rientro);
        if (appbarElencoRientro != null) {
            id = R.id.attendi_elenco_fdr;
            ProgressBar attendiElencoFdr = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.attendi_elenco_fdr);
            if (attendiElencoFdr != null) {
                id = R.id.btn_Scan_Rientro;
                ImageButton btnScanRientro = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_Scan_Rientro);
                if (btnScanRientro != null) {
                    id = R.id.content_ele_rientro;
                    // Searched beneath the root like any other child; findChildViewById never
                    // matches the root's own ID, which is why the root-level field below is taken
                    // by casting.
                    ConstraintLayout contentEleRientro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_ele_rientro);
                    if (contentEleRientro != null) {
                        // Casts the root with no id update, since nothing can be missing. A root
                        // of another class throws ClassCastException at this step, after four
                        // lookups have passed.
                        SwipeRefreshLayout elencoRientroSwipe = (SwipeRefreshLayout) rootView;
                        id = R.id.listViewRientro;
                        ListView listViewRientro = (ListView) ViewBindings.findChildViewById(rootView, R.id.listViewRientro);
                        if (listViewRientro != null) {
                            id = R.id.searchRientro;
                            SearchView searchRientro = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchRientro);
                            if (searchRientro != null) {
                                id = R.id.toolbar_elenco_rientro;
                                Toolbar toolbarElencoRientro = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_elenco_rientro);
                                if (toolbarElencoRientro != null) {
                                    // rootView is cast again for the first argument, so rootView
                                    // and elencoRientroSwipe reference one object.
                                    return new ActElencoFogliRientroBinding((SwipeRefreshLayout) rootView,
                                            appbarElencoRientro, attendiElencoFdr, btnScanRientro,
                                            contentEleRientro, elencoRientroSwipe, listViewRientro,
                                            searchRientro, toolbarElencoRientro);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if searchRientro is missing, id was set to R.id.searchRientro immediately
        // before its lookup, and the message names id/searchRientro.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
