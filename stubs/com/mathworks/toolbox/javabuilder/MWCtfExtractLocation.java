// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that a component's functions are extracted to. */
public class MWCtfExtractLocation
{
    /** A folder for the component under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File folder(String componentName)
    {
        return fPath != null ? new File(fPath)
            : new File(new File(System.getProperty("java.io.tmpdir"), "mcrCache"), componentName);
    }
}
