/*
 * Shows text in upper case, using the locale taken from the context's configuration when the
 * method is built; focus changes leave the text alone.
 */
package android.support.v7.internal.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod
    implements TransformationMethod
{

    /**
     * Set only in the constructor, so a later locale change does not reach this instance.
     */
    private Locale locale;

    public AllCapsTransformationMethod(Context context)
    {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view)
    {
        // A null source gives null instead of a string.
        if(source != null)
            return source.toString().toUpperCase(locale);
        else
            return null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect)
    {
    }
}
