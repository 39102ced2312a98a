/*
 * Checks that the all-caps transformation keeps the locale of the context it was built from, and
 * that it passes a null source through as null.
 */
package android.support.v7.internal.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AllCapsTransformationMethodTest {

    @Test
    @Config(qualifiers = "tr")
    public void uppercasesWithTheLocaleItWasMadeWith() {
        AllCapsTransformationMethod upper = new AllCapsTransformationMethod(RuntimeEnvironment.getApplication());
        Locale before = Locale.getDefault();
        // The default is set to US so that only the Turkish configuration from the "tr" qualifier
        // can yield a dotted capital I.
        Locale.setDefault(Locale.US);
        try {
            // Under Turkish rules "i" uppercases to "İ", so "title" becomes "TİTLE"; under US
            // rules it would be "TITLE".
            assertEquals("TİTLE", upper.getTransformation("title", null).toString());
            assertNull(upper.getTransformation(null, null));
        } finally {
            // Restores the default locale so later tests in the same JVM are not run under US.
            Locale.setDefault(before);
        }
    }
}
