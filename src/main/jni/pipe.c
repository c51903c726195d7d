/*
 * Native side of st.lowlevel.jni.pipe.Pipe: creates a pipe, reads from a descriptor and closes
 * one.
 */
#include <jni.h>
#include <stdlib.h>
#include <unistd.h>

/* Returns {readFd, writeFd}, or null when the pipe cannot be created. */
JNIEXPORT jintArray JNICALL Java_st_lowlevel_jni_pipe_Pipe_create(JNIEnv *env, jobject thiz)
{
    int fds[2];
    jint values[2];
    jintArray result;

    if (pipe(fds) != 0) {
        return NULL;
    }
    result = (*env)->NewIntArray(env, 2);
    if (result == NULL) {
        close(fds[0]);
        close(fds[1]);
        return NULL;
    }
    values[0] = fds[0];
    values[1] = fds[1];
    (*env)->SetIntArrayRegion(env, result, 0, 2, values);
    return result;
}

/* Reads up to length bytes into buffer; returns the count, 0 at end of stream, -1 on error. */
JNIEXPORT jint JNICALL Java_st_lowlevel_jni_pipe_Pipe_read(JNIEnv *env, jobject thiz, jint fd,
        jbyteArray buffer, jint length)
{
    jsize size;
    jbyte *data;
    ssize_t count;

    if (buffer == NULL || fd < 0) {
        return -1;
    }
    size = (*env)->GetArrayLength(env, buffer);
    if (length > size) {
        length = size;
    }
    if (length <= 0) {
        return 0;
    }
    data = malloc((size_t) length);
    if (data == NULL) {
        return -1;
    }
    count = read(fd, data, (size_t) length);
    if (count > 0) {
        (*env)->SetByteArrayRegion(env, buffer, 0, (jsize) count, data);
    }
    free(data);
    return count < 0 ? -1 : (jint) count;
}

JNIEXPORT void JNICALL Java_st_lowlevel_jni_pipe_Pipe_close(JNIEnv *env, jobject thiz, jint fd)
{
    close(fd);
}
