/* native-lib: hands Alldid the content server's addresses. The base is the VIDMA_SERVER
 * setting (default http://localhost:8080); each native adds its own path, answered by
 * stubs/contentserver/ContentServer. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring address(JNIEnv *env, const char *path) {
    const char *base = getenv("VIDMA_SERVER");
    char buf[1024];
    if (base == NULL || *base == '\0') base = "http://localhost:8080";
    int len = (int) strlen(base);
    if (base[len - 1] == '/') len--;
    snprintf(buf, sizeof buf, "%.*s%s", len, base, path);
    return (*env)->NewStringUTF(env, buf);
}

#define ADDRESS(NAME, PATH) JNIEXPORT jstring JNICALL \
    Java_video_vidstatus_vidma_Util_Alldid_##NAME(JNIEnv *env, jclass cls) { return address(env, PATH); }

ADDRESS(MOTIVATIONAL, "/api/category/motivational")
ADDRESS(MOTIVATIONAL1, "/api/category/motivational1")
ADDRESS(SAD, "/api/category/sad")
ADDRESS(SAD1, "/api/category/sad1")
ADDRESS(JOKE, "/api/category/joke")
ADDRESS(JOKE1, "/api/category/joke1")
ADDRESS(BROKEHEART, "/api/category/brokeheart")
ADDRESS(BROKEHEART1, "/api/category/brokeheart1")
ADDRESS(ROMANCE, "/api/category/romance")
ADDRESS(ROMANCE1, "/api/category/romance1")
ADDRESS(ATTITUDE, "/api/category/attitude")
ADDRESS(ATTITUDE1, "/api/category/attitude1")
ADDRESS(SERVICE1, "/api/service1")
ADDRESS(SERVICE2, "/api/service2")
ADDRESS(SERVICEPRIORITY, "/api/priority")
ADDRESS(TRENDING, "/api/trending")
ADDRESS(TRENDING1, "/api/trending1")
ADDRESS(FEELINGIMG, "/api/feelings")
ADDRESS(DISCOVER, "/api/discover")
