/*
 * Runs the data-model API as a plain main method: each block builds a container through a factory,
 * fills it and prints what it reads back. The blocks share no state except minMax, which the first
 * block fills and the range block later reads, so the list block must run first.
 */
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.NativePointResamplerFactory;

import java.util.Arrays;

/**
 * What a caller of the library does: fills a list, a smart list and a FIFO buffer through the
 * factories, reads them back, makes and grows a range, and resamples a series for a chart 200
 * pixels wide.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("SciListUtil provider: " + SciListUtil.instance().getClass().getSimpleName());

        ISciList<Double> list = SciListFactory.create(Double.class, 4);
        list.addRange(new Double[]{3.5, -1.0, 7.25, 2.0});
        // Inserts at index 1 and shifts the rest right, giving 3.5, 10.0, -1.0, 7.25, 2.0.
        list.add(1, 10.0);
        IRange<Double> minMax = new DoubleRange();
        // Fills the range passed in rather than returning a new one, so minMax must exist before
        // the call.
        list.getMinMax(minMax);
        System.out.println("list " + list.size() + " values, minimum " + list.getMinimum() + ", maximum "
                + list.getMaximum() + ", min..max " + minMax.getMin() + ".." + minMax.getMax());

        ISmartList<Integer> smart = SciListFactory.createSmart(Integer.class, 8);
        // Adds 0, 10, 20, 30 and 40, which are ascending and evenly spaced. 27 lies between 20 at
        // index 2 and 30 at index 3 and is nearer 30, so the two search modes printed below can
        // give different indices.
        for (int x = 0; x <= 40; x += 10) {
            smart.add(x);
        }
        System.out.println("smart list sorted " + smart.isDataSortedAscending() + ", evenly spaced "
                + smart.isDataEvenlySpaced() + ", 27 nearest at index " + smart.findIndex(27, SearchMode.Nearest)
                + ", rounded down at index " + smart.findIndex(27, SearchMode.RoundDown));

        ISciList<Long> fifo = FifoBufferFactory.create(Long.class, 3);
        // Adds five squares to a buffer created with capacity 3, which is more values than it was
        // made to hold.
        for (long v = 1; v <= 5; v++) {
            fifo.add(v * v);
        }
        DoubleValues values = new DoubleValues();
        // Copies fifo.size() values, starting at index 0, into a growable DoubleValues.
        fifo.getDoubleValues(values, 0, fifo.size());
        // The backing array can be longer than the used count, so it is trimmed to values.size()
        // before printing.
        System.out.println("fifo of capacity 3 after adding 1, 4, 9, 16, 25 holds "
                + Arrays.toString(Arrays.copyOf(values.getItemsArray(), values.size())));

        IRange<Double> range = RangeFactory.newRange(Double.class, minMax.getMin(), minMax.getMax());
        range.growBy(0.1, 0.1);
        System.out.println("range " + minMax.getMin() + ".." + minMax.getMax() + " grown by 10% each side: "
                + range.getMin() + ".." + range.getMax());

        ISciList<Double> xs = SciListFactory.create(Double.class, 5000);
        ISciList<Float> ys = SciListFactory.create(Float.class, 5000);
        for (int i = 0; i < 5000; i++) {
            xs.add((double) i);
            ys.add((float) (10 * Math.sin(i / 400.0) + Math.sin(i / 7.0)));
        }
        IPointResampler<Double, Float> resampler = NativePointResamplerFactory.instance().get(Double.class, Float.class);
        for (ResamplingMode mode : new ResamplingMode[]{ResamplingMode.Auto, ResamplingMode.Max}) {
            // Each mode gets a fresh series, so the two outputs never mix.
            Point2DSeries points = new Point2DSeries();
            // IndexRange(0, 4999) covers every point, and 200 is the chart width in pixels that
            // the class comment names.
            resampler.execute(points, xs, ys, mode, new IndexRange(0, xs.size() - 1), true, false, false, 200, 0, xs.size() - 1);
            DoubleRange yRange = points.getYRange();
            System.out.println(mode + " resampling of " + xs.size() + " points keeps " + points.size() + ", y range "
                    + yRange.getMin() + ".." + yRange.getMax());
        }
    }
}
