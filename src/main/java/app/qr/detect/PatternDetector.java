/*
 * Provides geometry helpers over a binarized image held as a BitMatrix, alongside a GridDetector
 * built from the same matrix. countTransitions walks the pixel line between two points and counts
 * color changes, wrapping the count in a TransitionResult that TransitionComparator orders by
 * ascending count. sampleGrid maps a four-corner region of the image onto a grid of the requested
 * width and height through a perspective transform.
 */
package app.qr.detect;

import com.google.zxing.NotFoundException;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

import barcode.ResultPoint;

import common.BitMatrix;

import common.PerspectiveTransform;

import detector.GridDetector;

public final class PatternDetector {
    
    public final BitMatrix bitMatrix;
    public final GridDetector gridDetector;
    
    /**
     * Builds the GridDetector immediately; the signature lets NotFoundException propagate to
     * whoever constructs this object.
     */
    public PatternDetector(BitMatrix matrix) throws NotFoundException {
        this.bitMatrix = matrix;
        this.gridDetector = new GridDetector(matrix);
    }

    public final boolean isInImage(ResultPoint resultPoint) {
        float x = resultPoint.x;
        if (x >= 0.0f && x < bitMatrix.width) {
            float y = resultPoint.y;
            return y > 0.0f && y < ((float) bitMatrix.height);
        }
        return false;
    }

    // Counts the black/white changes along the line between the two points (Bresenham walk)
    public final TransitionResult countTransitions(ResultPoint from, ResultPoint to) {
        int currentX = (int) from.x;
        int currentY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        // Steep lines are transposed so x is always the axis that advances every step; a line from
        // (0,0) to (1,5) is walked as (0,0) to (5,1), with coordinates swapped back before each
        // pixel read.
        boolean isSteep = Math.abs(toY - currentY) > Math.abs(toX - currentX);

        if (isSteep) {
            int temp = currentX;
            currentX = currentY;
            currentY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - currentX);
        int dy = Math.abs(toY - currentY);
        // The error term starts at minus half the major span. From (0,0) to (4,1): dx 4, dy 1,
        // decision -2, so the pixels read are (0,0), (1,0), (2,0) and (3,1).
        int decision = -dx / 2;
        int yIncrement = currentY < toY ? 1 : -1;
        int xIncrement = currentX < toX ? 1 : -1;
        int transitions = 0;

        int currentPixelX = isSteep ? currentY : currentX;
        int currentPixelY = isSteep ? currentX : currentY;
        // The start pixel sets the reference color, so the first loop step never counts; the loop
        // stops before reaching toX, so the end pixel is never read.
        boolean currentPixel = bitMatrix.get(currentPixelX, currentPixelY);

        while (currentX != toX) {
            int pixelX = isSteep ? currentY : currentX;
            int pixelY = isSteep ? currentX : currentY;

            if (bitMatrix.get(pixelX, pixelY) != currentPixel) {
                transitions++;
                currentPixel = !currentPixel;
            }

            decision += dy;
            // Stepping y once the error turns positive keeps the walk on the ideal line; the break
            // ends the walk if y has already reached its target.
            if (decision > 0) {
                if (currentY == toY) {
                    break;
                }
                currentY += yIncrement;
                decision -= dx;
            }
            currentX += xIncrement;
        }

        return new TransitionResult(from, to, transitions);
    }

    /**
     * Takes the Euclidean distance from ResultPoint.distance and passes it to an external helper
     * that returns an int.
     */
    public static int roundedDistance(ResultPoint a, ResultPoint b) {
        return m5.H.k(ResultPoint.distance(a, b));
    }

    /**
     * The first sighting of a point stores 1 and each later one adds 1; keys depend on
     * ResultPoint's own equals and hashCode.
     */
    public static void incrementCount(HashMap<ResultPoint, Integer> hashMap, ResultPoint resultPoint) {
        Integer num = hashMap.get(resultPoint);
        Integer valueOf = Integer.valueOf(1);
        if (num != null) {
            valueOf = Integer.valueOf(num.intValue() + 1);
        }
        hashMap.put(resultPoint, valueOf);
    }

    public static BitMatrix sampleGrid(BitMatrix bitMatrix, ResultPoint p1, ResultPoint p2, ResultPoint p3, ResultPoint p4, int dimensionX, int dimensionY) throws NotFoundException {
        // Pixel centers sit at half-integer coordinates, so for a grid 21 wide the source corners
        // run from 0.5 to 20.5.
        float maxX = dimensionX - 0.5f;
        float maxY = dimensionY - 0.5f;
        // Unit corners map in order: top-left to p1, top-right to p4, bottom-right to p3,
        // bottom-left to p2, so callers must pass the corners in that order.
        return n3.k_2.m(bitMatrix, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, maxX, 0.5f, maxX, maxY, 0.5f, maxY, p1.x, p1.y, p4.x, p4.y, p3.x, p3.y, p2.x, p2.y));
    }

    public static final class TransitionResult {

        public final ResultPoint from;
        public final ResultPoint to;
        public final int transitions;

        public TransitionResult(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return this.from + "/" + this.to + "/" + this.transitions;
        }
    }

    public static final class TransitionComparator implements Serializable, Comparator<TransitionResult> {
        
        @Override
        public final int compare(TransitionResult o1, TransitionResult o2) {
            // Sorts by ascending transition count; for counts from countTransitions, which start
            // at 0 and only grow, the subtraction cannot overflow.
            return o1.transitions - o2.transitions;
        }
    }
}
