// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): the chat server's address.
package com.quavenia.im.chat.common.config;

public class Server {
    public static class Address {
        public String protocol;
        public String ip;
        public int port;
    }
}
