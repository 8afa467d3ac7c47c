// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    /** The login answer the game receives; SingleSDK.onLoginRsp reads the game server's in the same keys. */
    public static JSONObject makeLoginResponse(String uid, String userName, String sessionId, String channel,
                                               boolean isNewUser, String others) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("user_name", userName);
            json.put("session_id", sessionId);
            json.put("channel", channel);
            json.put("is_new_user", isNewUser);
            json.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
