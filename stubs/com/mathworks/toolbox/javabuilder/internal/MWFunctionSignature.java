// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

/** Names a component function; Octave itself checks its numbers of inputs and outputs. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        fName = name;
    }
}
