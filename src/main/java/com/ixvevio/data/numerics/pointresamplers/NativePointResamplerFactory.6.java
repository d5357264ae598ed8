package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.ISciListByte;
import com.ixvevio.data.model.ISciListDate;
import com.ixvevio.data.model.ISciListDouble;
import com.ixvevio.data.model.ISciListFloat;
import com.ixvevio.data.model.ISciListInteger;
import com.ixvevio.data.model.ISciListLong;
import com.ixvevio.data.model.ISciListShort;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;

import java.util.Date;

/*
 * Nested resamplers for integer, long and date point series; each picks a native resampling
 * routine according to the resampling mode.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory {

	private static NativePointResamplerFactory instance = null;

	/**
	 * Resampler for Integer x values with Double y values. Every sibling below follows the same
	 * steps: cast to the primitive list types, read the index range, skip reduction when it is not
	 * required, resolve Auto, then dispatch on the mode's ordinal to the matching native routine.
	 */
	private static class IntDoubleResampler extends TypedPointResampler<Integer, Double> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Double> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			// The casts assume the series stores its values in the primitive-specialised list
			// types. Any other ISciList implementation fails here with a ClassCastException before
			// anything is written to the output series.
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			final ISciListDouble yDoubleList = (ISciListDouble) yValues;
			// Both bounds come from the same range and go to every native routine alongside the
			// full item arrays. The range, not the array length, decides which points are
			// considered.
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			// When no reduction is required, the requested mode is ignored entirely, so Auto is
			// only resolved on the reducing path.
			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				// This path receives isSorted but neither pointsPerPixel nor the spacing limits.
				intVdoubleResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				// The resolution order matters. allowMinMaxPlot or sorted data is checked first
				// and gives MinMax. Only unsorted data that also disallows min-max plots can get
				// MinMaxWithUnevenSpacing (when unevenly spaced) or None. Reassigning the
				// parameter changes only the local copy, not the caller's value.
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					// The case labels are enum ordinals, so they depend on the declaration order
					// of ResamplingMode. Adding or reordering constants silently reroutes modes
					// without a compile error. Ordinals 5, 6 and anything above 7 fall through to
					// the default and throw.
					case 0:
						intVdoubleResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					// The reducing routines all take pointsPerPixel; the routine in case 0 does
					// not.
					case 1:
						intVdoubleReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						intVdoubleReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						intVdoubleReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						intVdoubleReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					// Only this routine takes minXSpacing and maxXSpacing; every other branch
					// ignores them.
					case 7:
						intVdoubleReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yDoubleList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						// This is a checked Exception, so every caller of execute must handle or
						// declare it. The message carries the resolved mode, so an Auto request
						// that reaches this point reports the mode it resolved to.
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Integer x values with Float y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler; only the list types and the intVfloat routine family differ.
	 * A change to the mode dispatch must be repeated in every sibling.
	 */
	private static class IntFloatResampler extends TypedPointResampler<Integer, Float> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Float> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			final ISciListFloat yFloatList = (ISciListFloat) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				intVfloatResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				// Same Auto resolution as IntDoubleResampler; keep the two in step.
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						intVfloatResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						intVfloatReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						intVfloatReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						intVfloatReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						intVfloatReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						intVfloatReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yFloatList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Integer x values with Long y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler, using the intVlong routine family.
	 */
	private static class IntLongResampler extends TypedPointResampler<Integer, Long> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Integer> xValues, ISciList<Long> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListInteger xIntegerList = (ISciListInteger) xValues;
			final ISciListLong yLongList = (ISciListLong) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				intVlongResampleWithoutReduction(outputSeries,
						xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						intVlongResampleWithoutReduction(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						intVlongReducePointsMinMax(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						intVlongReducePointsMid(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						intVlongReducePointsMax(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						intVlongReducePointsMin(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						intVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xIntegerList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Date y values. It dispatches to the same longVlong routine
	 * family that LongLongResampler uses, so a change to those routines affects both resamplers.
	 */
	private static class LongDateResampler extends TypedPointResampler<Long, Date> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Date> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {

			final ISciListLong xLongList = (ISciListLong) xValues;
			// As with the other casts, this requires the y values to be held in an ISciListDate.
			final ISciListDate yDateList = (ISciListDate) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				longVlongResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, isSorted);
			}
			else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						longVlongResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						longVlongReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						longVlongReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						longVlongReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						longVlongReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						longVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yDateList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Long y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler, using the longVlong routine family shared with
	 * LongDateResampler.
	 */
	private static class LongLongResampler extends TypedPointResampler<Long, Long> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Long> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			final ISciListLong yLongList = (ISciListLong) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				longVlongResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						longVlongResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						longVlongReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						longVlongReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						longVlongReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						longVlongReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						longVlongReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yLongList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Integer y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler, using the longVint routine family.
	 */
	private static class LongIntResampler extends TypedPointResampler<Long, Integer> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Integer> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			final ISciListInteger yIntegerList = (ISciListInteger) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				longVintResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						longVintResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						longVintReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						longVintReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						longVintReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						longVintReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						longVintReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yIntegerList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Short y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler, using the longVshort routine family.
	 */
	private static class LongShortResampler extends TypedPointResampler<Long, Short> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Short> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			final ISciListShort yShortList = (ISciListShort) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				longVshortResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						longVshortResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						longVshortReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						longVshortReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						longVshortReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						longVshortReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						longVshortReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yShortList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}

	/**
	 * Resampler for Long x values with Byte y values. It follows the same steps and ordinal
	 * mapping as IntDoubleResampler, using the longVbyte routine family.
	 */
	private static class LongByteResampler extends TypedPointResampler<Long, Byte> {
		@Override
		public void execute(
				Point2DSeries outputSeries, ISciList<Long> xValues, ISciList<Byte> yValues,
				ResamplingMode resamplingMode, IndexRange indexRange, boolean isSorted,
				boolean isUnevenlySpaced, boolean allowMinMaxPlot,
				int pointsPerPixel, double minXSpacing, double maxXSpacing) throws Exception {
			final ISciListLong xLongList = (ISciListLong) xValues;
			final ISciListByte yByteList = (ISciListByte) yValues;
			final int minIndex = indexRange.getMin();
			final int maxIndex = indexRange.getMax();

			if (!PointResamplerUtil.requiresReduction(resamplingMode, indexRange, pointsPerPixel)) {
				longVbyteResampleWithoutReduction(outputSeries,
						xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, isSorted);
			} else {
				if (resamplingMode == ResamplingMode.Auto) {
					if (allowMinMaxPlot || isSorted) {
						resamplingMode = ResamplingMode.MinMax;
					} else {
						if (isUnevenlySpaced) {
							resamplingMode = ResamplingMode.MinMaxWithUnevenSpacing;
						} else {
							resamplingMode = ResamplingMode.None;
						}
					}
				}

				// dispatch on the ordinal of the resolved resampling mode
				switch (resamplingMode.ordinal()) {
					case 0:
						longVbyteResampleWithoutReduction(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, isSorted);
						break;
					case 1:
						longVbyteReducePointsMinMax(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 2:
						longVbyteReducePointsMid(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 3:
						longVbyteReducePointsMax(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 4:
						longVbyteReducePointsMin(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, pointsPerPixel, isSorted);
						break;
					case 7:
						longVbyteReducePointsMinMaxUnevenlySpaced(outputSeries,
								xLongList.getItemsArray(), yByteList.getItemsArray(), minIndex, maxIndex, minXSpacing, maxXSpacing, pointsPerPixel, isSorted);
						break;
					default:
						throw new Exception(String.format("Resampling Mode %s has not been handled", resamplingMode));
				}
			}
		}
	}
}
