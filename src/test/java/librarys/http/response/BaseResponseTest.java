/*
 * Feeds reply strings straight into ProblemResponse.pares and checks the status code it sets for
 * parsed JSON with code 1000, an HTML body and an empty reply, with and without an active network.
 * A result list that is present but empty marks the response as having no data.
 */
package librarys.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The codes the status observer dispatches on: 1 parsed, -1 not parseable, 0 no reply, 2 no network. */
@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {

    private static ProblemResponse pares(String info) {
        ProblemResponse response = new ProblemResponse();
        response.setContext(RuntimeEnvironment.getApplication());
        // Only the reply text changes between calls; the other two arguments stay null and false.
        response.pares(null, info, false);
        return response;
    }

    @Test
    public void repliesGiveTheirCodesAndAnEmptyListIsNoData() {
        // A code of 1000 with a non-empty result parses to 1, and totalPage 2 is read into the
        // page info.
        ProblemResponse page = pares("{\"code\":\"1000\",\"result\":[{\"question\":\"q\"}],\"pageIndex\":1,\"totalPage\":2}");
        assertEquals(1, page.getEfunCode());
        assertFalse(page.isHasNoData());
        assertEquals(2, page.getPageInfo().getTotalPage());
        assertTrue(pares("{\"code\":\"1000\",\"result\":[]}").isHasNoData());
        assertEquals(-1, pares("<html>busy</html>").getEfunCode());
        assertEquals(0, pares("").getEfunCode());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same empty reply gives 2 instead of 0. This is done last so
        // that the earlier cases run with Robolectric's default network.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(2, pares("").getEfunCode());
    }
}
