/*
 * Callback receiving the MenuItem whose bottom navigation button was clicked.
 */
package co.selrania.base.main;

import android.view.MenuItem;

interface OnBottomNavButtonClickListener {
    void onBottomNavButtonClick(MenuItem item);
}
