/*
 * Checks, under the Robolectric sandbox, how science lists and FIFO buffers write themselves into
 * an Android Parcel. written() serializes a list and rewinds the parcel. Each check then reads the
 * ints in order and uses readArray to turn the stored array into doubles, so one expected table
 * serves every element type in KINDS. Every parcel is read to its end and recycled.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.data.model.ListsTest.Kind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;

import static com.ixvevio.data.model.ListsTest.KINDS;
import static com.ixvevio.data.model.ListsTest.doubles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Picks the Parcel array reader for each element type. Short is read back as an int array and
     * Date as a long array, so those are the widths the written data must have.
     */
    private static final Map<Class<?>, Function<Parcel, Object>> ARRAY_READERS = Map.of(
            Double.class, Parcel::createDoubleArray,
            Float.class, Parcel::createFloatArray,
            Long.class, Parcel::createLongArray,
            Integer.class, Parcel::createIntArray,
            Short.class, Parcel::createIntArray,
            Byte.class, Parcel::createByteArray,
            Date.class, Parcel::createLongArray);

    /**
     * Converts each element through Number, so byte, int, long, float and double arrays compare
     * alike. A type missing from the map gets null from Map.get, and the apply call then throws.
     */
    private static double[] readArray(Class<?> type, Parcel parcel) {
        Object array = ARRAY_READERS.get(type).apply(parcel);
        double[] values = new double[Array.getLength(array)];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((Number) Array.get(array, i)).doubleValue();
        }
        return values;
    }

    private static Parcel written(ISciList<?> list) {
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        // Rewind so that reads start at the first written value; the caller owns the parcel and
        // must recycle it.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void nativeProviderIsInUseInsideTheSandbox() {
        // Inside the sandbox the native provider is the one chosen, while SciListUtilTest builds
        // the managed one directly.
        assertTrue(SciListUtil.instance() instanceof SciListUtil.NativeSciListUtilProvider);
        ISciList<Short> list = SciListFactory.create(Short.class, 4);
        list.addRange(new Short[]{4, -2, 9});
        assertEquals(Short.valueOf((short) 9), list.getMaximum());
    }

    @Test
    public void listsAndBuffersWriteTheirValues() {
        for (Kind<?> kind : KINDS) {
            checkParcel(kind);
        }
    }

    private static <T extends Comparable<T>> void checkParcel(Kind<T> k) {
        // The type name labels each failure, so a broken kind can be told apart from the others.
        String message = k.type.getSimpleName();
        ISciList<T> list = SciListFactory.create(k.type, 2);
        list.addRange(k.array(1, 2, 3));
        Parcel parcel = written(list);
        // A list made with capacity 2 and given three values writes 3, then 4, then four slots,
        // the unused one reading 0.
        assertEquals(message, 3, parcel.readInt());
        assertEquals(message, 4, parcel.readInt());
        assertArrayEquals(message, doubles(1, 2, 3, 0), readArray(k.type, parcel), 0);
        assertEquals(message, 0, parcel.dataAvail());
        parcel.recycle();

        ISciList<T> fifo = FifoBufferFactory.create(k.type, 4);
        for (int i = 1; i <= 6; i++) {
            fifo.add(k.of(i));
        }
        parcel = written(fifo);
        // Six adds into four slots keep only 3 to 6; after the slot array come another 4 and the
        // slot of the newest value.
        assertEquals(message, 4, parcel.readInt());
        assertEquals(message, 4, parcel.readInt());
        double[] stored = readArray(k.type, parcel);
        assertEquals(message, 4, parcel.readInt());
        int newest = parcel.readInt();
        assertEquals(message, 0, parcel.dataAvail());
        parcel.recycle();
        double[] oldestFirst = new double[stored.length];
        for (int i = 0; i < stored.length; i++) {
            // The oldest value sits just after the newest slot: with newest 1 and slots {5, 6, 3,
            // 4}, i = 0 reads slot 2, which gives 3.
            oldestFirst[i] = stored[(newest + 1 + i) % stored.length];
        }
        assertArrayEquals(message, doubles(3, 4, 5, 6), oldestFirst, 0);
    }
}
