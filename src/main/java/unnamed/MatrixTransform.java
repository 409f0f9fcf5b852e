/*
 * The matrix array is held by reference and can be replaced through setMatrix, while intensity
 * stays fixed.
 */
package unnamed;

/**
 * A 4x4 matrix (row-major, 16 floats) applied with an intensity.
 */
public class MatrixTransform {
    public float[] matrix;
    public final float intensity;

    public MatrixTransform(float[] matrix, float intensity) {
        this.matrix = matrix;
        this.intensity = intensity;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }
}
