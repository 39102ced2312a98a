package android.support.v7.internal.b;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Uppercases shown text with the locale read once at construction, so a later locale change is not
 * picked up; null text stays null.
 */
public class a_2
    implements TransformationMethod
{

    private Locale kE;

    public a_2(Context context)
    {
        kE = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence charsequence, View view)
    {
        if(charsequence != null)
            return charsequence.toString().toUpperCase(kE);
        else
            return null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charsequence, boolean flag, int i, Rect rect)
    {
    }
}
