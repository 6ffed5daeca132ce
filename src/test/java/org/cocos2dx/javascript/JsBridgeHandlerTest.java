/*
 * Tests JsBridgeHandler, which turns each Java event into a cc.director.emit line for the game's
 * script. Events are queued rather than run at once: nothing reaches the script until the main
 * looper idles, and then every line arrives in call order. Payloads must arrive as escaped
 * JavaScript strings, so quotes and newlines inside them stay data.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlerTest {

    @Test
    public void eachEventReachesTheScriptOnTheGlThread() throws Exception {
        IJsBridgeHandler bridge = new JsBridgeHandler(Game.start());
        bridge.AfterPurchased("gems_100");
        bridge.LocalCurrencyReady();
        bridge.rewardedVideoClosed();
        bridge.clickAds();
        bridge.FetchedPurchaseHistory();
        bridge.loginGoogleSuccess("player");
        bridge.loginGoogleFail();
        bridge.logoutGoogleSuccess();
        bridge.loadSnapshot("save");
        bridge.getSubsResult("[]");
        // The list is empty until the looper idles, because the handler queues each event instead
        // of sending it on the calling thread.
        assertEquals(Collections.emptyList(), Game.script());

        Game.idle();

        // Events without data emit the name alone, and events with data pass it as a quoted second
        // argument.
        assertEquals(Arrays.asList(
                " cc.director.emit(\"purchase_success\", \"gems_100\") ",
                " cc.director.emit(\"local_currency_fecthed\") ",
                " cc.director.emit(\"video_closed\") ",
                " cc.director.emit(\"ads_clicked\") ",
                " cc.director.emit(\"fetched_purchase_history\") ",
                " cc.director.emit(\"login_success\", \"player\") ",
                " cc.director.emit(\"login_fail\") ",
                " cc.director.emit(\"logout_success\") ",
                " cc.director.emit(\"load_snapshot\", \"save\") ",
                " cc.director.emit(\"get_subs_result\", \"[]\") "), Game.script());
    }

    @Test
    public void quotesAndNewlinesInDataReachTheScriptAsData() throws Exception {
        IJsBridgeHandler bridge = new JsBridgeHandler(Game.start());
        bridge.loginGoogleSuccess("{\"name\":\"Ann\"}");
        bridge.loadSnapshot("level 3\n\"gold\"");
        bridge.getSubsResult("[{\"id\":\"vip\"}]");
        Game.idle();

        // Every quote is escaped and a newline becomes \n, so {"name":"Ann"} arrives as
        // "{\"name\":\"Ann\"}" and cannot end the string early.
        assertEquals(Arrays.asList(
                " cc.director.emit(\"login_success\", \"{\\\"name\\\":\\\"Ann\\\"}\") ",
                " cc.director.emit(\"load_snapshot\", \"level 3\\n\\\"gold\\\"\") ",
                " cc.director.emit(\"get_subs_result\", \"[{\\\"id\\\":\\\"vip\\\"}]\") "), Game.script());
    }
}
