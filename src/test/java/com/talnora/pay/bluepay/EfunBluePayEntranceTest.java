/*
 * Exercises the BluePay payment entrance as a game calls it. Each test builds the game activity,
 * runs StandInForTests.ensureStarted and init, calls bluePay, taps confirm in whichever window
 * shows it, and waits for the callback. The callback turns each event into one string in heard:
 * "from code desc" for the parameter report, then "paid" or "unpaid" for the finishing call. Tests
 * compare heard.toString() with a whole expected list, and they read orders back over HttpRequest
 * from the preferred pay URL. The two @After methods restore the shared BluePay instance and the
 * static carrier name that some tests change.
 */
package com.talnora.pay.bluepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.quavitec.efun.R;
import com.quavitec.efun.example.GameActivity;
import com.quavitec.efun.example.Screens;
import com.quavitec.efun.example.StandInForTests;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants.PayType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EfunBluePayEntranceTest {

    /**
     * A completed payment adds two entries, the parameter report and then paid or unpaid, and
     * waitForTheGame stops once it sees two.
     */
    private final List<String> heard = new ArrayList<String>();
    private GameActivity game;
    private EfunBluePayEntrance pay;

    private final EfunPayParamCallback callback = new EfunPayParamCallback() {
        // For example, from "Bluemobile", code "500" and desc "unpaid: no billing service here"
        // give the entry seen in the SMS test.
        public void payParamCallback(String code, String desc, String from) {
            heard.add(from + " " + code + " " + desc);
        }

        public void onfinishSuccessPay(String result) {
            heard.add("paid");
        }

        public void onfinishfailPay() {
            heard.add("unpaid");
        }
    };

    @Before
    public void initPayment() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        StandInForTests.ensureStarted(game);
        pay = EfunBluePayEntrance.getInstance();
        pay.init(game);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unpaidAgain() {
        // Restores a plain BluePay after tests that install one with an overridden answer.
        BluePay.setInstance(new BluePay());
    }

    @After
    public void noCarrierAgain() {
        // Clears the carrier name that the Vietnamese test sets.
        Client.telcoName = "";
    }

    private void pay(PayType type, String uid) {
        // Only the type and the uid vary. The price 100 and the currency "THB" produce the prompt
        // text "Pay 100THB by SMS for Gem x10?".
        pay.bluePay(game, type, uid, "testgame", "s1", "gem10", "1", "", "10", "THB", 100, "Gem x10", callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForTheGame() throws Exception {
        // Sleeps at most 200 × 20 ms, about four seconds, and stops early at two entries. It
        // asserts nothing by itself.
        for (int i = 0; i < 200 && heard.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void tap(int id) {
        // Searches every window root because the confirm button may sit in a dialog window. Only a
        // visible match is clicked.
        for (View root : Screens.windows()) {
            if (root.findViewById(id) != null && root.findViewById(id).isShown()) {
                root.findViewById(id).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGamePaysBySmsTheOrderReachesTheStandInAndTheGameHearsItUnpaid() throws Exception {
        assertTrue(pay.isInit());
        pay(PayType.BLUE_SMS, "sms-player");
        assertTrue(Screens.texts().contains("Pay 100THB by SMS for Gem x10?"));
        // Nothing is heard until the prompt is confirmed.
        assertEquals("[]", heard.toString());

        tap(R.id.e_bluep_confirm_btnconfirm);
        waitForTheGame();
        // Reads the stored order back by userId to check the fields that were sent.
        JSONObject order = new JSONObject(HttpRequest.get(
                EfunResConfiguration.getEfunPayPreferredUrl(game) + "bluePay_order.shtml?userId=sms-player"));
        assertEquals("100 THB gem10 BLUE_SMS sms SDK efun", order.getString("gamePay") + " " + order.getString("moneyType")
                + " " + order.getString("creditId") + " " + order.getString("operator") + " "
                + order.getString("interfacetype") + " " + order.getString("payType") + " " + order.getString("payFrom"));
        assertEquals("[Bluemobile 500 unpaid: no billing service here, unpaid]", heard.toString());
        assertTrue(Screens.texts().contains("ErrorCode:500\nTransactionId:" + order.getString("efunOrderId")));
    }

    @Test
    public void aVietnameseSmsPaymentAsksInVndNeedsAVietnameseCarrierAndShowsItsResult() throws Exception {
        // Debug is turned off here; with it on, the carrier check would let any carrier pay.
        EfunLogUtil.enableDebug(false); // debug (as the ads demo sets it) would let any carrier pay
        pay.bluePay(game, PayType.BLUE_SMS_VN, "vn-player", "testgame", "s9", "gold", "3", "", "9", "VND", 20000, "Gold", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts().contains("Pay 20000VND by SMS for Gold?"));
        tap(R.id.e_bluep_confirm_btnconfirm);
        // Polls for up to 100 rounds of 20 ms until any toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("This payment does not work with your phone's carrier.", ShadowToast.getTextOfLatestToast());
        // The carrier check refuses the payment before the game hears anything.
        assertEquals("[]", heard.toString());

        // With a carrier name set in Client, the same payment gets past the check.
        Client.telcoName = "viettel";
        pay.bluePay(game, PayType.BLUE_SMS_VN, "vn-player", "testgame", "s9", "gold", "3", "", "9", "VND", 20000, "Gold", callback);
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.e_bluep_confirm_btnconfirm);
        waitForTheGame();
        assertEquals("[Bluemobile 500 unpaid: no billing service here, unpaid]", heard.toString());
        assertTrue(Screens.texts().contains("Payment result\n") && Screens.texts().contains("OK\n"));
    }

    @Test
    public void anOrderWithoutAUserIdIsRefusedAndTheGameHearsIt() throws Exception {
        pay(PayType.BLUE_TrueMoney, "");
        waitForTheGame();
        assertEquals("[efun 0001 bad parameters: userId is missing, unpaid]", heard.toString());
        assertTrue(Screens.texts().contains("ErrorCode:0001"));
    }

    @Test
    public void aPaidAnswerAndAPendingOfflineAnswerBothReachTheGameAsPaid() throws Exception {
        // Answers publisher "atm" with 201 "pending" and a payment code "PC-" plus the transaction
        // id; every other publisher gets 200 "paid".
        BluePay.setInstance(new BluePay() {
            protected BlueMessage answer(String publisher, String transactionId, String price) {
                return "atm".equals(publisher)
                        ? new BlueMessage(201, "pending", publisher, price, "PC-" + transactionId, transactionId)
                        : new BlueMessage(200, "paid", publisher, price, "", transactionId);
            }
        });
        pay(PayType.BLUE_TrueMoney, "paying-player");
        waitForTheGame();
        assertEquals("[Bluemobile 200 paid, paid]", heard.toString());

        heard.clear();
        pay(PayType.BLUE_OFFLINE_ATM, "atm-player");
        waitForTheGame();
        // The pending answer 201 still finishes as "paid" for the game.
        assertEquals("[Bluemobile 201 pending, paid]", heard.toString());
        // The screen shows "PC-" followed by the transaction id, which therefore begins with "BP"
        // here.
        assertTrue(Screens.texts().contains("paymentCode:PC-BP"));
    }

    @Test
    public void beforeInitIsDoneAPaymentOnlyToastsAndSendsNoOrder() throws Exception {
        // Forced back to false after setUp's init, to act as if initialization had not finished.
        pay.isInit = false;
        pay(PayType.BLUE_TrueMoney, "early-player");
        // Gives a wrongly sent order time to arrive before checking that none exists.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payment is not ready yet. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", heard.toString());
        assertTrue(HttpRequest.get(EfunResConfiguration.getEfunPayPreferredUrl(game)
                + "bluePay_order.shtml?userId=early-player").contains("no order"));
    }
}
