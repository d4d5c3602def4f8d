// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): listener of its events.
package com.quavenia.im.callback;

import com.quavenia.im.chat.manager.JXEventNotifier;

public interface JXEventListner {
    void onEvent(JXEventNotifier notifier);
}
