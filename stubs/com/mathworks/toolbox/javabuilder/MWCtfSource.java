// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

/** Where the component's .m functions come from. */
public abstract class MWCtfSource
{
    /** Returns the folder that holds the function's .m file, extracting it there first if needed. */
    public abstract File functionFolder(String function, File extractLocation) throws IOException;
}
