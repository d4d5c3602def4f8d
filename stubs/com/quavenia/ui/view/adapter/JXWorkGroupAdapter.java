// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its work-group list, which reports the group entered.
package com.quavenia.ui.view.adapter;

public class JXWorkGroupAdapter {
    public interface OnEnterGroupListener {
        void onEnter(String name, String jid);
    }
}
