/*
 * Declares a view contract whose single method supplies an Android Context to callers.
 */
package com.selmeria.library.basemvp;

import android.content.Context;

public interface BaseView {

    Context _getContext();

}
