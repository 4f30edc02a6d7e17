package com.quavitec.efun.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dalsafen.game.window.FloatingWindowManager;
import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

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
        StandInForTests.ensureStarted(game);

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
        } else if ("account".equals(entrance)) {
            // a guest of the game (who let it read the phone state and storage) opens the account page
            shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EfunLoginPlatform.getInstance().login(game, "mac", new OnEfunLoginListener() {
                @Override
                public void onFinishLoginProcess(LoginParameters params) {
                    System.out.println("== the game's listener: " + params);
                }
            });
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
            for (int i = 0; i < 200 && EfunLoginPlatform.plat_uid == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            EfunLoginPlatform.getInstance().accountSetting(game, new EfunUICallBack.EfunUiLogoutCallBack() {
                @Override
                public void callback() {
                    System.out.println("== the game hears: logged out");
                }
            });
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
        } else if ("login".equals(entrance)) {
            // the player lets the game read the phone state and storage
            shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EfunLoginPlatform.getInstance().init(game, "", "");
            for (int i = 0; i < 200 && EfunLoginUtil.getInstance().getLoginBean(game) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            EfunLoginPlatform.getInstance().login(game, null, new OnEfunLoginListener() {
                @Override
                public void onFinishLoginProcess(LoginParameters params) {
                    System.out.println("== the game's listener: " + params);
                }
            });
            Robolectric.buildActivity(PageContainer.class, shadowOf(game).getNextStartedActivity()).setup();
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
