// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public abstract class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
