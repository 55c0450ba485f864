/*
 * Stand-in for libGameServices, the play-session library that
 * com.zenbevio.unitysocial.communication.GameServicesNativeWrapper loads. Only the natives the
 * Java code calls. It keeps the session state (event totals since the last begin, active tags,
 * expressions) and calls back into Java on the calling thread. An event sent while a tag is active
 * is also totalled as "<tag>.<event>".
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>

#define FN(name) JNIEXPORT void JNICALL Java_com_zenbevio_unitysocial_communication_GameServicesNativeWrapper_##name
#define MAX 256
#define LEN 128

typedef struct { char name[LEN]; float sum; } Event;
typedef struct { char name[LEN]; int id; } Expr;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char tags[MAX][LEN];
static Event events[MAX];
static Expr exprs[MAX];
static int nEvents, nExprs, nTags;

/* Copies a Java string into buf (truncated to LEN - 1 bytes); an empty string for null. */
static void copy(JNIEnv *env, jstring s, char *buf) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(buf, LEN, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Calls the private static PlaySession.<method>() on this thread. */
static void sessionCallback(JNIEnv *env, const char *method) {
    jclass cls = (*env)->FindClass(env, "com/zenbevio/unitysocial/PlaySession");
    jmethodID m = cls ? (*env)->GetStaticMethodID(env, cls, method, "()V") : NULL;
    if (m) (*env)->CallStaticVoidMethod(env, cls, m);
}

/* No game server here: the game id and the login have nothing to go to. */
FN(gameServicesInit)(JNIEnv *env, jclass c, jstring gameId, jstring config, jstring token) {
}

FN(setLogin)(JNIEnv *env, jclass c, jstring user, jstring token, jint expiry) {
}

/* Starts a new session (a repeated begin restarts it): totals go back to zero. */
FN(playSessionBegin)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    nEvents = 0;
    pthread_mutex_unlock(&lock);
    sessionCallback(env, "onStartSession");
}

FN(playSessionEnd)(JNIEnv *env, jclass c) {
    sessionCallback(env, "onEndSession");
}

/* Adds value to the total of the named event (kept even outside a session), then reports the
 * total to every expression naming that event. */
static void record(JNIEnv *env, jclass c, jmethodID cb, const char *name, float value) {
    int ids[MAX], k = 0, e;
    float sum;
    pthread_mutex_lock(&lock);
    for (e = 0; e < nEvents && strcmp(events[e].name, name); e++);
    if (e == nEvents && nEvents < MAX) {
        strcpy(events[nEvents].name, name);
        events[nEvents++].sum = 0;
    }
    if (e < nEvents) events[e].sum += value;
    sum = e < nEvents ? events[e].sum : value;
    for (int x = 0; x < nExprs; x++)
        if (!strcmp(exprs[x].name, name)) ids[k++] = exprs[x].id;
    pthread_mutex_unlock(&lock);
    for (int x = 0; x < k && !(*env)->ExceptionCheck(env); x++)
        (*env)->CallStaticVoidMethod(env, c, cb, ids[x], sum);
}

/* Records each event under its name and, while a tag is active, also as "<tag>.<name>". */
FN(playSessionSendEvent2)(JNIEnv *env, jclass c, jobjectArray keys, jfloatArray values,
                               jobjectArray params) {
    jsize n = (*env)->GetArrayLength(env, keys);
    jfloat *v = (*env)->GetFloatArrayElements(env, values, NULL);
    jmethodID cb = (*env)->GetStaticMethodID(env, c, "onExpresionEvaluated", "(IF)V");
    for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
        char name[LEN], tagged[MAX][LEN];
        int t;
        jstring key = (jstring) (*env)->GetObjectArrayElement(env, keys, i);
        copy(env, key, name);
        (*env)->DeleteLocalRef(env, key);
        record(env, c, cb, name, v[i]);
        pthread_mutex_lock(&lock);
        for (t = 0; t < nTags; t++) snprintf(tagged[t], sizeof tagged[t], "%s.%s", tags[t], name);
        pthread_mutex_unlock(&lock);
        for (int x = 0; x < t; x++) record(env, c, cb, tagged[x], v[i]);
    }
    (*env)->ReleaseFloatArrayElements(env, values, v, JNI_ABORT);
}

FN(playSessionActivateTag)(JNIEnv *env, jclass c, jstring tag) {
    char t[LEN];
    int i;
    copy(env, tag, t);
    pthread_mutex_lock(&lock);
    for (i = 0; i < nTags && strcmp(tags[i], t); i++);
    if (i == nTags && nTags < MAX) strcpy(tags[nTags++], t);
    printf("GameServices tag on %s (%d active)\n", t, nTags);
    pthread_mutex_unlock(&lock);
    fflush(stdout);
}

FN(playSessionDeactivateTag)(JNIEnv *env, jclass c, jstring tag) {
    char t[LEN];
    copy(env, tag, t);
    pthread_mutex_lock(&lock);
    for (int i = 0; i < nTags; i++)
        if (!strcmp(tags[i], t)) {
            if (i != --nTags) strcpy(tags[i], tags[nTags]);
            break;
        }
    printf("GameServices tag off %s (%d active)\n", t, nTags);
    pthread_mutex_unlock(&lock);
    fflush(stdout);
}

/* Registers (or replaces) the expression under id; its text names the event it scores
 * ("<event>" or "<tag>.<event>"). */
FN(addExpression)(JNIEnv *env, jclass c, jstring text, jint id) {
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < nExprs && exprs[i].id != id; i++);
    if (i < MAX) {
        copy(env, text, exprs[i].name);
        exprs[i].id = id;
        if (i == nExprs) nExprs++;
    }
    pthread_mutex_unlock(&lock);
}

FN(removeExpression)(JNIEnv *env, jclass c, jint id) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < nExprs; i++)
        if (exprs[i].id == id) exprs[i--] = exprs[--nExprs];
    pthread_mutex_unlock(&lock);
}

/* Takes the status and body of a request executeRequest carried out, and logs them under the
 * tag GameServices. */
FN(URLResponse)(JNIEnv *env, jclass c, jlong context, jlong compare, jlong callback,
                jint status, jbyteArray body, jint length) {
    char text[1024];
    jbyte *bytes = (*env)->GetByteArrayElements(env, body, NULL);
    snprintf(text, sizeof text, "URLResponse %d %.*s", status, (int) length, (char *) bytes);
    (*env)->ReleaseByteArrayElements(env, body, bytes, JNI_ABORT);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = log ? (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I") : NULL;
    if (i) (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "GameServices"),
            (*env)->NewStringUTF(env, text));
}
