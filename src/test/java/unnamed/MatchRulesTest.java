/*
 * Checks that degrade state names map to bits of a long, one bit per id in degrade_state_lu, and
 * back again, against a Robolectric database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    @Test
    public void degradeStatesEncodeAndDecodeToTheSameNames() {
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        db.execSQL("INSERT INTO degrade_state_lu (id, state_name) VALUES (1, 'Lost comms'), (2, 'Tipped'), (40, 'Broken intake')");
        // 'Not a state' has no row and adds no bit; Tipped (id 2) and Broken intake (id 40) set
        // bits 2 and 40, so the mask needs a long.
        long mask = ApiClient.encodeDegradeStates(Arrays.asList("Broken intake", "Tipped", "Not a state"));
        assertEquals((1L << 2) | (1L << 40), mask);
        assertEquals(Arrays.asList("Tipped", "Broken intake"), ApiClient.decodeDegradeStates(mask));
        assertEquals(0L, ApiClient.encodeMask(Collections.emptyList()));
        assertEquals(Collections.emptyList(), ApiClient.decodeDegradeStates(0));
    }
}
