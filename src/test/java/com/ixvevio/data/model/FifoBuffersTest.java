/*
 * Checks that fixed-capacity FIFO buffers of every element type keep only the newest values. The
 * values must read oldest first through get, iteration and both getDoubleValues overloads,
 * wherever the buffer has wrapped internally. The buffers must also refuse positional inserts and
 * sublists.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.model.ListsTest.Kind;
import com.ixvevio.data.numerics.SearchMode;

import org.junit.Test;

import static com.ixvevio.data.model.ListsTest.KINDS;
import static com.ixvevio.data.model.ListsTest.assertValues;
import static com.ixvevio.data.model.ListsTest.doubleValues;
import static com.ixvevio.data.model.ListsTest.doubles;
import static com.ixvevio.data.model.ListsTest.indices;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class FifoBuffersTest {

    /**
     * Reads the buffer three ways: element access through assertValues, a contiguous
     * getDoubleValues from 0, and getDoubleValues over indices in reverse. Both index paths must
     * map logical positions through the wrap.
     */
    private static <T extends Comparable<T>> void assertReads(Kind<T> kind, ISciList<T> fifo, int... expected) {
        assertValues(kind, fifo, expected);
        String message = kind.type.getSimpleName();
        assertArrayEquals(message, doubles(expected), doubleValues(fifo, 0, expected.length), 0);
        int count = expected.length;
        // For expected values 3, 4, 5, 6 this builds indices 3, 2, 1, 0 and expected doubles 6, 5,
        // 4, 3.
        int[] backwards = new int[count];
        double[] expectedBackwards = new double[count];
        for (int i = 0; i < count; i++) {
            backwards[i] = count - 1 - i;
            expectedBackwards[i] = expected[count - 1 - i];
        }
        assertArrayEquals(message, expectedBackwards, doubleValues(fifo, indices(backwards)), 0);
    }

    @Test
    public void buffersKeepTheNewestValuesOldestFirst() {
        for (Kind<?> kind : KINDS) {
            checkOverwrite(kind);
        }
    }

    private static <T extends Comparable<T>> void checkOverwrite(Kind<T> k) {
        // Capacity is 4, so adding 1 to 6 overwrites 1 and 2.
        ISciList<T> fifo = FifoBufferFactory.create(k.type, 4);
        for (int i = 1; i <= 6; i++) {
            fifo.add(k.of(i));
        }
        assertValues(k, fifo, 3, 4, 5, 6);
        fifo.addRange(k.array(7, 8));
        assertValues(k, fifo, 5, 6, 7, 8);
        // Six values go into a capacity of 4, and only 11 to 14 survive, so an addRange longer
        // than the capacity keeps its tail.
        fifo.addRange(k.array(9, 10, 11, 12, 13, 14));
        assertValues(k, fifo, 11, 12, 13, 14);
        // A count of zero removes nothing, even from a nonzero start.
        fifo.removeRange(1, 0);
        assertValues(k, fifo, 11, 12, 13, 14);
    }

    @Test
    public void doubleValuesFollowTheLogicalOrder() {
        for (Kind<?> kind : KINDS) {
            checkDoubleValues(kind);
        }
    }

    private static <T extends Comparable<T>> void checkDoubleValues(Kind<T> k) {
        ISciList<T> fifo = FifoBufferFactory.create(k.type, 4);
        for (int i = 1; i <= 6; i++) {
            fifo.add(k.of(i));
        }
        assertReads(k, fifo, 3, 4, 5, 6);
        // Removes the logical second value, 4, from a buffer that has already wrapped, and checks
        // that it is returned.
        assertEquals(k.of(4), fifo.remove(1));
        assertReads(k, fifo, 3, 5, 6);
        // The removal freed a slot, so 7 is appended without dropping 3. The next add, at full
        // capacity, drops 3.
        fifo.add(k.of(7));
        assertReads(k, fifo, 3, 5, 6, 7);
        fifo.add(k.of(8));
        assertReads(k, fifo, 5, 6, 7, 8);

        // This buffer stays below capacity and never wraps, which covers the unwrapped read path.
        ISciList<T> partial = FifoBufferFactory.create(k.type, 4);
        partial.addRange(k.array(1, 2));
        assertReads(k, partial, 1, 2);
    }

    @Test
    public void smartBuffersFindIndicesInTheLogicalOrder() {
        for (Kind<?> kind : KINDS) {
            checkFindIndex(kind);
        }
    }

    private static <T extends Comparable<T>> void checkFindIndex(Kind<T> k) {
        String message = k.type.getSimpleName();
        ISmartList<T> fifo = FifoBufferFactory.createSmart(k.type, 4);
        // Adds 0, 2, 4, 6, 8 and 10; with capacity 4 the buffer keeps 4, 6, 8 and 10.
        for (int i = 0; i <= 10; i += 2) {
            fifo.add(k.of(i));
        }
        // Indices count from the oldest kept value, so 8 is at index 2.
        assertEquals(message, 2, fifo.findIndex(k.of(8), SearchMode.Exact));
        // 7 is not present, so RoundDown gives the index of 6, which is 1.
        assertEquals(message, 1, fifo.findIndex(k.of(7), SearchMode.RoundDown));
        assertValues(k, fifo, 4, 6, 8, 10);
    }

    @Test
    public void insertAndSubListAreUnsupported() {
        for (Kind<?> kind : KINDS) {
            checkUnsupported(kind);
        }
    }

    private static <T extends Comparable<T>> void checkUnsupported(Kind<T> k) {
        checkUnsupported(k, FifoBufferFactory.create(k.type, 4));
        checkUnsupported(k, FifoBufferFactory.createSmart(k.type, 4));
    }

    private static <T extends Comparable<T>> void checkUnsupported(Kind<T> k, ISciList<T> fifo) {
        String message = k.type.getSimpleName();
        fifo.add(k.of(1));
        // A positional insert is refused even at index 0. The final assertValues confirms that no
        // refused call changed the buffer.
        assertThrows(message, UnsupportedOperationException.class, () -> fifo.add(0, k.of(2)));
        assertThrows(message, UnsupportedOperationException.class, () -> fifo.addRange(1, k.array(2, 3)));
        assertThrows(message, UnsupportedOperationException.class, () -> fifo.subList(0, 1));
        assertValues(k, fifo, 1);
    }
}
