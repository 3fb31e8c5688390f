// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

/** A real double array: its dimensions and its values in column-major order. */
public class MWNumericArray extends MWArray
{
    private final int[] fDimensions;
    private final double[] fData;

    public MWNumericArray(int[] dimensions, double[] data)
    {
        fDimensions = dimensions;
        fData = data;
    }

    public int[] getDimensions()
    {
        return fDimensions.clone();
    }

    public double[] getDoubleData()
    {
        return fData.clone();
    }

    /** The values, a row a line. */
    public String toString()
    {
        int rows = fDimensions[0];
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < rows; r++) {
            for (int i = r; i < fData.length; i += rows) {
                text.append(i == r ? "" : " ").append(fData[i]);
            }
            text.append(r + 1 < rows ? "\n" : "");
        }
        return text.toString();
    }
}
