/* Stand-in for the game's native library (the C++ game on cocos2d-x): it logs what Java hands it. */
#include <jni.h>

static void logInfo(JNIEnv *env, const char *prefix, jstring text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring message = (*env)->NewStringUTF(env, prefix);
	if (text != NULL)
		message = (*env)->CallObjectMethod(env, message, concat, text);
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2d-x"), message);
}

JNIEXPORT void JNICALL Java_com_valsalor_ndkwrapper_AndroidNDKHelper_CPPNativeCallHandler(JNIEnv *env, jclass cls, jstring json)
{
	logInfo(env, "received ", json);
}

JNIEXPORT void JNICALL Java_com_valsalor_lib_LpUtils_setUpFromJNI(JNIEnv *env, jobject utils, jobject activity)
{
	logInfo(env, "setUpFromJNI ran", NULL);
}
