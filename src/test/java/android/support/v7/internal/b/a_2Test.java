package android.support.v7.internal.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    @Config(qualifiers = "tr")
    public void uppercasesWithTheLocaleItWasMadeWith() {
        a_2 upper = new a_2(RuntimeEnvironment.getApplication());
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("TİTLE", upper.getTransformation("title", null).toString());
            assertNull(upper.getTransformation(null, null));
        } finally {
            Locale.setDefault(before);
        }
    }
}
