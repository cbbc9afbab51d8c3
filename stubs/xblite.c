/* Stand-in for the native XBLite library and its boards: two boards kept in memory, each with
 * 64 KiB of memory and 256 control & status registers; no FTDI driver or FPGA behind it. */
#include <jni.h>
#include <string.h>

// a native method of XBLite; its static ones get the class as obj
#define F(type, name, ...) JNIEXPORT type JNICALL Java_com_pelnobex_xblite_XBLite_##name(JNIEnv *env, jobject obj, ##__VA_ARGS__)
#define BOARDS 2
#define MEM 65536
#define CSRS 256

static struct board {
	const char *description, *serial;
	jlong dna;
	int open;
	unsigned char mem[MEM];
	jint csr[CSRS];
} boards[BOARDS] = {
	{ "XBLite board 0", "XBL0", 0x0123456789ABCDELL },
	{ "XBLite board 1", "XBL1", 0x1FEDCBA98765432LL },
};

// the open board that the caller's FtHandle names, or NULL
static struct board *opened(JNIEnv *env, jobject obj) {
	jlong h = (*env)->GetLongField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "FtHandle", "J"));
	return h >= 1 && h <= BOARDS && boards[h - 1].open ? &boards[h - 1] : NULL;
}

// the caller's open board, or NULL after throwing when it is not open or [a, a + n) leaves 0..size
static struct board *find(JNIEnv *env, jobject obj, jint a, jint n, jint size) {
	struct board *b = opened(env, obj);
	if (!b)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "board is not open");
	else if (a < 0 || n < 0 || a > size - n)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException"), "address out of range");
	else
		return b;
	return NULL;
}

static jbyteArray readBytes(JNIEnv *env, jobject obj, jint a, jint n) {
	struct board *b = find(env, obj, a, n, MEM);
	if (!b) return NULL;
	jbyteArray data = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, data, 0, n, (jbyte *) b->mem + a);
	return data;
}

static void writeBytes(JNIEnv *env, jobject obj, jint a, jbyteArray data) {
	jint n = (*env)->GetArrayLength(env, data);
	struct board *b = find(env, obj, a, n, MEM);
	if (b) (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) b->mem + a);
}

F(jobject, XBLGetLibInfo) {
	jclass c = (*env)->FindClass(env, "com/pelnobex/xblite/XBLiteLibInfo");
	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(II)V"), 1, 0);
}

F(jint, XBLGetBoardCount) {
	return BOARDS;
}

F(jobject, XBLGetBoardInfo, jint i) {
	if (i < 0 || i >= BOARDS) return NULL;
	jclass c = (*env)->FindClass(env, "com/pelnobex/xblite/XBLiteBoardInfo");
	jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
	return (*env)->NewObject(env, c, init, (*env)->NewStringUTF(env, boards[i].description),
		(*env)->NewStringUTF(env, boards[i].serial));
}

F(jlong, XBLOpen) {
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "GetDeviceSerial", "()Ljava/lang/String;");
	jstring s = (*env)->CallObjectMethod(env, obj, m);
	if (!s) return 0;
	const char *serial = (*env)->GetStringUTFChars(env, s, NULL);
	jlong h = 0;
	for (int i = 0; i < BOARDS && !h; i++)
		if (!strcmp(serial, boards[i].serial)) { boards[i].open = 1; h = i + 1; }
	(*env)->ReleaseStringUTFChars(env, s, serial);
	return h;
}

F(jlong, XBLClose, jlong h) {
	if (h < 1 || h > BOARDS) return 1;
	boards[h - 1].open = 0;
	return 0;
}

F(jboolean, XBLPing) {
	return opened(env, obj) != NULL;
}

F(jlong, XBLGetDeviceDNA) {
	struct board *b = find(env, obj, 0, 0, 0);
	return b ? b->dna : 0;
}

F(jint, XBLReadDW, jint a) {
	struct board *b = find(env, obj, a, 4, MEM);
	if (!b) return 0;
	unsigned char *m = b->mem + a;
	return (jint) (m[0] | m[1] << 8 | m[2] << 16 | (unsigned) m[3] << 24);
}

F(void, XBLWriteDW, jint a, jint d) {
	struct board *b = find(env, obj, a, 4, MEM);
	if (b)
		for (int i = 0; i < 4; i++) b->mem[a + i] = (unsigned) d >> 8 * i;
}

F(jint, XBLReadCSR, jint a) {
	struct board *b = find(env, obj, a, 1, CSRS);
	return b ? b->csr[a] : 0;
}

F(void, XBLWriteCSR, jint a, jint d) {
	struct board *b = find(env, obj, a, 1, CSRS);
	if (b) b->csr[a] = d;
}

F(jbyteArray, XBLBurstRead, jint a, jint n) {
	return readBytes(env, obj, a, n);
}

F(void, XBLBurstWrite, jint a, jbyteArray data) {
	writeBytes(env, obj, a, data);
}

F(jbyteArray, XBLRead, jint a, jint n) {
	return readBytes(env, obj, a, n);
}

F(void, XBLWrite, jint a, jbyteArray data) {
	writeBytes(env, obj, a, data);
}
