// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    /** Takes MWCtfSource and MWCtfExtractLocation options, in any order. */
    public MWComponentOptions(Object... options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfSource) {
                fCtfSource = (MWCtfSource) option;
            } else if (option instanceof MWCtfExtractLocation) {
                fExtractLocation = (MWCtfExtractLocation) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions other)
    {
        this(other.fCtfSource, other.fExtractLocation);
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource source)
    {
        fCtfSource = source;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
