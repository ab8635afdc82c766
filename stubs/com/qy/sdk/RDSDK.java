package com.qy.sdk;

/** Stand-in for the QY ad SDK's handle (an ad service, not part of this project). */
public class RDSDK {
}
