// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): the customer the chat is opened for.
package com.quavenia.im.chat.common.entity;

public class JXCustomerConfig {
    private String cid;
    private String name;
    private String mobile;
    private String company;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }
}
