/*
 * Builds a detail row whose title joins two values from the wrapped item with " - " and whose
 * subtitle reads "Displayed" plus a formatted date from that item; the row marks itself as
 * tappable with a disclosure arrow.
 */
package com.applovin.impl.a.a.b.a.a;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.g_2;
import com.applovin.sdk.R;

public class a_2 extends c_2 {
    private final com.applovin.impl.a.a.a.a_2 a;
    private final Context o;

    public a_2(com.applovin.impl.a.a.a.a_2 item, Context context) {
        super(b_2.DETAIL);
        this.a = item;
        this.o = context;

        // Runs after the item is stored, because q and r read it to fill the inherited title and
        // subtitle.
        this.d = q();
        this.e = r();
    }

    private SpannedString r() {
        return new SpannedString("Displayed " + Utils.getPrettyDate(a.d(), true));
    }

    private SpannedString q() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(a.a());
        spannableStringBuilder.append(" - ");
        spannableStringBuilder.append(a.b());

        return new SpannedString(spannableStringBuilder);
    }

    @Override
    public int a() {
        // Here c returns true, so the arrow is used unless a subclass overrides c.
        return c() ? R.drawable.applovin_ic_disclosure_arrow : super.g();
    }

    @Override
    public int b() {
        // Resolves the color resource through the context kept at construction.
        return g_2.a(R.color.applovin_sdk_disclosureButtonColor, o);
    }

    @Override
    public boolean c() {
        return true;
    }
}
