// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package prj.chameleon.entity;

public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
    public String others;

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", name=" + name + ", sessionID=" + sessionID + ", others=" + others + "}";
    }
}
