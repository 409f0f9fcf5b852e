/*
 * Sets the same translation on three axes of a 4x4 matrix handed to MatrixTransform.
 */
package unnamed;

public class TranslationMatrix extends MatrixTransform {
    public TranslationMatrix(float tx) {
        // Identity layout with tx placed at indices 3, 7 and 11.
        super(new float[] { 1.0f, 0.0f, 0.0f, tx, 0.0f, 1.0f, 0.0f, tx, 0.0f, 0.0f, 1.0f, tx, 0.0f, 0.0f, 0.0f, 1.0f }, 1.0f);
    }

    public void setUniformTranslation(float tx) {
        // Builds a fresh array on each call.
        float[] data = new float[] { 1.0f, 0.0f, 0.0f, tx, 0.0f, 1.0f, 0.0f, tx, 0.0f, 0.0f, 1.0f, tx, 0.0f, 0.0f, 0.0f, 1.0f };
        super.setMatrix(data);
    }
}
