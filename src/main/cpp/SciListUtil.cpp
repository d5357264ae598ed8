// Native side of SciListUtil. Every function returns what ManagedSciListUtilProvider returns for
// the same input; the algorithms are written once as templates over the element type.
#include "JniUtil.h"

#include <cmath>
#include <cstdint>
#include <cstring>
#include <limits>
#include <type_traits>

namespace {

// SearchMode.getIntValue() codes.
enum SearchMode : jint { Exact = 0, Nearest = 1, RoundDown = 2, RoundUp = 3 };

// The type Java arithmetic on T happens in: short and byte promote to int.
template <class T>
using Arith = std::conditional_t<std::is_integral_v<T> && (sizeof(T) < sizeof(jint)), jint, T>;

// a - b as Java computes it, wrapping for int and long.
template <class T>
Arith<T> jsub(T a, T b) {
    using A = Arith<T>;
    if constexpr (std::is_integral_v<A>) {
        using U = std::make_unsigned_t<A>;
        return static_cast<A>(static_cast<U>(static_cast<A>(a)) - static_cast<U>(static_cast<A>(b)));
    } else {
        return a - b;
    }
}

// Math.abs: the most negative int or long stays negative.
template <class A>
A jabs(A x) {
    if constexpr (std::is_integral_v<A>) {
        using U = std::make_unsigned_t<A>;
        return x < 0 ? static_cast<A>(U(0) - static_cast<U>(x)) : x;
    } else {
        return std::fabs(x);
    }
}

// Double.compare / Float.compare order: -0.0 sorts below 0.0, NaN above everything and equal to
// itself. Integral types compare plainly.
template <class T>
int jcompare(T a, T b) {
    if (a < b) return -1;
    if (a > b) return 1;
    if constexpr (std::is_floating_point_v<T>) {
        using Bits = std::conditional_t<sizeof(T) == 8, std::int64_t, std::int32_t>;
        auto bits = [](T v) {
            if (std::isnan(v)) v = std::numeric_limits<T>::quiet_NaN();
            Bits b;
            std::memcpy(&b, &v, sizeof b);
            return b;
        };
        const Bits x = bits(a), y = bits(b);
        return x < y ? -1 : (x > y ? 1 : 0);
    }
    return 0;
}

// Java's (low + high) >>> 1.
inline jint midpoint(jint low, jint high) {
    return static_cast<jint>((static_cast<std::uint32_t>(low) + static_cast<std::uint32_t>(high)) >> 1);
}

// Throws NullPointerException for a null array, where the managed code would fail on access.
bool present(JNIEnv* env, jarray array) {
    if (array) return true;
    throwNew(env, "java/lang/NullPointerException", "array");
    return false;
}

// Starts from the math's max and lowest values, which an empty range returns unchanged.
template <class T>
struct MinMax {
    T min = std::numeric_limits<T>::max();
    T max = std::numeric_limits<T>::lowest();
};

// One pass over [start, end). NaN fails every test and is skipped; with Positive only values
// strictly above zero take part.
template <class T, bool Positive>
MinMax<T> scan(JNIEnv* env, jarray array, jint start, jint end) {
    MinMax<T> r;
    if (start >= end || !present(env, array)) return r;
    Critical<T> pinned(env, array);
    if (const T* v = pinned.get()) {
        for (jint i = start; i < end; ++i) {
            const T x = v[i];
            if (Positive && !(x > T(0))) continue;
            if (x < r.min) r.min = x;
            if (x > r.max) r.max = x;
        }
    }
    return r;
}

// Returns {min, max} as a new Java array. Uses the C function table so that no inline JNIEnv
// member is emitted as an exported weak symbol.
template <class T, class JArr>
JArr newPair(JNIEnv* env, const MinMax<T>& r, JArr (JNICALL *create)(JNIEnv*, jsize),
             void (JNICALL *store)(JNIEnv*, JArr, jsize, jsize, const T*)) {
    if (env->ExceptionCheck()) return nullptr;
    const T pair[2] = {r.min, r.max};
    JArr out = create(env, 2);
    if (out) store(env, out, 0, 2, pair);
    return out;
}

// Head -1 indexes directly; any other head goes through FifoBufferFactory.wrapIndex with the
// array length as size.
template <class T>
void getValues(JNIEnv* env, jarray array, jint head, jdoubleArray output, jintArray indexes, jint count) {
    if (count <= 0) return;
    if (!present(env, array) || !present(env, output) || !present(env, indexes)) return;
    const jint capacity = env->GetArrayLength(array);
    if (head != -1 && capacity == 0) {
        throwNew(env, "java/lang/ArithmeticException", "/ by zero");
        return;
    }
    Critical<T> values(env, array);
    Critical<jint> index(env, indexes);
    Critical<jdouble> out(env, output, 0);
    const T* v = values.get();
    const jint* idx = index.get();
    jdouble* o = out.get();
    if (!v || !idx || !o) return;
    for (jint i = 0; i < count; ++i) {
        const jint slot = head == -1 ? idx[i]
            : static_cast<jint>(static_cast<std::uint32_t>(head) + 1u + static_cast<std::uint32_t>(idx[i])) % capacity;
        o[i] = static_cast<jdouble>(v[slot]);
    }
}

// Binary search in Java compare order. Values outside [first, last] clamp to the ends unless
// Exact. After a miss low == high + 1, both inside the range, so NumberUtil.constrain is a no-op.
template <class T>
jint sortedIndex(const T* a, jint start, jint count, T value, jint mode) {
    if (count == 0) return -1;
    const jint last = start + count - 1;
    int c = jcompare(value, a[start]);
    if (c < 0) return mode == Exact ? -1 : start;
    if (c == 0) return start;
    c = jcompare(value, a[last]);
    if (c == 0) return last;
    if (c > 0) return mode == Exact ? -1 : last;

    jint low = start, high = last;
    while (low <= high) {
        const jint mid = midpoint(low, high);
        c = jcompare(a[mid], value);
        if (c < 0) low = mid + 1;
        else if (c > 0) high = mid - 1;
        else return mid;
    }
    if (mode == Exact) return -1;
    // Distances in Java arithmetic; a tie goes to the upper index.
    if (mode == Nearest) return jsub(value, a[high]) < jsub(a[low], value) ? high : low;
    // Every mode other than RoundDown rounds up.
    return mode == RoundDown ? midpoint(low, high) : midpoint(low, high) + 1;
}

// Linear scan: Exact uses ==, Nearest keeps the first of equal distances. short and byte
// distances are taken in int, so they do not wrap.
template <class T>
jint unsortedIndex(const T* a, jint start, jint count, T value, jint mode) {
    if (mode == Exact) {
        for (jint i = start; i < start + count; ++i)
            if (a[i] == value) return i;
        return -1;
    }
    using A = Arith<T>;
    jint closest = -1;
    A closestDistance = std::numeric_limits<A>::max();
    for (jint i = start; i < start + count; ++i) {
        const A d = jabs(jsub(a[i], value));
        if (d < closestDistance) {
            closestDistance = d;
            closest = i;
        }
    }
    return closest;
}

template <class T>
jint findIndex(JNIEnv* env, jarray array, jint start, jint count, jboolean isSorted, T value, jint mode) {
    // Guard.notNull in the managed code.
    if (!array) {
        throwNew(env, "java/lang/IllegalArgumentException", "array must not be null");
        return -1;
    }
    if (!isSorted && mode != Exact && mode != Nearest) {
        throwNew(env, "java/lang/UnsupportedOperationException", "Unsupported search mode for unsorted data");
        return -1;
    }
    Critical<T> pinned(env, array);
    const T* a = pinned.get();
    if (!a) return -1;
    return isSorted ? sortedIndex(a, start, count, value, mode) : unsortedIndex(a, start, count, value, mode);
}

// Non-strict; NaN fails every < test, so it never makes the result false.
template <class T>
jboolean isSortedAscending(JNIEnv* env, jarray array, jint start, jint count) {
    if (!present(env, array)) return JNI_FALSE;
    Critical<T> pinned(env, array);
    const T* a = pinned.get();
    if (!a) return JNI_FALSE;
    for (jint j = start + 1; j < start + count; ++j)
        if (a[j] < a[j - 1]) return JNI_FALSE;
    return JNI_TRUE;
}

// 1.0 below two elements; for two, |a - b| in Java arithmetic without tolerance. Otherwise each
// step is compared in double with the step before it: |last step| if all pass, else minus the
// step before the first mismatch.
template <class T>
jdouble evenlySpaced(JNIEnv* env, jarray array, jint start, jint count, jdouble tolerance) {
    if (count <= 1) return 1.0;
    if (!present(env, array)) return 0;
    Critical<T> pinned(env, array);
    const T* v = pinned.get();
    if (!v) return 0;
    if (count == 2) return static_cast<jdouble>(jabs(jsub(v[start], v[start + 1])));
    jdouble previousStep = static_cast<jdouble>(v[start + 1]) - static_cast<jdouble>(v[start]);
    for (jint i = start + 2; i != start + count; ++i) {
        const jdouble step = static_cast<jdouble>(v[i]) - static_cast<jdouble>(v[i - 1]);
        if (std::fabs(previousStep - step) > tolerance) return -std::fabs(previousStep);
        previousStep = step;
    }
    return std::fabs(previousStep);
}

} // namespace

