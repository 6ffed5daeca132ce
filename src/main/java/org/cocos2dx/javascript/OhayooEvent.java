/*
 * Reports gameplay, ad and economy events to Umeng analytics, and level results also to Firebase
 * Analytics, through one lazily created shared instance. init must run first: it stores the
 * Context that every Umeng event uses, configures Umeng and obtains the Firebase instance; before
 * it the Firebase helpers return early. Each report builds a map of named fields and hands it to
 * uEvent under a fixed event name. Static entry points reach the instance via getInstance, so
 * instance and static methods share the same context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class OhayooEvent {
    static final String TAG = ConstDef.LogTag;
    /**
     * Created on the first getInstance call and never reassigned afterwards by this class, so
     * static and instance methods share one context and Firebase handle.
     */
    static OhayooEvent _ohayooEvent = null;
    private Context context;
    private String adPosition = "";
    private String adPositionType = "";

    private FirebaseAnalytics mFirebaseAnalytics = null;

    public static OhayooEvent getInstance() {
        if (null == _ohayooEvent) {
            _ohayooEvent = new OhayooEvent();
        }
        return _ohayooEvent;
    }

    public void init(Context context, String appKey) {
        //初始化参数
        this.context = context;
        // The channel is fixed to google and the device type to phone for every install; appKey is
        // the only per-app value passed in.
        UMConfigure.init(context, appKey, "google", UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode has Umeng collect activity page views by itself, without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private void uEvent(String key, Map<String, Object> map) {
        // Every Umeng event passes through here with the context saved by init, so reports depend
        // on init having run first.
        MobclickAgent.onEventObject(context, key, map);
    }

    /**
     * 通关上报
     *
     * @param level    测试通过的玩法等级,或者流程中通过的等级
     */
    private void fireBaseEventLevelUp(int level) {
        // The Firebase handle is null until init, so a level reported earlier skips Firebase while
        // its Umeng event is still attempted.
        if (mFirebaseAnalytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Each Firebase event carries SysManager's customUUID as the character parameter next to
        // its own value.
        bundle.putString("character",SysManager.getInstance().customUUID());
        bundle.putLong("level", level);
        mFirebaseAnalytics.logEvent("level_up", bundle);
    }

    /**
     * 6关测试
     *
     * @param costTime 当前玩法通关所用的时间
     */
    private void fireBaseEventLevel6(int costTime) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("character",SysManager.getInstance().customUUID());
        bundle.putLong("cost_time", costTime);
        mFirebaseAnalytics.logEvent("level6", bundle);
    }

    public void gameInit(int initid, String initname, int initresult) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("initid", initid);
            map.put("initname", initname);
            map.put("initresult", initresult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // uEvent sits outside the try block, so the event is sent even if filling the map failed
        // partway; the other reporters follow the same pattern.
        uEvent("dogz_game_init", map);
    }

    public void gameButtonShow(String event) {

    }

    public void gameButtonClick(String event) {

    }

    public void gameAdRequest(String adType, String ridId) {
        Log.d(TAG, "gameAdRequest adType=" + adType);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("ad_type", adType);
            map.put("rid_id", ridId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uEvent("dogz_game_request", map);
    }

    public void gameAdSend(String adType, String ridId, int adCode) {
        Log.d(TAG, "gameAdSend adType=" + adType);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("ad_type", adType);
            map.put("rid_id", ridId);
            map.put("ad_code", adCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uEvent("dogz_game_send", map);
    }

    public void gameShowEnd(String adType, String ritId, String jsonDesc){
        Map<String, Object> map = new HashMap<String, Object>();
        // Keys here are adType and ritID, unlike the ad_type and rid_id that gameAdRequest and
        // gameAdSend use, so the same fields land under different names.
        map.put("adType", adType);
        map.put("ritID", ritId);
        map.put("result", jsonDesc);
        getInstance().uEvent("dogz_game_show_end", map);
    }

    /**
     * @param param 如: "adtype:1|isshow:1|lastbtnshow:2|ispreload:3|hasfailbtn:4|addisplay:5"
     *              参数说明如下：
     *              ==============================
     *              字段名 	       含义 	                   是否必填
     *              adtype        广告类型（原生,保底）         Y
     *              isshow 	     记录玩家是否点了广告          Y
     *              lastbtnshow   进度条是否结束在购买按钮        Y
     */
    public static void gameShow(String param) {
        // A null or empty param sends no event at all, not an empty one.
        if (param == null || param.equals("")) {
            return;
        }

        Log.d(TAG, "gameShow param=" + param);
        Map<String, Object> map = new HashMap<>();
        try {
            // The pipe is escaped because split takes a regex. For example adtype:1|isshow:0 gives
            // {adtype=1, isshow=0} with string values; a later duplicate key overwrites an earlier
            // one, and a:b:c keeps only b.
            String[] config = param.split("\\|");
            for (String c : config) {
                String[] cfg = c.split(":");
                // A segment without a colon makes cfg[1] throw ArrayIndexOutOfBoundsException; the
                // catch stops the loop there, so pairs before it are kept, later ones are dropped,
                // and the partial map is still sent.
                map.put(cfg[0], cfg[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_show", map);
    }

    /**
     * @param event 事件名称
     * @param param 如: "key:value|key1:value1|key2:value2"
     */
    public static void setTrackLog(String event, String param) {
        if (param == null || param.equals("")) {
            return;
        }
        Log.d(TAG, "setTrackLog: event=" + event);
    }

    /**
     * @param event 事件名称
     * @param param 如: "key:value|key1:value1|key2:value2"
     */
    public static void setTrackLogMutableParam(String event, String param) {
        if (param == null || param.equals("")) {
            return;
        }
        Log.d(TAG, "setTrackLogMutableParam: event=" + event);
    }

    /**
     * 新手引导统计：
     *
     * @param guideid   引导标识
     * @param guidedesc 引导标识描述信息
     */
    public static void gameGuide(String guideid, String guidedesc) {
        Log.d(TAG, "gameGuide: guideId=" + guideid);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("guideid", guideid);
            map.put("guidedesc", guidedesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_guide", map);
    }

    /**
     * 6关测试
     *
     * @param costTime 当前玩法通关所用的时间
     */
    public static void level6(int costTime){
        // Reports to Firebase only, with no Umeng event, and does nothing before init.
        getInstance().fireBaseEventLevel6(costTime);
    }

    /**
     * 通关上报
     *
     * @param level    测试通过的玩法等级,或者流程中通过的等级
     * @param costTime 当前玩法通关所用的时间
     */
    public static void levelUp(int level, int costTime) {
        Log.d(TAG, "levelup: level=" + level);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("level", level);
            map.put("costtime", costTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Umeng receives both level and cost time, Firebase only the level; the Firebase event is
        // skipped before init.
        getInstance().uEvent("dogz_game_levelup", map);
        getInstance().fireBaseEventLevelUp(level);
    }

    /**
     * 失败上报
     *
     * @param level 通关失败的等级
     */
    public static void levelFail(int level) {
        // Umeng only; no Firebase event is logged for failures.
        Log.d(TAG, "levelFail: level=" + level);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("level", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_levelfail", map);
    }

    /**
     * @param mtype    货币类型ID(枚举)
     * @param addredu  增加或减少(枚举)
     * @param mchange  当前货币变化数量
     * @param mleft    当前货币剩余数量
     * @param mname    货币类型名
     * @param majorpos 货币变化环节
     */
    public static void goldChange(int mtype, int addredu, int mchange, int mleft, String mname, String majorpos) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Map keys differ from parameter names: mtype goes out as moneytype, mname as
            // moneyname, addredu as addorreduce, mleft as moneyleft and majorpos as reason.
            map.put("moneytype", mtype);
            map.put("moneyname", mname);
            map.put("addorreduce", addredu);
            map.put("mchange", mchange);
            map.put("moneyleft", mleft);
            map.put("reason", majorpos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_moneyflow", map);
    }

    /**
     * @param itemtype 道具类型ID(枚举)
     * @param itemid   道具ID(枚举)
     * @param addredu  增加或减少
     * @param change   道具数量变化
     * @param itemleft 道具数量剩余
     * @param itemname 道具名称，由于道具会有升级，用于区分新旧道具
     * @param majorpos 道具变化环节
     */
    public static void itemChange(int itemtype, int itemid, int addredu, int change, int itemleft, String itemname, String majorpos) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("itemtype", itemtype);
            map.put("itemid", itemid);
            map.put("itemname", itemname);
            map.put("addorreduce", addredu);
            // change goes out as ichange and majorpos as reason, the same reason key goldChange
            // uses.
            map.put("ichange", change);
            map.put("itemleft", itemleft);
            map.put("reason", majorpos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_itemflow", map);
    }

    /**
     * @param tasktype   任务类型(枚举)
     * @param taskid     任务ID
     * @param taskname   任务名字,例1,10
     * @param taskresult 任务结果(0成功；其他表示错误码)
     */
    public static void gameTask(String tasktype, String taskid, String taskname, int taskresult) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("tasktype", tasktype);
            map.put("taskid", taskid);
            map.put("taskname", taskname);
            // taskresult is the only numeric field here; the other three are sent as strings.
            map.put("taskresult", taskresult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().uEvent("dogz_game_task", map);
    }
}
