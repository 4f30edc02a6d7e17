package com.quavitec.efun.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dalsafen.game.window.FloatingWindowManager;
import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;

import android.content.Intent;

import com.priraren.plat.PlatformManager;
import com.talnora.app.FragmentContainerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The README's start: the game's part and no more. It opens the game, calls the SDK entrance
 * named by -Dentrance (or ENTRANCE), prints the texts then on screen and saves a PNG under
 * target/. Run only when named: mvn test -Dtest=StartExample -Dentrance=float
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /** The player platform's entrances and the tab each opens. */
    private static final Map<String, String> PLATFORM_TABS = new HashMap<String, String>();
    static {
        PLATFORM_TABS.put("platform", "cs");
        PLATFORM_TABS.put("u_info", "u_info");
        PLATFORM_TABS.put("summary", "summary");
        PLATFORM_TABS.put("game", "game");
        PLATFORM_TABS.put("store", "pay");
    }

    @Test
    public void start() throws Exception {
        String entrance = System.getProperty("entrance");
        if (entrance == null || entrance.isEmpty()) {
            entrance = System.getenv("ENTRANCE") == null ? "float" : System.getenv("ENTRANCE");
        }
        final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        if ("float".equals(entrance)) {
            ArrayList<FloatItemBean> items = new ArrayList<FloatItemBean>();
            for (String type : new String[] {"cs", "platformStore", "fgame", "person", "summary"}) {
                items.add(new FloatItemBean(type));
            }
            FloatingWindowManager floating = FloatingWindowManager.getInstance();
            floating.setArea("en");
            floating.setFloatItems(items);
            floating.initFloatingView(game, 40, 200, new PopItemClickListener() {
                @Override
                public void itemClicked(FloatItemBean bean) {
                    Toast.makeText(game, "picked " + bean.getItemType(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (PLATFORM_TABS.containsKey(entrance)) {
            StandInForTests.ensureStarted(game);
            // area, then uid, sign and timestamp from the game's login, then the role's server and id
            PlatformManager.getInstance().startPlatform(game, "en", "10001", "0f3a9c7d1e2b4a5c",
                    String.valueOf(System.currentTimeMillis()), "s1", "role-1", PLATFORM_TABS.get(entrance));
            Intent platform = null;
            for (int i = 0; i < 200 && platform == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                platform = shadowOf(game).getNextStartedActivity();
            }
            Robolectric.buildActivity(FragmentContainerManager.class, platform).setup();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } else {
            throw new IllegalArgumentException("no such entrance: " + entrance);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== on screen after '" + entrance + "':");
        System.out.print(Screens.texts());
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        File png = new File("target/start-" + entrance + ".png");
        Screens.save(png, metrics.widthPixels, metrics.heightPixels);
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
