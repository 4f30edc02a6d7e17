/*
 * Checks under Robolectric that, once JCC.init has run, the CCJ getters return the app key string
 * resource, manifest metadata (an empty string for a missing key), the bytes of the monalisa.jpg
 * asset and form-encoded bytes, and that JCC.genToken answers "encrypt_error".
 */
package com.talnora.platform.login.comm.jnibridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JCCTest {

    @Test
    public void nativeCallersReadTheAppsSettingsAndTokensFailWithoutTheLibrary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Runs first: the CCJ getters below take no context of their own.
        JCC.init(context);

        assertEquals(context.getString(com.quavitec.efun.R.string.efunAppKey), CCJ.getAPPKey());
        assertEquals("efun", CCJ.getManifestMeta("efun_channel"));
        assertEquals("", CCJ.getManifestMeta("no_such_key"));
        InputStream asset = context.getAssets().open("monalisa.jpg");
        byte[] expected = new byte[asset.available()];
        asset.read(expected);
        assertArrayEquals(expected, CCJ.getMonalisa());
        // Form encoding turns the space into "+" and "&" into "%26"; the result comes back as
        // bytes.
        assertEquals("a+b%26c", new String(CCJ.getUrlEncoder("a b&c")));
        assertEquals("encrypt_error", JCC.genToken(context, Collections.singletonMap("uid", " 1 ")));
    }
}
