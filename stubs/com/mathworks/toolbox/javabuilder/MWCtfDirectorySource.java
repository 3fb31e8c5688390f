// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The component's .m files are the files in a folder. */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(String path)
    {
        fFolder = new File(path);
    }

    public File functionFolder(String function, File extractLocation)
    {
        return fFolder;
    }
}
