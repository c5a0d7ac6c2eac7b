/*
 * Shows one tab of the online check screen: a section label plus a ListView of shipments drawn
 * with AdpCheckEntrata. newInstance puts the tab index in the arguments bundle, while the shipment
 * list and host activity go into plain fields. onCreate copies the index into the view model and
 * into index, and onCreateView binds the list. The list is redrawn either when the view model
 * publishes a new list, which onCreateView observes, or when Aggiorna_Adapter is called while the
 * view exists.
 */
package it.dx.crtras.gestione.activity.liste.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.adapter.spedizioni.AdpCheckEntrata;
import it.dx.crtras.gestione.databinding.FragActCheckEntrataTabOnlineBinding;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragmentOnLine extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    private PageViewModelOnLine pageViewModel;
    private FragActCheckEntrataTabOnlineBinding binding;

    /**
     * Stays -1 until onCreate runs; while it is negative, getSpedizioni returns a new empty list
     * instead of the field.
     */
    public int index=-1;
    private actCheckEntrata activity;

    private ArrayList<crtSpedizione> spedizioni;

    /**
     * Only the index is stored in the arguments bundle; spedizioni and activity are plain fields,
     * so a fragment rebuilt by the framework starts with both null.
     */
    public static PlaceholderFragmentOnLine newInstance(int index, actCheckEntrata att, ArrayList<crtSpedizione> spedizioni) {
        PlaceholderFragmentOnLine fragment = new PlaceholderFragmentOnLine();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        fragment.setSpedizioni(spedizioni);
        fragment.setActivity(att);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModelOnLine.class);
        // Falls back to 1 when there are no arguments, which is the index of the first page
        // because the pager passes position + 1.
        int i=1;
        if (getArguments() != null) {
            i = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(i);
        index=i;


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragActCheckEntrataTabOnlineBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.sectionLabel;
        final TextView etichetta = binding.etichetta;
        final ListView listView = binding.listViewSpedEntrataTab;
        pageViewModel.getText().observe(getViewLifecycleOwner(), s -> textView.setText(s));

        // Each new list sets the label to, say, "caricate 3" for three shipments and replaces the
        // list's adapter with a fresh one.
        pageViewModel.getSpedizioni().observe(getViewLifecycleOwner(), new Observer<ArrayList<crtSpedizione>>(){

            @Override
            public void onChanged(ArrayList<crtSpedizione> lista) {
                etichetta.setText("caricate " + lista.size());
                AdpCheckEntrata adp = new AdpCheckEntrata(activity,android.R.layout.simple_list_item_1,lista,index);
                listView.setAdapter(adp);
                listView.setClickable(true);
                listView.deferNotifyDataSetChanged();
            }
        });
        // Handles the rebuilt-fragment case described at newInstance: takes the hosting activity
        // and an empty list, so the adapter is never given a null list.
        if (activity == null && getActivity() instanceof actCheckEntrata) activity = (actCheckEntrata) getActivity();
        if (spedizioni == null) spedizioni = new ArrayList<crtSpedizione>();
        AdpCheckEntrata adp = new AdpCheckEntrata(activity,android.R.layout.simple_list_item_1,spedizioni,index);
        Log.e("CHECKENTRATATAB","list"+spedizioni.size());

        listView.setAdapter(adp);
        listView.setClickable(true);
        listView.deferNotifyDataSetChanged();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; from here on binding is null until the next onCreateView.
        binding = null;
    }

    /**
     * Rebinds the list to the current spedizioni field. It reads binding, so it may only be called
     * between onCreateView and onDestroyView.
     */
    public void Aggiorna_Adapter() {

        ListView listView = binding.listViewSpedEntrataTab;

        AdpCheckEntrata adp = new AdpCheckEntrata(activity,android.R.layout.simple_list_item_1,spedizioni,index);
        listView.setAdapter(adp);
        listView.setClickable(true);


    }

    public void setSpedizioni(ArrayList<crtSpedizione> spedizioni)
    {
        this.spedizioni = spedizioni;
    }

    public ArrayList<crtSpedizione> getSpedizioni()
    {
        return (index>=0) ? spedizioni : new ArrayList<crtSpedizione>();
    }

    public void setActivity(actCheckEntrata activity) {
        this.activity = activity;
    }
}
