/*
 * Exposes the non-null data Bundle, the Activity and the Context that an implementing view works
 * with.
 */
package com.telvarix.component.basic.app.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public interface IElegantView {

    @NonNull Bundle getData();

    Activity getActivity();

    Context getContext();

}
