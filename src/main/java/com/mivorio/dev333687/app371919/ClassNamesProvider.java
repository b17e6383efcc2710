/*
 * Single-method interface that maps a Context to an array of strings.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
