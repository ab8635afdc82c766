/*
 * Stand-in for libcocos2dcpp, the native game (cocos2d-x engine and game code), which is not part of
 * this project. It holds only the callbacks that JavaInterface declares native; each logs its name,
 * its argument and the calling thread through android.util.Log (tag "cocos2dcpp"), so a run shows
 * what the game received.
 */
#include <jni.h>
#include <stdio.h>

static void received(JNIEnv *env, const char *name, jint value) {
    jclass thread = (*env)->FindClass(env, "java/lang/Thread");
    jobject current = (*env)->CallStaticObjectMethod(env, thread,
            (*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
    jstring threadName = (*env)->CallObjectMethod(env, current,
            (*env)->GetMethodID(env, thread, "getName", "()Ljava/lang/String;"));
    const char *threadChars = (*env)->GetStringUTFChars(env, threadName, NULL);
    char line[256];
    snprintf(line, sizeof line, "%s(%d) on %s", name, (int) value, threadChars);
    (*env)->ReleaseStringUTFChars(env, threadName, threadChars);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    (*env)->CallStaticIntMethod(env, log,
            (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I"),
            (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_welvolin_tools_JavaInterface_nativeCallBack(JNIEnv *env, jclass cls, jint price) {
    received(env, "nativeCallBack", price);
}

JNIEXPORT void JNICALL Java_com_welvolin_tools_JavaInterface_videoCallBack(JNIEnv *env, jclass cls, jint num) {
    received(env, "videoCallBack", num);
}

JNIEXPORT void JNICALL Java_com_welvolin_tools_JavaInterface_adCallBack(JNIEnv *env, jclass cls, jint num) {
    received(env, "adCallBack", num);
}

JNIEXPORT void JNICALL Java_com_welvolin_tools_JavaInterface_adKaiCallBack(JNIEnv *env, jclass cls, jint num) {
    received(env, "adKaiCallBack", num);
}
