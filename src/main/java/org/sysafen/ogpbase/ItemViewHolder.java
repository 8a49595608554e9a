/*
 * Holds one list row's text view and button, plus a fixed reference to the list adapter it belongs
 * to.
 */
package org.sysafen.ogpbase;

import android.widget.Button;
import android.widget.TextView;

class ItemViewHolder {

    final VarListAdapter adapter;
    TextView textView;
    Button button;

    ItemViewHolder(VarListAdapter adapter) {
        this.adapter = adapter;
    }
}
