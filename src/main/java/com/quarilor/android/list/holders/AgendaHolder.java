/*
 * Fixed agenda row that binds no item data. Its logo and its see button both open the same agenda
 * page in the browser.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;

import com.quarilor.android.R;
import com.quarilor.android.tools.Utils;

public class AgendaHolder extends BaseItemHolder {

    public AgendaHolder(ViewGroup parent) {
        super(parent, R.layout.holder_agenda);

        // A single listener is shared by both views, so the two targets always open the same URL.
        View.OnClickListener onClickListener = v -> Utils.openBrowser(getContext(), "https://agenda.example");

        View logoView = itemView.findViewById(R.id.item_logo);
        View seeButtonView = itemView.findViewById(R.id.item_see_button);

        logoView.setOnClickListener(onClickListener);
        seeButtonView.setOnClickListener(onClickListener);
    }
}
