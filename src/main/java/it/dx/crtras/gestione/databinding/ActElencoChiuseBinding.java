/*
 * Binds the act_elenco_chiuse layout. bind finds the app bar, progress bar, list view and toolbar
 * under the root, takes the root itself as contentEleChiuse, and builds the instance only when all
 * four lookups succeed. Otherwise it throws with the name of the first ID it could not find.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;

/**
 * Binding per il layout act_elenco_chiuse.
 * Include un ListView, AppBar con Toolbar, e un ProgressBar.
 */
public final class ActElencoChiuseBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbarChiuse;
    @NonNull
    public final ProgressBar attendiBarChiuse;
    @NonNull
    public final ConstraintLayout contentEleChiuse;
    @NonNull
    public final ListView listViewChiuse;
    @NonNull
    public final Toolbar toolbarElencoChiuse;
    /**
     * Same object as contentEleChiuse, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActElencoChiuseBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppBarLayout appbarChiuse,
                                   @NonNull ProgressBar attendiBarChiuse,
                                   @NonNull ConstraintLayout contentEleChiuse,
                                   @NonNull ListView listViewChiuse,
                                   @NonNull Toolbar toolbarElencoChiuse) {
        this.rootView = rootView;
        this.appbarChiuse = appbarChiuse;
        this.attendiBarChiuse = attendiBarChiuse;
        this.contentEleChiuse = contentEleChiuse;
        this.listViewChiuse = listViewChiuse;
        this.toolbarElencoChiuse = toolbarElencoChiuse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActElencoChiuseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout parameters during inflation. Attaching is a separate addView
     * afterwards, which throws if attachToParent is true and parent is null.
     */
    @NonNull
    public static ActElencoChiuseBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_elenco_chiuse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs four lookups in the order appbar_chiuse, attendiBarChiuse, listViewChiuse,
     * toolbar_elenco_chiuse, setting id before each. A null at listViewChiuse, say, leaves id
     * equal to R.id.listViewChiuse for the message below, and the toolbar is never searched.
     */
    @NonNull
    public static ActElencoChiuseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.appbar_chiuse;
        AppBarLayout appbarChiuse = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_chiuse);
        if (appbarChiuse != null) {
            id = R.id.attendiBarChiuse;
            ProgressBar attendiBarChiuse = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.attendiBarChiuse);
            if (attendiBarChiuse != null) {
                // The root is cast rather than looked up. A root that is not a ConstraintLayout
                // throws ClassCastException here, after the first two lookups have succeeded.
                ConstraintLayout contentEleChiuse = (ConstraintLayout) rootView;
                id = R.id.listViewChiuse;
                ListView listViewChiuse = (ListView) ViewBindings.findChildViewById(rootView, R.id.listViewChiuse);
                if (listViewChiuse != null) {
                    id = R.id.toolbar_elenco_chiuse;
                    Toolbar toolbarElencoChiuse = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_elenco_chiuse);
                    if (toolbarElencoChiuse != null) {
                        return new ActElencoChiuseBinding((ConstraintLayout) rootView,
                                appbarChiuse, attendiBarChiuse, contentEleChiuse,
                                listViewChiuse, toolbarElencoChiuse);
                    }
                }
            }
        }
        // Reached only on a failed lookup; getResourceName turns the stored integer into a
        // readable package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
