// JNI helpers shared by the native sources: exceptions and pinned primitive arrays.
#pragma once

#include <jni.h>

#include <type_traits>

namespace {

inline void throwNew(JNIEnv* env, const char* className, const char* message) {
    if (jclass c = env->FindClass(className)) {
        env->ThrowNew(c, message);
        env->DeleteLocalRef(c);
    }
}

// Holds a GetPrimitiveArrayCritical pointer; no JNI call may be made while one is alive.
template <class T>
class Critical {
public:
    Critical(JNIEnv* env, jarray array, jint releaseMode = JNI_ABORT)
        : env_(env), array_(array), mode_(releaseMode),
          data_(static_cast<T*>(env->GetPrimitiveArrayCritical(array, nullptr))) {}
    ~Critical() {
        if (data_) env_->ReleasePrimitiveArrayCritical(array_, const_cast<std::remove_const_t<T>*>(data_), mode_);
    }
    Critical(const Critical&) = delete;
    Critical& operator=(const Critical&) = delete;
    T* get() const { return data_; }

private:
    JNIEnv* env_;
    jarray array_;
    jint mode_;
    T* data_;
};

} // namespace
