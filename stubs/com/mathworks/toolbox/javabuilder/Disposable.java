// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
