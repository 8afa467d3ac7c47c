// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
