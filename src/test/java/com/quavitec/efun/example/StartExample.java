package com.quavitec.efun.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dalsafen.game.window.FloatingWindowManager;
import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.ui.view.TaskRewardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The README's start: the game's part and no more. It opens the game, calls the SDK entrance
 * named by -Dentrance (or ENTRANCE), prints the texts then on screen and saves a PNG under
 * target/. Run only when named: mvn test -Dtest=StartExample -Dentrance=float
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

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
        } else if ("invite".equals(entrance)) {
            // the player's Facebook friends, as Facebook would give them to the SDK
            StandInForTests.ensureStarted(game);
            EfunFacebookProxy.useFriends(new ArrayList<EfunFacebookProxy.User>(), Arrays.asList(
                    new EfunFacebookProxy.User("fb-2001", "Ann", null),
                    new EfunFacebookProxy.User("fb-2002", "Ben", null),
                    new EfunFacebookProxy.User("fb-2003", "Cleo", null)));
            InviteActivity.start(game, "1001", "fb-1001", "s1", "r1", "Hero");
            Robolectric.buildActivity(InviteActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            for (int i = 0; i < 200 && Screens.find(TaskRewardView.class) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
