/*
 * Scans a binary image row by row for two horizontal bar patterns, each made of alternating set
 * and unset pixel runs with given relative widths, and returns the four corner points of each.
 * detect runs locateFinderPoints once from the image origin for the first pattern, then again from
 * that pattern's top-right end for the second. locateFinderPoints finds a matching row with
 * findPatternRange and follows it downward, and findPatternRange scores run widths with
 * patternVariance. One stateCount buffer serves every row of a search and is reset on each
 * findPatternRange call.
 */
package app.qrcode;

import java.util.ArrayList;
import java.util.Arrays;

import geometry.Point;

import imaging.BinaryImage;

/**
 * Simple row-scanning detector that locates two bar patterns in a binary
 * image and returns the corner points of each.
 */
public final class QrDetector {

	/**
	 * These are slots in the eight-point result: the first pattern's top-left, top-right,
	 * bottom-left and bottom-right go to 0, 4, 1 and 5, and the second pattern's go to 6, 2, 7 and
	 * 3.
	 */
	public final static int firstOrder[] = { 0, 4, 1, 5 };
	public final static int secondOrder[] = { 6, 2, 7, 3 };
	/**
	 * These are relative run widths, starting with a set-pixel run; the first pattern spans 17
	 * units and the second 18.
	 */
	public final static int firstModuleSizes[] = { 8, 1, 1, 1, 1, 1, 1, 3 };
	public final static int secondModuleSizes[] = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };

	public static ArrayList detect(final BinaryImage matrix) {
		final ArrayList returnme = new ArrayList();
		if (matrix.height <= 0) {

			return returnme;
		}
		final Point[] points = new Point[8];
		final Point[] firstPoints = locateFinderPoints(matrix, matrix.height,
				matrix.width, 0, 0, firstModuleSizes);
		for (int i = 0; i < 4; i++) {
			points[firstOrder[i]] = firstPoints[i];
		}
		int yOffset = 0;
		int xOffset = 0;
		if (points[4] != null) {
			yOffset = (int) points[4].y;
			xOffset = (int) points[4].x;
		}
		final Point[] secondPoints = locateFinderPoints(matrix, matrix.height,
				matrix.width, yOffset, xOffset, secondModuleSizes);
		for (int i = 0; i < 4; i++) {
			points[secondOrder[i]] = secondPoints[i];
		}
		// locateFinderPoints clears all four corners together, so this check passes when either
		// pattern was found.
		if (!(points[0] == null && points[3] == null)) {
			returnme.add(points);
		}
		return returnme;
	}

	public static int[] findPatternRange(BinaryImage image, int initialXPos,
			int initialYPos, int _maxWidth, int[] moduleSizes,
			int[] stateCount) {
		// The buffer is shared across rows, so counts from the previous call are cleared here.
		Arrays.fill(stateCount, 0, stateCount.length, 0);
		int startPos = initialXPos;
		// step back over at most three set pixels to the left of the start
		int backtrack = 0;
		// The loop also stops at column 0, so startPos never goes negative.
		while (image.get(startPos, initialYPos) && startPos > 0) {
			if (backtrack++ >= 3) {

				break;
			}
			startPos--;
		}
		int x = startPos;
		int stateIndex = 0;
		boolean isBlack = false;
		final int maxStates = moduleSizes.length;
		while (x < _maxWidth) {
			final boolean pixel = image.get(x, initialYPos);
			// isBlack starts false and flips at every run boundary, so even states count set
			// pixels and odd states count unset ones. A row that starts on an unset pixel leaves
			// state 0 at zero.
			if (pixel ^ isBlack) {
				stateCount[stateIndex]++;
			} else {
				// the current run ends here
				if (stateIndex == maxStates - 1) {
					final float errorRate = patternVariance(stateCount,
							moduleSizes);
					// With firstModuleSizes, runs of 16,2,2,2,2,2,2,6 give a module of 34/17 = 2
					// and a score of 0, so they match. x is then the first pixel past the final
					// run.
					if (errorRate < 0.42f) {
						return new int[] { startPos, x };
					} else {
						// no match: drop the first two states and keep
						// scanning
						startPos += stateCount[0] + stateCount[1];
						// Shifting by two keeps the set/unset parity. The run that just ended
						// moves to maxStates-3, and the new run starts at maxStates-2.
						System.arraycopy(stateCount, 2, stateCount, 0,
								maxStates - 2);
						stateCount[maxStates - 2] = 0;
						stateCount[maxStates - 1] = 0;
						stateIndex--;
					}
				} else {
					// move on to the next state
					stateIndex++;
				}
				stateCount[stateIndex] = 1;
				isBlack = !isBlack;
			}
			x++;
		}
		// end of the row: check the last collected states
		if (stateIndex == maxStates - 1) {
			final float errorRate = patternVariance(stateCount, moduleSizes);
			if (errorRate < 0.42f) {
				// The last run reached the row end, so the range ends at the final column.
				return new int[] { startPos, x - 1 };
			}
		}
		return null;
	}

	public static Point[] locateFinderPoints(BinaryImage image,
			int height, int width, int startY, int startX, int[] moduleSizes) {
		final Point[] finalPoints = new Point[4];
		final int maxStates = moduleSizes.length;
		final int[] stateCount = new int[maxStates];
		int startingY = 0;
		int y = 0;
		boolean found = false;
		// Rows are probed every fifth line. The first hit is then walked upward to the real top
		// row.
		for (y = startY; y < height; y += 5) {
			final int[] range = findPatternRange(image, startX, y, width,
					moduleSizes, stateCount);
			if (range == null) {
				continue;
			}
			// move up while the rows above still match
			while (y > 0) {
				final int[] r = findPatternRange(image, startX, y - 1, width,
						moduleSizes, stateCount);
				if (r == null) {
					break;
				} else {
					range[1] = r[1];
					range[0] = r[0];
				}
				y--;
			}
			finalPoints[0] = new Point(range[0], y);
			finalPoints[1] = new Point(range[1], y);
			found = true;
			break;
		}
		// startingY - 1 is the top row. If nothing matched, y is at least height, so the span test
		// below fails and the points stay null.
		startingY = y + 1;
		if (found) {
			int[] previous = { (int) finalPoints[0].x,
					(int) finalPoints[1].x };
			int tolerance = 0;
			for (y = startingY; y < height; y++) {
				// Each row is searched from the previous accepted left edge. It is accepted only
				// if both ends moved by at most 4 pixels.
				final int[] range = findPatternRange(image, previous[0], y,
						width, moduleSizes, stateCount);
				if (range == null
						|| !(Math.abs(previous[0] - range[0]) < 5 && Math
								.abs(previous[1] - range[1]) < 5)) {
					// Up to 26 consecutive rejected rows are tolerated, and the 27th ends the
					// search.
					if (tolerance > 25) {
						break;
					}
					tolerance++;
				} else {
					previous = range;
					tolerance = 0;
				}
			}
			// This backs y up over the trailing rejected rows to the last accepted row. After a
			// break, y drops by 27. When the image ends, y goes from height to height-1-tolerance.
			y -= tolerance + 1;
			finalPoints[2] = new Point(previous[0], y);
			finalPoints[3] = new Point(previous[1], y);
		}
		// require at least 10 rows between the first and the last matching
		// row
		if (y - (startingY - 1) < 10) {
			for (int i = 0; i < 4; i++) {
				finalPoints[i] = null;
			}
		}
		return finalPoints;
	}

	public static float patternVariance(int[] stateCounts,
			int[] scaledModuleSizes) {
		int totalStateCount = 0;
		int totalScaledSizes = 0;
		// The loop follows stateCounts' length, so scaledModuleSizes must be at least as long.
		final int maxStates = stateCounts.length;
		for (int i = 0; i < maxStates; i++) {
			totalStateCount += stateCounts[i];
			totalScaledSizes += scaledModuleSizes[i];
		}
		// Fewer pixels than module units would mean a module narrower than one pixel, so the
		// pattern is rejected.
		if (totalStateCount < totalScaledSizes) {
			return Float.POSITIVE_INFINITY;
		}
		final float expectedModuleSize = (float) totalStateCount
				/ (float) totalScaledSizes;
		// Make sure that the variance is no larger than +/-80%
		final float maxVariance = 0.80f * expectedModuleSize;
		float returnMe = 0f;
		for (int i = 0; i < maxStates; i++) {
			final int stateCount = stateCounts[i];
			final float scaledCount = scaledModuleSizes[i]
					* expectedModuleSize;
			float diff = 0f;
			if (stateCount > scaledCount) {
				diff = stateCount - scaledCount;
			} else {
				diff = scaledCount - stateCount;
			}
			// A single run off by more than 80% of a module rejects the match outright.
			if (diff > maxVariance) {
				return Float.POSITIVE_INFINITY;
			}
			returnMe += diff;
		}
		// The score is the total deviation as a fraction of the pattern's width; for example,
		// deviations summing to 7 over 35 pixels give 0.2.
		returnMe = returnMe / totalStateCount;
		return returnMe;
	}

}
