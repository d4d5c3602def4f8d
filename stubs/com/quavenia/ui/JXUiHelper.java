// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its UI settings, the link listener and the unread count, which JXInitActivity shows.
package com.quavenia.ui;

import com.quavenia.ui.listeners.JXLinkClickListener;

import java.util.Locale;

public class JXUiHelper {
    private static final JXUiHelper INSTANCE = new JXUiHelper();
    private final String language = Locale.getDefault().getLanguage();
    private JXLinkClickListener linkClickListener;
    private boolean showRobotTransfer, showEndSession, msgBox, useCommonQuestion;
    private boolean sendImgToRobot, sendVoiceToRobot, reRequest;
    private int unreadCount;

    public static JXUiHelper getInstance() {
        return INSTANCE;
    }

    public String getLanguge() {
        return language;
    }

    public void addLinkClickListener(JXLinkClickListener listener) {
        linkClickListener = listener;
    }

    public JXLinkClickListener getLinkClickListener() {
        return linkClickListener;
    }

    public void setShowRobotTransferEnable(boolean enable) {
        showRobotTransfer = enable;
    }

    public void setShowEndSessionEnable(boolean enable) {
        showEndSession = enable;
    }

    public void setMsgBoxEnable(boolean enable) {
        msgBox = enable;
    }

    public void setUseCommonQuestion(boolean enable) {
        useCommonQuestion = enable;
    }

    public void setSendImgToRobotEnable(boolean enable) {
        sendImgToRobot = enable;
    }

    public void setSendVoiceToRobotEnable(boolean enable) {
        sendVoiceToRobot = enable;
    }

    public void setReRequestAfterChangeChannel(boolean enable) {
        reRequest = enable;
    }

    public void setMessageBoxUnreadCount(int count) {
        unreadCount = count;
    }

    /** The settings as the chat page shows them. */
    public String settings() {
        return "robotTransfer=" + showRobotTransfer + " endSession=" + showEndSession + " messageBox=" + msgBox
                + " commonQuestion=" + useCommonQuestion + " imgToRobot=" + sendImgToRobot
                + " voiceToRobot=" + sendVoiceToRobot + " reRequest=" + reRequest + " unread=" + unreadCount;
    }
}
