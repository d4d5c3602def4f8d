// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): told of a link tapped in the chat.
package com.quavenia.ui.listeners;

public interface JXLinkClickListener {
    void onLinkClick(String link);
}
