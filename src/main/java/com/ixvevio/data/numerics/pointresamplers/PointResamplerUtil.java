/*
 * Decides whether an inclusive point range is too dense for the viewport and needs resampling.
 */
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.numerics.ResamplingMode;

public class PointResamplerUtil {
	public static boolean requiresReduction(ResamplingMode resamplingMode, IndexRange pointIndices, int viewportWidth) {
		int pointCount = pointIndices.getMax() - pointIndices.getMin() + 1;
		// Example: min 0 and max 4000 give 4001 points, above 4000 for width 1000, so reduction is
		// needed, unless the mode is None.
		return  resamplingMode != ResamplingMode.None && pointCount > 4 * viewportWidth;
	}
}
