package com.qy.sdk.Utils;

/** Stand-in for the QY ad SDK's init error (an ad service, not part of this project). */
public class ErrorCode {
}
