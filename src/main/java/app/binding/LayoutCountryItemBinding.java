/*
 * The fields are typed only as View, are not final and start out null, so each must be assigned
 * before use and cast by the reader.
 */
package app.binding;

import android.view.View;

/**
 * Views of one layout_country_item cell, filled by CountriesAdapter.onCreateViewHolder. root and
 * cardView are the same CardView.
 */
public final class LayoutCountryItemBinding {
    public View root;
    public View flSelection;
    public View ivCountryImg;
    public View cardView;
    public View tvCountryName;
}
