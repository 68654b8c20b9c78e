/*
 * Wraps one row view and looks up its child widgets lazily: each getter calls findViewById on the
 * base view only on its first call and then returns the stored reference, so binding the same row
 * again skips the tree search.
 */
package com.example.testimv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.cishi.R;

public class ViewCache {

    /**
     * Every lookup searches below this view, so it must be the root inflated from the layout that
     * defines these ids.
     */
    private View baseView;
    private ImageView imageView;
    private TextView hpcompanynameTV;

    private TextView hpearningsTV;

    private RatingBar hpcommission_ratingbar;
    private TextView hpreviewTv;
    private TextView hptime;

    private Button reservation_btn;

    public ViewCache(View baseView) {

        this.baseView = baseView;
    }
    /**
     * If the id is not found, the field stays null and the search is repeated on the next call; a
     * widget of another type would throw ClassCastException at the cast.
     */
    public TextView gethpcompanynameTV() {
        if (hpcompanynameTV== null) {
            hpcompanynameTV= (TextView) baseView.findViewById(R.id.hpcompanynameTV);
        }
        return hpcompanynameTV;
    }

    public TextView gethpearningsTV() {
        if (hpearningsTV== null) {
            hpearningsTV= (TextView) baseView.findViewById(R.id.hpearningsTV);
        }
        return hpearningsTV;
    }
    public RatingBar gethpcommission_ratingbar() {
        if (hpcommission_ratingbar== null) {
            hpcommission_ratingbar= (RatingBar) baseView.findViewById(R.id.hpcommission_ratingbar);
        }
        return hpcommission_ratingbar;
    }

    /**
     * Unlike the other getters, the name ends in View, while the field and id are hptime.
     */
    public TextView gethptimeView() {
        if (hptime== null) {
            hptime = (TextView) baseView.findViewById(R.id.hptime);
        }
        return hptime;
    }

    public TextView gethpreviewTv() {
        if (hpreviewTv== null) {
            hpreviewTv = (TextView) baseView.findViewById(R.id.hpreviewTv);
        }
        return hpreviewTv;
    }

    public Button getButton() {
        if (reservation_btn== null) {
            reservation_btn = (Button) baseView.findViewById(R.id.reservation_btn);
        }
        return reservation_btn;
    }

    public ImageView getImageView() {
        if (imageView == null) {
            // This field is looked up by id hpIV, not by an id matching its own name.
            imageView = (ImageView) baseView.findViewById(R.id.hpIV);
        }
        return imageView;
    }
}