#define SCI_LIST_UTIL_NATIVES(prefix, T, JArr, Name)                                                \
    JNIEXPORT T JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##Maximum(                  \
        JNIEnv* env, jclass, JArr values, jint start, jint end) {                                   \
        return scan<T, false>(env, values, start, end).max;                                         \
    }                                                                                               \
    JNIEXPORT T JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##Minimum(                  \
        JNIEnv* env, jclass, JArr values, jint start, jint end) {                                   \
        return scan<T, false>(env, values, start, end).min;                                         \
    }                                                                                               \
    JNIEXPORT JArr JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##MinMax(                \
        JNIEnv* env, jclass, JArr values, jint start, jint end) {                                   \
        return newPair(env, scan<T, false>(env, values, start, end),                                \
                       env->functions->New##Name##Array, env->functions->Set##Name##ArrayRegion);   \
    }                                                                                               \
    JNIEXPORT JArr JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##MinMaxPositive(        \
        JNIEnv* env, jclass, JArr values, jint start, jint end) {                                   \
        return newPair(env, scan<T, true>(env, values, start, end),                                 \
                       env->functions->New##Name##Array, env->functions->Set##Name##ArrayRegion);   \
    }                                                                                               \
    JNIEXPORT void JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##GetValues(             \
        JNIEnv* env, jclass, JArr array, jint head, jdoubleArray output, jintArray indexes, jint count) { \
        getValues<T>(env, array, head, output, indexes, count);                                     \
    }                                                                                               \
    JNIEXPORT jint JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##FindIndex(             \
        JNIEnv* env, jclass, JArr array, jint start, jint count, jboolean isSorted, T value, jint mode) { \
        return findIndex<T>(env, array, start, count, isSorted, value, mode);                       \
    }                                                                                               \
    JNIEXPORT jboolean JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##IsSortedAscending( \
        JNIEnv* env, jclass, JArr array, jint start, jint count) {                                  \
        return isSortedAscending<T>(env, array, start, count);                                      \
    }                                                                                               \
    JNIEXPORT jdouble JNICALL Java_com_ixvevio_data_model_SciListUtil_##prefix##CalculateIsEvenlySpaced( \
        JNIEnv* env, jclass, JArr values, jint start, jint count, jdouble tolerance) {              \
        return evenlySpaced<T>(env, values, start, count, tolerance);                               \
    }

extern "C" {
SCI_LIST_UTIL_NATIVES(double, jdouble, jdoubleArray, Double)
SCI_LIST_UTIL_NATIVES(float, jfloat, jfloatArray, Float)
SCI_LIST_UTIL_NATIVES(long, jlong, jlongArray, Long)
SCI_LIST_UTIL_NATIVES(int, jint, jintArray, Int)
SCI_LIST_UTIL_NATIVES(short, jshort, jshortArray, Short)
SCI_LIST_UTIL_NATIVES(byte, jbyte, jbyteArray, Byte)
}

#undef SCI_LIST_UTIL_NATIVES
