// Stand-in for the blur library's factor, whose served versions keep it package-private:
// the size of the result, the blur radius and the down-sampling.
package jp.wasabeef.blurry.internal;

public class BlurFactor {
    public int width;
    public int height;
    public int radius;
    public int sampling;
}
