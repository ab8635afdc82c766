package com.qy.sdk.Datas;

/** Stand-in for the QY ad SDK's settings (an ad service, not part of this project). */
public class QyBuilder {

    public String appId;
    public String channel;

    public static QyBuilder create() {
        return new QyBuilder();
    }

    public QyBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public QyBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public QyBuilder build() {
        return this;
    }
}
