package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's wrapper of Facebook's SDK (Facebook sign-in, its Graph friend lookups and
 * game requests), which can't be had here. Only the members the SDK calls. login hands the callback
 * the access token of the player signed in to Facebook on this device ("fb-token-" + player). The
 * invite centre asks for the friends who play the game, the friends who can be invited, and a game
 * request to some of them, which answers with the ids it reached (only ids among the invitable
 * friends). Callbacks come on the main thread, as Facebook's do. The friends are those the game's
 * example (or a test) gives with useFriends; with none given both lists are empty.
 */
public class EfunFacebookProxy {

    /** A Facebook user as the Graph API gives it. */
    public static class User {
        private final String id;
        private final String name;
        private final String pictureUri;

        public User(String id, String name, String pictureUri) {
            this.id = id;
            this.name = name;
            this.pictureUri = pictureUri;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPictureUri() {
            return pictureUri;
        }
    }

    public interface EfunFbFriendsCallBack {
        void onSuccess(List<User> users);

        void onError(String message);
    }

    public interface EfunFbInviteCallBack {
        void onSuccess(List<String> invitedIds);

        void onError(String message);
    }

    public interface LoginCallBack {
        void onLogin(String accessToken);
    }

    /** The Facebook player of this device; only code among the tests changes it. */
    public static String player = "player1";

    private static List<User> friends = new ArrayList<>();
    private static List<User> invitable = new ArrayList<>();

    /** The logged-in player's Facebook friends: those who play the game, and those who can be invited. */
    public static synchronized void useFriends(List<User> playing, List<User> invitableFriends) {
        friends = new ArrayList<>(playing);
        invitable = new ArrayList<>(invitableFriends);
    }

    public EfunFacebookProxy(Context context) {
    }

    public void login(Activity activity, LoginCallBack callBack) {
        callBack.onLogin("fb-token-" + player);
    }

    public void requestMyFriends(Activity activity, EfunFbFriendsCallBack callBack) {
        List<User> answer = copy(friends);
        post(() -> callBack.onSuccess(answer));
    }

    public void requestInvitableFriends(Activity activity, EfunFbFriendsCallBack callBack) {
        List<User> answer = copy(invitable);
        post(() -> callBack.onSuccess(answer));
    }

    public void inviteFriends(Activity activity, List<String> ids, EfunFbInviteCallBack callBack) {
        if (ids == null || ids.isEmpty()) {
            post(() -> callBack.onError("no friend chosen"));
            return;
        }
        List<String> reached = new ArrayList<>();
        for (User user : copy(invitable)) {
            if (ids.contains(user.getId())) {
                reached.add(user.getId());
            }
        }
        post(() -> callBack.onSuccess(reached));
    }

    private static synchronized List<User> copy(List<User> users) {
        return new ArrayList<>(users);
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
