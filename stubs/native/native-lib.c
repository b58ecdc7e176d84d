/*
 * Stand-in for native-lib, whose library is not in the repository. It holds no hidden value and
 * decrypts nothing: generateStaticHash gives an empty array, so MainActivity's hash check keeps
 * failing as the code says; getHash really hashes its argument with SHA-256.
 */
#include <jni.h>

static jbyteArray sha256(JNIEnv *env, jstring text) {
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass, getInstance,
            (*env)->NewStringUTF(env, "SHA-256"));
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jobject bytes = (*env)->CallObjectMethod(env, text, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jmethodID run = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, digest, run, bytes);
}

JNIEXPORT jbyteArray JNICALL Java_com_elrolia_qbank_MainActivity_generateStaticHash(JNIEnv *env, jobject self) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_elrolia_qbank_MainActivity_getHash(JNIEnv *env, jobject self, jstring text) {
    return sha256(env, text);
}

JNIEXPORT jboolean JNICALL Java_com_elrolia_qbank_MainActivity_x9(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_elrolia_qbank_MainActivity_x10(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_elrolia_qbank_CallMethod_decryptAndCallMethod1(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_elrolia_qbank_CallMethod_decryptAndCallMethod2(JNIEnv *env, jobject self) {
}
