/*
 * Checks that OhayooEvent's reports reach Umeng with the right event names and parameter maps, and
 * that level-up and level6 also reach Firebase with the player's custom id. MobclickAgent is
 * mocked statically with real methods, so the calls still run while their arguments are recorded,
 * and Firebase calls are read from its log. Game.start runs first so that analytics and SysManager
 * are set up.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OhayooEventTest {

    @Test
    public void reportsReachUmengAndFirebase() throws Exception {
        Game.start();
        // CALLS_REAL_METHODS keeps MobclickAgent working while the mock records calls, and closing
        // the try block restores the real class for later tests.
        try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class, CALLS_REAL_METHODS)) {
            OhayooEvent.getInstance().gameInit(1, "sdk", 0);
            OhayooEvent.getInstance().gameAdRequest("video", "r1");
            OhayooEvent.getInstance().gameAdSend("video", "r1", 200);
            OhayooEvent.getInstance().gameShowEnd("video", "r1", "{}");
            OhayooEvent.gameShow("adtype:1|isshow:0");
            OhayooEvent.gameGuide("g1", "first tap");
            OhayooEvent.levelUp(3, 42);
            OhayooEvent.levelFail(4);
            OhayooEvent.goldChange(1, 0, 10, 90, "gold", "shop");
            OhayooEvent.itemChange(2, 7, 1, 1, 3, "hammer", "reward");
            OhayooEvent.gameTask("daily", "t1", "1,10", 0);
            OhayooEvent.level6(120);

            // Each check gives the Umeng event and its parameters as key, value pairs. Numbers
            // stay Integers, so a map holding "1" instead of 1 would not match.
            sent(umeng, "dogz_game_init", "initid", 1, "initname", "sdk", "initresult", 0);
            sent(umeng, "dogz_game_request", "ad_type", "video", "rid_id", "r1");
            sent(umeng, "dogz_game_send", "ad_type", "video", "rid_id", "r1", "ad_code", 200);
            sent(umeng, "dogz_game_show_end", "adType", "video", "ritID", "r1", "result", "{}");
            // gameShow's "key:value|key:value" string yields string values, unlike the typed
            // numbers of the other reports.
            sent(umeng, "dogz_game_show", "adtype", "1", "isshow", "0");
            sent(umeng, "dogz_game_guide", "guideid", "g1", "guidedesc", "first tap");
            sent(umeng, "dogz_game_levelup", "level", 3, "costtime", 42);
            sent(umeng, "dogz_game_levelfail", "level", 4);
            sent(umeng, "dogz_game_moneyflow", "moneytype", 1, "moneyname", "gold", "addorreduce", 0,
                    "mchange", 10, "moneyleft", 90, "reason", "shop");
            sent(umeng, "dogz_game_itemflow", "itemtype", 2, "itemid", 7, "itemname", "hammer",
                    "addorreduce", 1, "ichange", 1, "itemleft", 3, "reason", "reward");
            sent(umeng, "dogz_game_task", "tasktype", "daily", "taskid", "t1", "taskname", "1,10", "taskresult", 0);
        }
        // The id is read back here because it is random for each install.
        String character = "character=" + SysManager.getInstance().customUUID();
        // Only level_up and level6 reach Firebase; the other reports go to Umeng only.
        assertEquals(Arrays.asList("level_up " + character + " level=3", "level6 " + character + " cost_time=120"),
                Game.log(FirebaseAnalytics.TAG));
    }

    @Test
    public void anEmptyGameShowSendsNothing() throws Exception {
        Game.start();
        try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class, CALLS_REAL_METHODS)) {
            OhayooEvent.gameShow("");
            // An empty string sends nothing at all, rather than an event with an empty map.
            umeng.verify(() -> MobclickAgent.onEventObject(any(Context.class), anyString(), anyMap()), never());
        }
    }

    /**
     * Builds the expected map from alternating keys and values; an odd count throws at
     * keysAndValues[i + 1].
     */
    private static void sent(MockedStatic<MobclickAgent> umeng, String event, Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // verify defaults to exactly once, so a report sent twice also fails.
        umeng.verify(() -> MobclickAgent.onEventObject(any(Context.class), eq(event), eq(map)));
    }
}
