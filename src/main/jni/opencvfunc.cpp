// opencvfunc: the native side of com.pc.opencvutil.OpenCVUtil, on OpenCV. Each call returns 0 or -1.
#include <jni.h>
#include <sys/stat.h>
#include <string>
#include <vector>
#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>

using namespace cv;

static std::string path(JNIEnv *env, jstring s) {
	const char *c = env->GetStringUTFChars(s, NULL);
	std::string p(c);
	env->ReleaseStringUTFChars(s, c);
	return p;
}

/** Writes the image in the format its name says; quality (0-100, JPEG) when not negative. */
static jint save(JNIEnv *env, jstring out, const Mat &img, int quality) {
	std::vector<int> params;
	if (quality >= 0) {
		params.push_back(IMWRITE_JPEG_QUALITY);
		params.push_back(quality);
	}
	return imwrite(path(env, out), img, params) ? 0 : -1;
}

/** Scales to size, or by scale when size is empty. */
static jint zoom(JNIEnv *env, jstring in, jstring out, Size size, double scale, int quality, jboolean gray) {
	try {
		Mat src = imread(path(env, in), gray ? IMREAD_GRAYSCALE : IMREAD_COLOR);
		if (src.empty()) {
			return -1;
		}
		Mat dst;
		resize(src, dst, size, scale, scale, INTER_AREA);
		return save(env, out, dst, quality);
	} catch (const cv::Exception &) {
		return -1;
	}
}

static void setInt(JNIEnv *env, jclass cls, const char *name, jint value) {
	env->SetStaticIntField(cls, env->GetStaticFieldID(cls, name, "I"), value);
}

extern "C" {

/** Size, channels, file size and decoded size of the image, into OpenCVUtil's fields. */
JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageInfoForC(JNIEnv *env, jclass cls, jstring in) {
	std::string p = path(env, in);
	struct stat st;
	Mat img = imread(p, IMREAD_UNCHANGED);
	if (img.empty() || stat(p.c_str(), &st) != 0) {
		return -1;
	}
	setInt(env, cls, "mWidth", img.cols);
	setInt(env, cls, "mHeight", img.rows);
	setInt(env, cls, "mChannels", img.channels());
	setInt(env, cls, "mFileSize", (jint) st.st_size);
	setInt(env, cls, "mTotalSize", (jint) (img.total() * img.elemSize()));
	return 0;
}

JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageZoomForCA(JNIEnv *env, jclass, jstring in, jstring out,
		jint width, jint height, jboolean gray) {
	return zoom(env, in, out, Size(width, height), 0, -1, gray);
}

JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageZoomForCB(JNIEnv *env, jclass, jstring in, jstring out,
		jint width, jint height, jint quality, jboolean gray) {
	return zoom(env, in, out, Size(width, height), 0, quality, gray);
}

JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageZoomForCC(JNIEnv *env, jclass, jstring in, jstring out,
		jdouble scale, jboolean gray) {
	return zoom(env, in, out, Size(), scale, -1, gray);
}

JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageZoomForCD(JNIEnv *env, jclass, jstring in, jstring out,
		jdouble scale, jint quality, jboolean gray) {
	return zoom(env, in, out, Size(), scale, quality, gray);
}

/** Blurs the rectangle between the two corners (clipped to the image) and keeps the rest. */
JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageGaussianBlurForC(JNIEnv *env, jclass, jstring in,
		jstring out, jint x1, jint y1, jint x2, jint y2) {
	try {
		Mat img = imread(path(env, in), IMREAD_COLOR);
		Rect area = Rect(Point(x1, y1), Point(x2, y2)) & Rect(0, 0, img.cols, img.rows);
		if (img.empty() || area.empty()) {
			return -1;
		}
		Mat part = img(area);
		GaussianBlur(part, part, Size(25, 25), 0);
		return save(env, out, img, -1);
	} catch (const cv::Exception &) {
		return -1;
	}
}

/** Turns the image a quarter clockwise. */
JNIEXPORT jint JNICALL Java_com_pc_opencvutil_OpenCVUtil_imageRomateForC(JNIEnv *env, jclass, jstring in, jstring out) {
	try {
		Mat img = imread(path(env, in), IMREAD_UNCHANGED);
		if (img.empty()) {
			return -1;
		}
		Mat dst;
		rotate(img, dst, ROTATE_90_CLOCKWISE);
		return save(env, out, dst, -1);
	} catch (const cv::Exception &) {
		return -1;
	}
}

}
