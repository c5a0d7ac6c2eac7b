/*
 * Supplies the three pages of the online check screen, each built from one of the three shipment
 * lists given to the constructor. Page titles come from TAB_TITLES with the current list size
 * appended. setSpedizioni swaps a stored list, so later titles and pages created afterwards use
 * the new list.
 */
package it.dx.crtras.gestione.activity.liste.ui.main;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapterOnLine extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1,R.string.tab_text_3,R.string.tab_text_4};
    private final actCheckEntrata activity;
    private final ArrayList<ArrayList<crtSpedizione>> spedizioni;
    FragmentManager fm;

    public SectionsPagerAdapterOnLine(actCheckEntrata att, FragmentManager fm, ArrayList<crtSpedizione> sped0, ArrayList<crtSpedizione> sped1, ArrayList<crtSpedizione> sped2) {
        super(fm);
        activity = att;
        this.fm=fm;
        spedizioni = new ArrayList<>();

        spedizioni.add(sped0);
        spedizioni.add(sped1);
        spedizioni.add(sped2);

    }

    /**
     * Pages receive position + 1 as their index, so tabs 0 to 2 become indexes 1 to 3.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragmentOnLine.newInstance(position + 1,activity,spedizioni.get(position));
    }

    public void setSpedizioni(int index, ArrayList<crtSpedizione> sped)
    {
        // An index at or beyond the number of stored lists is ignored.
        if(index<spedizioni.size()) spedizioni.set(index,sped);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The tab text followed by " [4]" when that page's list holds four shipments.
        return activity.getResources().getString(TAB_TITLES[position])+" ["+spedizioni.get(position).size()+"]";
    }

    @Override
    public int getCount() {
        // Show 3 total pages.

        return TAB_TITLES.length;
    }
}
