// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its message box, which reports the unread count.
package com.quavenia.ui.service;

public class JXMessageBoxService {
    public interface MessageBoxListener {
        void onGetMessageCount(int count);
    }
}
