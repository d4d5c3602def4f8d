// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its configuration, where the server address starts on this machine.
package com.quavenia.im.chat.manager;

import com.quavenia.im.chat.common.config.Server;
import com.quavenia.im.chat.common.entity.JXCustomerConfig;

public class JXImManager {
    public static class Config {
        private static final Config INSTANCE = new Config();
        private Server.Address serverAddress = new Server.Address();
        private JXCustomerConfig customerConfig;

        private Config() {
            serverAddress.protocol = "http";
            serverAddress.ip = "127.0.0.1";
            serverAddress.port = 8080;
        }

        public static Config getInstance() {
            return INSTANCE;
        }

        public Server.Address getServerAddress() {
            return serverAddress;
        }

        public void setServerAddress(Server.Address address) {
            serverAddress = address;
        }

        public JXCustomerConfig getCustomerConfig() {
            return customerConfig;
        }

        public void setCustomerConfig(JXCustomerConfig config) {
            customerConfig = config;
        }
    }
}
