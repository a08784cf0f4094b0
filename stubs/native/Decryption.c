/*
 * Stand-in for the vendor's native library libDecryption (score decryption) and for the key
 * methods of xx.fjnuit.Decryption.parameterjni. Built with gcc for this machine by
 * tools/android_build.py into target/native/libDecryption.so (java.library.path in the tests).
 * The keys and the outer layer here are this stand-in's own, not the vendor's: the sample scores
 * in stubs/sdcard are encoded for it by stubs/sdcard/tools/EncodeScore.java, which holds the same
 * values.
 */
#include <jni.h>
#include <stdlib.h>

/* Outer layer: each byte is XORed with a keystream from a small linear congruential generator. */
#define STANDIN_SEED 0x2F6Bu

static void standin_stream(jbyte *data, jint size)
{
    unsigned int state = STANDIN_SEED;
    for (jint i = 0; i < size; i++) {
        state = state * 1103515245u + 12345u;
        data[i] = (jbyte) (data[i] ^ (jbyte) ((state >> 16) & 0xFF));
    }
}

JNIEXPORT jbyteArray JNICALL
Java_xx_fjnuit_Decryption_Decryption_DecryptionContent(JNIEnv *env, jobject self, jbyteArray filebyte, jint size)
{
    jsize len = (*env)->GetArrayLength(env, filebyte);
    if (size > len || size < 0)
        size = len;
    jbyte *data = malloc(size > 0 ? size : 1);
    (*env)->GetByteArrayRegion(env, filebyte, 0, size, data);
    standin_stream(data, size);
    jbyteArray out = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, out, 0, size, data);
    free(data);
    return out;
}

/* "key0,key1": key0 is added to the bytes, key1 is the PBEWithMD5AndDES password. */
JNIEXPORT jstring JNICALL
Java_xx_fjnuit_Decryption_parameterjni_stringFromJNI(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "StandInAdd,StandInPbeKey");
}

/* The two substitution alphabets: a character equal to the n-th of the first becomes the n-th of
 * the second. Both hold the ten digits, so the substitution is a permutation. */
JNIEXPORT jstring JNICALL
Java_xx_fjnuit_Decryption_parameterjni_stringFromJNI1(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "0123456789");
}

JNIEXPORT jstring JNICALL
Java_xx_fjnuit_Decryption_parameterjni_stringFromJNI2(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "7306295184");
}
